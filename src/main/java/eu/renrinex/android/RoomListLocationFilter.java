/*
 * Same steps for the room list, whose content fragment is an RfidPenSelectionFragment: the
 * location id is put into or removed from its arguments, and the loader restarts to reload.
 */
package eu.renrinex.android;

import app.ui2.RfidPenSelectionFragment;

/**
 * Filters the room list by a location and reloads it.
 */
public final class RoomListLocationFilter implements Runnable {
    public final RoomListActivity activity;
    public final Long locationId;

    public RoomListLocationFilter(RoomListActivity activity, Long locationId) {
        this.activity = activity;
        this.locationId = locationId;
    }

    @Override
    public void run() {
        final RfidPenSelectionFragment listFragment = (RfidPenSelectionFragment) activity.ensureContentFragment();
        if (locationId != null) {
            listFragment.requireArguments().putLong("nl.leeo.extra.LOCATION_ID", locationId);
        } else {
            listFragment.requireArguments().remove("nl.leeo.extra.LOCATION_ID");
        }
        // Runs after the arguments change, so the reload sees the new location id.
        listFragment.restartLoader(true);
    }
}
