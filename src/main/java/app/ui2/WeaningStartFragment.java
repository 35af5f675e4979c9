/*
 * Pig detail screen whose primary action weans the pig whose id is in its arguments. The hosting
 * activity must be a WeaningActivityOld. The action either opens the pig fragment so a weight can
 * be entered, or marks the pig weaned and moves on to the next one.
 */
package app.ui2;

import android.os.Bundle;
import android.view.View;

import eu.renrinex.android.R;
import eu.renrinex.android.WeaningActivityOld;
import app.farm.util.JsonHelpers;

public class WeaningStartFragment extends PigDetailFragment {

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Shows the action button labelled with the weaning string and null as its second
        // argument.
        showActionButton(getString(R.string.weaning), null);
    }

    @Override
    public final void onPrimaryAction() {
        WeaningActivityOld weaningHost = (WeaningActivityOld) requireActivity();
        long pigId = getRequiredLongArgument("nl.leeo.extra.PIG_ID");
        WeaningActivityOld weaningActivity = (WeaningActivityOld) weaningHost;
        String entryType = "digital";
        // Only "digital" and "manual" are kept as entry types; any other value, null included,
        // becomes null, and the pig is then marked without a weight.
        if (!JsonHelpers.areEqual(weaningActivity.weightEntryType, "digital")) {
            entryType = "manual";
            if (!JsonHelpers.areEqual(weaningActivity.weightEntryType, "manual")) {
                entryType = null;
            }
        }
        // A known entry type with no pending weight opens the pig fragment instead. For example,
        // type manual with no weight returns here without marking the pig.
        if (entryType != null && weaningActivity.pendingWeight == null) {
            weaningActivity.showPigFragment(pigId, false);
            return;
        }
        weaningActivity.markPigWeaned(pigId, (entryType != null ? weaningActivity.pendingWeight : null), entryType);
        weaningActivity.showNext();
    }

}
