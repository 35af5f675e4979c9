/*
 * Click handler for the balance pen scan screen, with kind choosing the action. Kind 0 turns the
 * view model's current pig ids into a pig selection and navigates with BalanceMoveOutDirections.
 * Any other kind finishes the hosting activity.
 */
package app.ui2;

import android.view.View;

import app.util.ListUtils;
import eu.renrinex.android.PigSelection;
import eu.renrinex.android.fragment.BalancePenScanFragment;

import java.util.Arrays;
import java.util.List;

public final class BalancePenScanClickListener implements View.OnClickListener {
    public final int kind;
    public final BalancePenScanFragment fragment;

    public BalancePenScanClickListener(BalancePenScanFragment balancePenScanFragment, int kind) {
        this.kind = kind;
        this.fragment = balancePenScanFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BalancePenScanFragment balancePenScanFragment = this.fragment;
                // The current pigIds value may be null. A null or empty list means nothing
                // happens, so a click before any pig is scanned leaves the screen as it is.
                List<Long> pigIdList = (List) balancePenScanFragment.getViewModel().pigIds.getValue();
                long[] pigIds = pigIdList != null ? ListUtils.toLongArray(pigIdList) : null;
                if (pigIds != null && pigIds.length != 0) {
                    // The selection is given its own copy of the array.
                    PigSelection pigSelection = PigSelection.ofPigs(Arrays.copyOf(pigIds, pigIds.length));
                    balancePenScanFragment.navigate(new BalanceMoveOutDirections(pigSelection));
                }
                return;
            default:
                this.fragment.requireActivity().finish();
                return;
        }
    }
}
