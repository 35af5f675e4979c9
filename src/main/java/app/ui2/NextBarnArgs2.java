/*
 * Navigation directions for one fixed action carrying a single barnId, which the constructor
 * always stores. equals and hashCode compare that id together with the key's presence.
 */
package app.ui2;

import android.os.Bundle;

import java.util.HashMap;

public final class NextBarnArgs2 implements androidx.navigation.NavDirections {
    public final HashMap values = new HashMap();

    public NextBarnArgs2(long barnId) {
        values.put("barnId", Long.valueOf(barnId));
    }

    public final long getBarnId() {
        // Unboxes the stored Long, so it throws NullPointerException if the key has been removed
        // from the public map.
        return ((Long) this.values.get("barnId")).longValue();
    }

    @Override
    public final Bundle getArguments() {
        Bundle __result = new Bundle();
        // The key is skipped only if it was removed from the map, since the constructor always
        // adds it.
        if (this.values.containsKey("barnId")) {
            __result.putLong("barnId", ((Long) this.values.get("barnId")).longValue());
        }
        return __result;
    }

    @Override
    public final int getActionId() {
        return 2131297658;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        NextBarnArgs2 that = (NextBarnArgs2) object;
        if (this.values.containsKey("barnId") != that.values.containsKey("barnId")) {
            return false;
        }
        return getBarnId() == that.getBarnId();
    }

    @Override
    public final int hashCode() {
        // (int)(v ^ (v >>> 32)) folds the 64-bit id into an int the same way Long.hashCode does;
        // e.g. id 5 gives 5.
        return androidx.lifecycle.e0_2.y(31, (int) (getBarnId() ^ (getBarnId() >>> 32)), 31, getActionId());
    }

    @Override
    public final String toString() {
        return "NextBarn(actionId=" + getActionId() + "){barnId=" + getBarnId() + "}";
    }
}
