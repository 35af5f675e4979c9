/*
 * Adapts a static weaning call to a one-argument Kotlin function: each invoke casts its argument
 * to a Pig and passes it to WeaningViewModel.recordWeaning with the stored count, the kind
 * "average" and the stored context, then returns Unit.
 */
package app.pigs;

import android.content.Context;

import app.model.Pig;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class AverageRecorder implements Function1 {
    public final WeaningViewModel owner;
    public final int count;
    public final Context context;
    
    public AverageRecorder(WeaningViewModel owner, int count, Context context) {
        this.owner = owner;
        this.count = count;
        this.context = context;
    }
    
    @Override
    public final Object invoke(Object o) {
        Pig pig = (Pig) o;
        WeaningViewModel.recordWeaning(pig, this.count, "average", this.context);
        
        return Unit.INSTANCE;
    }
}
