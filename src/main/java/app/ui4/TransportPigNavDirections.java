/*
 * Navigation directions for action_editTag that carry a single transportPigId argument. The
 * constructor stores the id, and getArguments copies it into a fresh Bundle as a long whenever the
 * key is present. Two instances are equal when they have the same class, agree on whether the key
 * is present and hold the same id.
 */
package app.ui4;

import android.os.Bundle;

import eu.renrinex.android.R;

import java.util.HashMap;

public final class TransportPigNavDirections implements androidx.navigation.NavDirections {
    public final HashMap arguments;

    @Override
    public final int getActionId() {
        return R.id.action_editTag;
    }

    public TransportPigNavDirections(long j) {
        this.arguments = new HashMap();
        this.arguments.put("transportPigId", Long.valueOf(j));
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The key is checked before unboxing, so a map without it yields an empty Bundle instead
        // of failing.
        if (this.arguments.containsKey("transportPigId")) {
            bundle.putLong("transportPigId", ((Long) this.arguments.get("transportPigId")).longValue());
        }
        return bundle;
    }

    public final long getTransportPigId() {
        return ((Long) this.arguments.get("transportPigId")).longValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TransportPigNavDirections transportPigNavDirections = (TransportPigNavDirections) obj;
        return this.arguments.containsKey("transportPigId") == transportPigNavDirections.arguments.containsKey("transportPigId") && getTransportPigId() == transportPigNavDirections.getTransportPigId();
    }

    @Override
    public final int hashCode() {
        // The long id is folded into an int by XORing its high 32 bits into its low ones. For
        // example, id 5 folds to 5, and 1L<<32 folds to 1.
        return androidx.lifecycle.e0_2.y(31, (int) (getTransportPigId() ^ (getTransportPigId() >>> 32)), 31, getActionId());
    }

    @Override
    public final String toString() {
        return "EditTag(actionId=" + getActionId() + "){transportPigId=" + getTransportPigId() + "}";
    }
}
