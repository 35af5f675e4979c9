/*
 * Handles the two buttons of a round-up room summary, chosen by the constructor id. Id 0 clears
 * the view model's picklist selection and navigates to next; any other id finishes the open
 * picklist, clears it and navigates to abort.
 */
package app.ui2;

import android.view.View;

import app.api.action.ApiActions;
import app.farm.util.JsonHelpers;
import app.model.Picklist;
import eu.renrinex.android.R;
import eu.renrinex.android.fragment.RoundUpRoomSummaryFragment;

public final class RoundUpClickListener2 implements View.OnClickListener {
    public final int $r8$classId;
    public final RoundUpRoomSummaryFragment f$0;

    public RoundUpClickListener2(RoundUpRoomSummaryFragment roundUpRoomSummaryFragment, int i) {
        this.$r8$classId = i;
        this.f$0 = roundUpRoomSummaryFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.$r8$classId;
        RoundUpRoomSummaryFragment fragment = this.f$0;
        switch (i) {
            case 0:
                fragment.getPenViewModel().setPicklist((app.model.Pen) null);
                fragment.navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.next));
                return;
            default:
                Picklist picklist = (Picklist) fragment.getPenViewModel().picklist.getValue();
                // The finish time is stamped and sent only when unset, so a picklist that is
                // already finished, or missing, goes straight to clearing.
                if (picklist != null && picklist.getValue("finishedAt") == null) {
                    picklist.saveAttribute(JsonHelpers.clock.now(), "finishedAt");
                    ApiActions.updatePicklist(fragment.requireContext(), picklist);
                }
                fragment.getPenViewModel().setPicklist((app.model.Pen) null);
                // Both the pen selection and the picklist value are reset before navigating, so
                // the next screen starts without a picklist.
                fragment.getPenViewModel().picklist.setValue(null);
                fragment.navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.abort));
                return;
        }
    }
}
