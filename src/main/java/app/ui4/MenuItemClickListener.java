/*
 * Handles menu clicks for a DistributionListActivity. Both branches return true, so the click is
 * always reported as handled.
 */
package app.ui4;

import app.ui.binding.InputRowBinding;

import app.ui2.DistributePigsFragment;

import android.content.Intent;
import android.view.MenuItem;

import eu.renrinex.android.DistributionListActivity;
import eu.renrinex.android.SelectCustomerLocationActivity;

import app.farm.util.JsonHelpers;

/**
 * Menu actions for DistributionListActivity. caseIndex 0 stops the list and selects and focuses the
 * input field; any other value
 * opens the customer location picker.
 */
public final class MenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    public final int caseIndex;
    public final DistributionListActivity activity;

    public MenuItemClickListener(DistributionListActivity distributionListActivity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = distributionListActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        DistributionListActivity distributionListActivity = this.activity;
        switch (caseIndex) {
            case 0:
                // The current fragment must be a DistributePigsFragment, or this cast throws a
                // ClassCastException.
                DistributePigsFragment distributePigsFragment = (DistributePigsFragment) distributionListActivity.getCurrentFragment();
                InputRowBinding inputRowBinding = distributePigsFragment.binding;
                // The binding may be null, for example before the fragment has a view. In that
                // case nothing happens, but the click still counts as handled.
                if (inputRowBinding != null) {
                    // Scrolling is stopped before the field is selected and focused.
                    inputRowBinding.inputState.appBar.stopScroll();
                    // selectAll means the next input replaces the current text.
                    distributePigsFragment.binding.inputField.selectAll();
                    JsonHelpers.focusInput(distributePigsFragment.binding.inputField, false);
                }
                return true;
            default:
                distributionListActivity.getClass();
                // CHANGE_CURRENT is true only when this activity was not started for a result,
                // that is when getCallingActivity returns null.
                Intent putExtra = new Intent(distributionListActivity, SelectCustomerLocationActivity.class).putExtra("nl.leeo.extra.CHANGE_CURRENT", distributionListActivity.getCallingActivity() == null);
                Long locationId = distributionListActivity.defaultId;
                // The current location id is passed along only when defaultId is set, so the
                // picker can start from it.
                if (locationId != null) {
                    putExtra.putExtra("nl.leeo.extra.LOCATION_ID", locationId);
                }
                // 1001 is the request code the activity's result handling must match to receive
                // the chosen location.
                distributionListActivity.startActivityForResult(putExtra, 1001);
                return true;
        }
    }
}
