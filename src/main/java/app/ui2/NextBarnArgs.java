/*
 * Navigation directions for the next-barn action that carry a single barn id. The constructor
 * stores the id in a map, and getArguments copies it into a Bundle under the same key. Equality,
 * hash and text form are built from that id and the action id.
 */
package app.ui2;

import android.os.Bundle;

import java.util.HashMap;

import eu.renrinex.android.R;

public final class NextBarnArgs implements androidx.navigation.NavDirections {
    /**
     * The constructor always puts barnId here. getBarnId unboxes the value directly, so removing
     * the key would make it throw.
     */
    public final HashMap arguments;

    public NextBarnArgs(long barnId) {
        HashMap map = new HashMap();
        this.arguments = map;
        map.put("barnId", Long.valueOf(barnId));
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        HashMap map = this.arguments;
        // Only a key that is present is copied, so the bundle would stay empty if barnId were
        // removed.
        if (map.containsKey("barnId")) {
            bundle.putLong("barnId", ((Long) map.get("barnId")).longValue());
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.next_barn;
    }

    public final long getBarnId() {
        return ((Long) this.arguments.get("barnId")).longValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || NextBarnArgs.class != obj.getClass()) {
            return false;
        }
        NextBarnArgs nextBarnArgs = (NextBarnArgs) obj;
        HashMap map = this.arguments;
        boolean zContainsKey = map.containsKey("barnId");
        HashMap map2 = nextBarnArgs.arguments;
        return zContainsKey == map2.containsKey("barnId") && getBarnId() == nextBarnArgs.getBarnId();
    }

    @Override
    public final int hashCode() {
        // The 64-bit id is folded into an int by XORing its upper and lower 32-bit halves, then
        // mixed with the action id through the helper.
        return androidx.lifecycle.e0_2.y(31, (int) (getBarnId() ^ (getBarnId() >>> 32)), 31, R.id.next_barn);
    }

    @Override
    public final String toString() {
        return "NextBarn(actionId=2131297658){barnId=" + getBarnId() + "}";
    }
}
