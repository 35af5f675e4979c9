/*
 * Routes clicks on the weaning scan screen: kinds 0 and 2 open the search and print screens, kind
 * 1 either opens the pig or marks the latest scan result, and any other kind moves on to the lists
 * only while the selection still holds unweaned pigs.
 */
package app.ui2;

import android.view.View;

import eu.renrinex.android.PigSelection;
import eu.renrinex.android.R;
import eu.renrinex.android.fragment.WeaningScanPigFragment;
import kotlin.jvm.internal.Intrinsics;

public final class WeaningScanClickHandler implements View.OnClickListener {
    public final int kind;
    public final WeaningScanPigFragment fragment;

    public WeaningScanClickHandler(WeaningScanPigFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        WeaningScanPigFragment weaningScanPigFragment = this.fragment;
        switch (this.kind) {
            case 0:
                weaningScanPigFragment.navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.weaning_scan_action_search));
                return;
            case 1: {
                androidx.lifecycle.LiveData latestScanTagResult = weaningScanPigFragment.getSessionViewModel().latestScanTagResult;
                Object value = latestScanTagResult.getValue();
                Boolean bool = Boolean.TRUE;
                // A click while the result is not TRUE, whether null or false, only sets it to
                // TRUE; a later click while it is TRUE opens the pig screen.
                if (Intrinsics.areEqual(value, bool)) {
                    weaningScanPigFragment.navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.weaning_pig));
                    return;
                } else {
                    ((androidx.lifecycle.MutableLiveData) latestScanTagResult).setValue(bool);
                    return;
                }
            }
            case 2:
                weaningScanPigFragment.navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.weaning_scan_action_print));
                return;
            default: {
                PigSelection selection = (PigSelection) weaningScanPigFragment.getSessionViewModel().pigSelection.getValue();
                // A missing or empty selection, or one with no unweaned pigs, resets the scan;
                // otherwise the reader is stopped before navigating to the lists.
                if (selection == null || selection.isEmpty() || !selection.getModel().whereNotWeaned().exists()) {
                    weaningScanPigFragment.resetScan();
                    return;
                }
                weaningScanPigFragment.stopReader();
                weaningScanPigFragment.navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.weaning_scan_action_lists));
                return;
            }
        }
    }
}
