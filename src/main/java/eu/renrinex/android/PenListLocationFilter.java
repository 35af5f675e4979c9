/*
 * Runnable that narrows the pen list to a location: it stores or clears the location id in the
 * content fragment's arguments, then restarts its loader so the list reloads with them.
 */
package eu.renrinex.android;

import app.ui2.PenListFragment;

/**
 * Filters the pen list by a location and reloads it.
 */
public final class PenListLocationFilter implements Runnable {
    public final PenListActivity activity;
    public final Long locationId;

    public PenListLocationFilter(PenListActivity activity, Long locationId) {
        this.activity = activity;
        this.locationId = locationId;
    }

    @Override
    public void run() {
        PenListFragment penListFragment = (PenListFragment) activity.ensureContentFragment();
        if (locationId != null) {
            penListFragment.requireArguments().putLong("nl.leeo.extra.LOCATION_ID", locationId);
        } else {
            // A null location removes the extra, so no earlier location id stays behind.
            penListFragment.requireArguments().remove("nl.leeo.extra.LOCATION_ID");
        }
        penListFragment.restartLoader(true);
    }
}
