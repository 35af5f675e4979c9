package eu.renrinex.android;

import androidx.activity.result.ActivityResultCallback;

import app.ui2.RoundUpListFragment;

/**
 * The location picked for the picklist list: the screen keeps it and the list reloads for it. No
 * pick (null) leaves the list as it is.
 */
public final class RoundUpLocationCallback implements ActivityResultCallback<Long> {
    public final RoundUpListActivity activity;

    public RoundUpLocationCallback(RoundUpListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Long locationId) {
        if (locationId == null) {
            return;
        }
        activity.locationId = locationId;
        RoundUpListFragment listFragment = (RoundUpListFragment) activity.ensureContentFragment();
        listFragment.requireArguments().putLong("nl.leeo.extra.LOCATION_ID", locationId);
        listFragment.restartLoader(true);
    }
}
