/*
 * Function applied to each PicklistPig that PigQueries.forEachNew yields; action picks the change.
 * Actions 0 and 1 set status selected and 2 sets rejected, each saving the row and sending it to
 * the API. Any other action deletes rows whose status is forced and clears the status of the rest.
 * updateStatus passes 0 and 1, and ConfirmClickListener passes 2.
 */
package app.pigs;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.api.action.ApiActions;
import app.model.PicklistPig;

public final class StatusUpdateAction implements Function1 {
    public final Context context;
    public final int action;

    public StatusUpdateAction(Context context, int action) {
        this.action = action;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.action) {
            case 0: {
                PicklistPig it = (PicklistPig)obj;
                // Rejects a null pig through Kotlin's parameter check before any change.
                Intrinsics.checkNotNullParameter(it, "it");
                it.setStatus("selected");
                it.saveIfChanged();
                ApiActions.updatePicklistPig(this.context, it);
                // Unit is the Kotlin value that a Function1 with no result returns.
                return Unit.INSTANCE;
            }

            case 1: {
                PicklistPig it2 = (PicklistPig)obj;
                Intrinsics.checkNotNullParameter(it2, "it");
                it2.setStatus("selected");
                it2.saveIfChanged();
                ApiActions.updatePicklistPig(this.context, it2);
                return Unit.INSTANCE;
            }

            case 2: {
                PicklistPig it3 = (PicklistPig)obj;
                Intrinsics.checkNotNullParameter(it3, "it");
                it3.setStatus("rejected");
                it3.saveIfChanged();
                ApiActions.updatePicklistPig(this.context, it3);
                return Unit.INSTANCE;
            }

            default: {
                PicklistPig pigToChange = (PicklistPig)obj;

                Intrinsics.checkNotNullParameter(pigToChange, "it");
                // A forced row is removed locally and the removal is sent to the API, instead of
                // clearing its status.
                if (Intrinsics.areEqual(pigToChange.getStatus(), "forced")) {
                    pigToChange.delete();
                    Context context = this.context;
                    ApiActions.deletePicklistPig(context, pigToChange);
                }
                else {
                    // Any other status, null included, becomes null and is saved and sent.
                    pigToChange.setStatus(null);
                    pigToChange.saveIfChanged();
                    Context context = this.context;
                    ApiActions.updatePicklistPig(context, pigToChange);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
