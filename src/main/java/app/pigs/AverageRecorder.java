package app.pigs;

import android.content.Context;

import app.model.Pig;

/**
 * Records a weaning for each pig passed to g, using the stored count and the method "average".
 */
public final class AverageRecorder implements R5.l_2 {
    public final WeaningViewModel owner;
    public final int count;
    public final Context context;
    
    public AverageRecorder(WeaningViewModel owner, int count, Context context) {
        this.owner = owner;
        this.count = count;
        this.context = context;
    }
    
    @Override
    public final Object g(Object o) {
        Pig pig = (Pig) o;
        WeaningViewModel.recordWeaning(pig, this.count, "average", this.context);
        
        return D5.w_2.a;
    }
}
