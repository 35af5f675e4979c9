/*
 * Navigation directions for the on_pig_selected action that carry a required long pigId, kept in
 * an argument map and copied into a Bundle for the destination; equality and hashing follow the
 * action id and the id.
 */
package app.ui2;

import android.os.Bundle;

import eu.renrinex.android.R;

import java.util.HashMap;

public final class OnPigSelectedDirections2 implements androidx.navigation.NavDirections {
    public final HashMap arguments = new HashMap();

    public OnPigSelectedDirections2(long pigId) {
        this.arguments.put("pigId", Long.valueOf(pigId));
    }

    @Override
    public final int getActionId() {
        return R.id.on_pig_selected;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("pigId")) {
            // The key is always present, since the constructor adds it, so the Bundle always
            // carries pigId as a long.
            bundle.putLong("pigId", ((Long) this.arguments.get("pigId")).longValue());
        }
        return bundle;
    }

    public final long getPigId() {
        return ((Long) this.arguments.get("pigId")).longValue();
    }

    @Override
    public final int hashCode() {
        // Folds the 64-bit id into an int the way Long.hashCode does, by XOR of its high and low
        // halves; an id of 5 gives 5.
        return androidx.lifecycle.e0_2.y(31, (int) (getPigId() ^ (getPigId() >>> 32)), 31, R.id.on_pig_selected);
    }

    @Override
    public final String toString() {
        return "OnPigSelected(actionId=" + R.id.on_pig_selected + "){pigId=" + getPigId() + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        OnPigSelectedDirections2 other = (OnPigSelectedDirections2) obj;
        return this.arguments.containsKey("pigId") == other.arguments.containsKey("pigId") && getPigId() == other.getPigId();
    }
}
