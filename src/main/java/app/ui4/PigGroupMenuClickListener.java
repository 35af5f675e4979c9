/*
 * Handles menu clicks on the pig group list. Kind 0 clears the current search, and any other kind
 * opens location selection for a result with request code 1001. Both return true, marking the
 * click as handled.
 */
package app.ui4;

import app.ui2.PigGroupSearchFragment;

import android.content.Intent;
import android.view.MenuItem;

import eu.renrinex.android.PigGroupListActivity;
import eu.renrinex.android.SelectCustomerLocationActivity;

public final class PigGroupMenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final int kind;
    public final PigGroupListActivity activity;

    public PigGroupMenuClickListener(PigGroupListActivity pigGroupListActivity, int kind) {
        this.kind = kind;
        this.activity = pigGroupListActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        PigGroupListActivity pigGroupListActivity = this.activity;
        switch (this.kind) {
            case 0: {
                ((PigGroupSearchFragment) pigGroupListActivity.getDataSource()).clearSearch();
                return true;
            }
            default: {
                // CHANGE_CURRENT is true only when this activity was not itself started for a
                // result. The location id is added only when one is set.
                Intent intent = new Intent(pigGroupListActivity, SelectCustomerLocationActivity.class).putExtra("nl.leeo.extra.CHANGE_CURRENT", pigGroupListActivity.getCallingActivity() == null);
                Long locationId = pigGroupListActivity.locationId;
                if (locationId != null) {
                    intent.putExtra("nl.leeo.extra.LOCATION_ID", locationId);
                }
                pigGroupListActivity.startActivityForResult(intent, 1001);
                return true;
            }
        }
    }
}
