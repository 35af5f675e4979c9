package app.pigs;

import android.content.Context;

import D5.w_2;
import R5.l_2;
import S5.i_2;
import app.api.action.ApiActions;
import app.model.PicklistPig;

/**
 * Per-pig callback for PigQueries.forEachNew. Actions 0 and 1 both mark the pig selected, and 2
 * marks it rejected. Any other value undoes the selection.
 */
public final class StatusUpdateAction implements l_2 {
    public final Context context;
    public final int action;

    public StatusUpdateAction(Context context, int action) {
        this.action = action;
        this.context = context;
    }

    @Override
    public final Object g(Object obj) {
        switch (this.action) {
            case 0: {
                PicklistPig it = (PicklistPig)obj;
                i_2.f(it, "it");
                it.setStatus("selected");
                // In every branch the local save comes before the API update.
                it.saveIfChanged();
                ApiActions.updatePicklistPig(this.context, it);
                return w_2.a;
            }

            case 1: {
                PicklistPig it2 = (PicklistPig)obj;
                i_2.f(it2, "it");
                it2.setStatus("selected");
                it2.saveIfChanged();
                ApiActions.updatePicklistPig(this.context, it2);
                return w_2.a;
            }

            case 2: {
                PicklistPig it3 = (PicklistPig)obj;
                i_2.f(it3, "it");
                it3.setStatus("rejected");
                it3.saveIfChanged();
                ApiActions.updatePicklistPig(this.context, it3);
                return w_2.a;
            }

            default: {
                PicklistPig pigToChange = (PicklistPig)obj;

                i_2.f(pigToChange, "it");
                // Pigs with status forced are deleted locally and through the API. All others only
                // have their status cleared to null.
                if (i_2.a(pigToChange.getStatus(), "forced")) {
                    pigToChange.delete();
                    Context context = this.context;
                    ApiActions.deletePicklistPig(context, pigToChange);
                }
                else {
                    pigToChange.setStatus(null);
                    pigToChange.saveIfChanged();
                    Context context = this.context;
                    ApiActions.updatePicklistPig(context, pigToChange);
                }
                return w_2.a;
            }
        }
    }
}
