/*
 * Handles the transport list's menu items by action code. Code 0 focuses the search field of the
 * current content fragment. Any other code opens customer-location selection and waits for a
 * result under request code 1001. Both branches return true, so the menu treats the click as
 * consumed.
 */
package app.ui4;

import android.content.Intent;
import android.view.MenuItem;

import app.farm.util.JsonHelpers;
import app.ui.binding.InputRowBinding;
import app.ui2.TransportSearchFragment;

import eu.renrinex.android.SelectCustomerLocationActivity;
import eu.renrinex.android.TransportListActivity;

public final class TransportMenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final int action;
    public final TransportListActivity activity;

    public TransportMenuClickListener(TransportListActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.action) {
            case 0:
                // The cast assumes the content fragment is a TransportSearchFragment whenever this
                // menu item is shown.
                TransportSearchFragment searchFragment = (TransportSearchFragment) this.activity.getContentFragment();
                InputRowBinding searchBinding = searchFragment.binding;
                // The binding is null when the fragment has no view, and then the click does
                // nothing but is still consumed.
                if (searchBinding != null) {
                    searchBinding.inputState.appBar.stopScroll();
                    // selectAll lets the user type over the current query straight away.
                    searchFragment.binding.searchInput.selectAll();
                    JsonHelpers.showSoftKeyboard(searchFragment.binding.searchInput, false);
                }
                return true;
            default:
                // CHANGE_CURRENT is true only when this activity was not started for a result,
                // since getCallingActivity returns null in that case.
                Intent p = new Intent(activity, SelectCustomerLocationActivity.class).putExtra("nl.leeo.extra.CHANGE_CURRENT", activity.getCallingActivity() == null);
                Long locationId = this.activity.locationId;
                if (locationId != null) {
                    // The location extra is only added when a location is set, so the receiver
                    // sees no extra in place of null.
                    p.putExtra("nl.leeo.extra.LOCATION_ID", locationId);
                }
                // The selected location comes back to the activity's onActivityResult under
                // request code 1001.
                this.activity.startActivityForResult(p, 1001);
                return true;
        }
    }
}
