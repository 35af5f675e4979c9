/*
 * Serves as a one-argument callback whose four captured values change meaning with kind. Kind 0
 * finishes a pig observation: payload is the finish date, extra the remark, data the ContentValues
 * for its treatment rows and argument the Context. Any other kind forwards a back stack entry to
 * navigation, with payload a flag, extra the navigation helper, data the destination and argument
 * its Bundle. Both paths return Unit.
 */
package app.actions;

import app.api.action.ApiActions;

import app.db.ModelFinder;

import app.model.Observation;
import app.model.PigObservation;

import app.navhost.NavigationHelper;

import app.navigation.NavDestination;
import app.navigation.NavEntry;

import app.pig2.DatabaseTables;
import app.pig2.PigQueries;


import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;

import java.io.Serializable;
import java.util.Date;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ObservationHandler implements Function1 {

    /**
     * Selects the branch in invoke and fixes how the four Object fields below are cast there.
     */
    public final int kind;
    public final Object data;
    public final Object extra;
    public final Serializable payload;
    public final Object argument;

    public ObservationHandler(Serializable payload, Object extra, Object data, Object argument, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
        this.data = data;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object o0) {
        switch (this.kind) {
            case 0:
                Observation observation0;
                PigObservation pigObservation = (PigObservation) o0;
                Intrinsics.checkNotNullParameter(pigObservation, "pigObservation");
                // Without an observation id no lookup runs and observation0 stays null, which
                // takes the same path as an infinite observation.
                if (pigObservation.getObservationId() != null) {
                    ModelFinder finder = DatabaseTables.EMPTY_TABLE;
                    Long observationId = pigObservation.getObservationId();
                    Intrinsics.checkNotNull(observationId);
                    observation0 = (Observation) finder.findById(observationId);
                } else {
                    observation0 = null;
                }
                Date finishedAt = (Date) this.payload;
                Context context0 = (Context) this.argument;
                // For a null or infinite observation the treatments are handed to a
                // TreatmentFinisher carrying the date and context, and the pig observation itself
                // is not changed.
                if (observation0 == null || "infinite".equals(observation0.getFinitude())) {
                    PigQueries.forEachNew(
                            pigObservation.getPigTreatments(),
                            new TreatmentFinisher(finishedAt, context0));
                } else {
                    String str5 = (String) this.extra;
                    pigObservation.setValue(finishedAt, "finishedAt");
                    pigObservation.setValue(str5, "finishRemark");
                    // Treatment rows are updated and ApiActions is called only when saving
                    // reported a change; an unchanged observation stops here.
                    if (pigObservation.saveIfChanged()) {
                        ContentValues ContentValues0 = (ContentValues) this.data;
                        pigObservation.getPigTreatments().updateRows(ContentValues0);
                        ApiActions.finishPigObservation(context0, pigObservation);
                    }
                }
                return Unit.INSTANCE;
            default:
                NavEntry newBackStackEntry = (NavEntry) o0;
                Intrinsics.checkNotNullParameter(newBackStackEntry, "it");
                Ref.BooleanRef hasEnteredOwnDestination = (Ref.BooleanRef) this.payload;
                // The flag is set before navigate runs, so it already reads true while navigation
                // is in progress.
                hasEnteredOwnDestination.element = true;
                EmptyList emptyList = EmptyList.INSTANCE;
                NavigationHelper delegate = (NavigationHelper) this.extra;
                NavDestination graphDestination = (NavDestination) this.data;
                Bundle bundle = (Bundle) this.argument;
                delegate.navigate(graphDestination, bundle, newBackStackEntry, emptyList);
                return Unit.INSTANCE;
        }
    }
}
