/*
 * Supplies a PenBalanceFragment as the content fragment. It passes on this fragment's arguments,
 * or a new Bundle if there are none.
 */
package eu.renrinex.android.fragment;

import app.ui2.PenBalanceFragment;
import app.ui2.RfidPenSelectionFragment;

import android.os.Bundle;

public class BalanceFilterableRoomListFragment extends FilterableRoomListFragment {
    @Override
    public final RfidPenSelectionFragment createContentFragment() {
        PenBalanceFragment fragment = new PenBalanceFragment();
        Bundle arguments = getArguments();
        if (arguments == null) {
            arguments = new Bundle();
        }
        Long l = locationId;
        // Only the two barn keys are checked, so a room key does not stop the location id from
        // being added. The Bundle is shared with this fragment's own arguments.
        if (l != null && !arguments.containsKey("nl.leeo.extra.BARN_ID") && !arguments.containsKey("barnId")) {
            arguments.putLong("nl.leeo.extra.LOCATION_ID", l.longValue());
        }
        fragment.setArguments(arguments);
        return fragment;
    }
}
