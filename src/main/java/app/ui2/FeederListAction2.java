/*
 * Navigation directions for an action with one required pen id. The constructor puts the id into
 * the argument map and getArguments copies it into a Bundle as a long. Equality, hashing and text
 * all come from that id plus the fixed action id.
 */
package app.ui2;

import android.os.Bundle;

import java.util.HashMap;

public final class FeederListAction2 implements androidx.navigation.NavDirections {
    public final HashMap arguments;

    public FeederListAction2(long penId) {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        // getPenId unboxes this entry, so it relies on the constructor having put it here.
        hashMap.put("penId", Long.valueOf(penId));
    }

    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("penId")) {
            bundle.putLong("penId", ((Long) this.arguments.get("penId")).longValue());
        }
        return bundle;
    }

    public final int getActionId() {
        return 2131297110;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        FeederListAction2 feederListAction2 = (FeederListAction2) obj;
        if (this.arguments.containsKey("penId") == feederListAction2.arguments.containsKey("penId") && getPenId() == feederListAction2.getPenId()) {
            return true;
        }
        return false;
    }

    public final long getPenId() {
        return ((Long) this.arguments.get("penId")).longValue();
    }

    public final int hashCode() {
        long penId = getPenId();
        // XORing the high and low 32-bit halves folds the id into an int: penId 5 gives 5, and
        // 2^32 gives 1.
        return androidx.lifecycle.e0_2.y(31, (int) (penId ^ (penId >>> 32)), 31, 2131297110);
    }

    public final String toString() {
        return "FeederList(actionId=2131297110){penId=" + getPenId() + "}";
    }
}
