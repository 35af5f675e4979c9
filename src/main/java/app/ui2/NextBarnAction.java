/*
 * Navigation directions for an action that needs one barn id. The id is stored boxed in the
 * argument map at construction and written to the Bundle as a long. equals, hashCode and toString
 * are all built from it and the fixed action id.
 */
package app.ui2;

import android.os.Bundle;

import java.util.HashMap;

public final class NextBarnAction implements androidx.navigation.NavDirections {
    public final HashMap arguments;

    public NextBarnAction(long barnId) {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        hashMap.put("barnId", Long.valueOf(barnId));
    }

    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("barnId")) {
            bundle.putLong("barnId", ((Long) this.arguments.get("barnId")).longValue());
        }
        return bundle;
    }

    public final int getActionId() {
        return 2131297658;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        NextBarnAction nextBarnAction = (NextBarnAction) obj;
        // Both sides get the key in their constructors, so the id comparison decides equality.
        if (this.arguments.containsKey("barnId") == nextBarnAction.arguments.containsKey("barnId") && getBarnId() == nextBarnAction.getBarnId()) {
            return true;
        }
        return false;
    }

    public final long getBarnId() {
        return ((Long) this.arguments.get("barnId")).longValue();
    }

    public final int hashCode() {
        long barnId = getBarnId();
        // The id folds into an int by XORing its two 32-bit halves, for example barnId 7 gives 7
        // and 2^32 + 7 gives 6.
        return androidx.lifecycle.e0_2.y(31, (int) (barnId ^ (barnId >>> 32)), 31, 2131297658);
    }

    public final String toString() {
        return "NextBarn(actionId=2131297658){barnId=" + getBarnId() + "}";
    }
}
