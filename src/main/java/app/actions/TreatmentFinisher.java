package app.actions;

import android.content.Context;
import app.api.action.ApiActions;
import app.model.PigTreatment;
import java.util.Date;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Sets the finish date on a treatment. The treatment is submitted only when saveIfChanged reports
 * a save.
 */
public final class TreatmentFinisher implements Function1 {
    public final Date finishedAt;
    public final Context context;

    public TreatmentFinisher(Date finishedAt, Context context) {
        this.finishedAt = finishedAt;
        this.context = context;
    }

    @Override
    public final Object invoke(Object p1) {
        final PigTreatment treatment = (PigTreatment) p1;
        treatment.setValue(this.finishedAt, "finishedAt");
        if (treatment.saveIfChanged()) {
            ApiActions.finishPigTreatment(this.context, treatment);
        }
        return Unit.INSTANCE;
    }
}
