package eu.renrinex.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import app.ui4.LocationSelectionState;

/**
 * Opens the customer location picker for a result: the state's location is the one preselected,
 * and dirty asks the picker to make the choice the current location too. The result is the picked
 * location id, or null when nothing was picked.
 */
public final class SelectLocationContract extends ActivityResultContract<LocationSelectionState, Long> {

    @Override
    public Intent createIntent(Context context, LocationSelectionState input) {
        Intent intent = new Intent(context, SelectCustomerLocationActivity.class)
                .putExtra("nl.leeo.extra.CHANGE_CURRENT", input.dirty);
        if (input.locationId != null) {
            intent.putExtra("nl.leeo.extra.LOCATION_ID", input.locationId.longValue());
        }
        return intent;
    }

    @Override
    public Long parseResult(int resultCode, Intent intent) {
        if (resultCode != Activity.RESULT_OK || intent == null || !intent.hasExtra("nl.leeo.extra.LOCATION_ID")) {
            return null;
        }
        return intent.getLongExtra("nl.leeo.extra.LOCATION_ID", 0L);
    }
}
