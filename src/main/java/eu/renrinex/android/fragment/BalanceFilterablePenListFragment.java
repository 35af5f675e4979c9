/*
 * Supplies a PenNeedsBalancingFragment as the content fragment. It passes on this fragment's
 * arguments, or a new Bundle if there are none, and adds the inherited locationId under a location
 * key only when none of the barn or room keys is present.
 */
package eu.renrinex.android.fragment;

import app.ui2.PenNeedsBalancingFragment;
import app.ui2.PenListFragment;

import android.os.Bundle;

public class BalanceFilterablePenListFragment extends FilterablePenListFragment {
    @Override
    public final PenListFragment createContentFragment() {
        PenNeedsBalancingFragment fragment = new PenNeedsBalancingFragment();
        Bundle arguments = getArguments();
        if (arguments == null) {
            arguments = new Bundle();
        }
        Long l = locationId;
        // Any one of the four barn or room keys suppresses the location id, and a null locationId
        // adds nothing. The Bundle is the same object this fragment holds, so the added key also
        // shows up in its own arguments.
        if (l != null && !arguments.containsKey("nl.leeo.extra.BARN_ID") && !arguments.containsKey("nl.leeo.extra.ROOM_ID") && !arguments.containsKey("barnId") && !arguments.containsKey("roomId")) {
            arguments.putLong("nl.leeo.extra.LOCATION_ID", l.longValue());
        }
        fragment.setArguments(arguments);
        return fragment;
    }
}
