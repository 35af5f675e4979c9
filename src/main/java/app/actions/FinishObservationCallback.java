package app.actions;

import app.api.action.ApiActions;
import app.db.ModelFinder;
import app.model.Observation;
import app.model.PigObservation;
import app.pig2.DatabaseTables;
import app.pig2.PigQueries;

import android.content.ContentValues;
import android.content.Context;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Finishes one pig observation of the finish-affliction action (the observation role of
 * ObservationHandler, kind 0). An infinite or unknown observation stays open and only its
 * treatments are finished; any other observation is finished with the remark, and its treatment
 * rows get the finish values.
 */
public final class FinishObservationCallback implements Function1 {

    public final Date finishedAt;
    public final String remark;
    public final ContentValues values;
    public final Context context;

    public FinishObservationCallback(Date finishedAt, String remark, ContentValues values, Context context) {
        this.finishedAt = finishedAt;
        this.remark = remark;
        this.values = values;
        this.context = context;
    }

    @Override
    public final Object invoke(Object o0) {
        PigObservation pigObservation = (PigObservation) o0;
        Intrinsics.checkNotNullParameter(pigObservation, "pigObservation");
        Observation observation;
        // Without an observation id no lookup is made, and the case is handled like an infinite
        // observation.
        if (pigObservation.getObservationId() != null) {
            ModelFinder finder = DatabaseTables.EMPTY_TABLE;
            Long observationId = pigObservation.getObservationId();
            Intrinsics.checkNotNull(observationId);
            observation = (Observation) finder.findById(observationId);
        } else {
            observation = null;
        }
        if (observation == null || "infinite".equals(observation.getFinitude())) {
            PigQueries.forEachNew(pigObservation.getPigTreatments(), new TreatmentFinisher(finishedAt, context));
        } else {
            pigObservation.setValue(finishedAt, "finishedAt");
            pigObservation.setValue(remark, "finishRemark");
            // Treatment rows are updated and the API call is made only when saveIfChanged
            // returns true.
            if (pigObservation.saveIfChanged()) {
                pigObservation.getPigTreatments().updateRows(values);
                ApiActions.finishPigObservation(context, pigObservation);
            }
        }
        return Unit.INSTANCE;
    }
}
