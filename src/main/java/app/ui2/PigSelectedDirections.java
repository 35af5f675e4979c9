/*
 * Carries one navigation action with a single long pigId argument, held in a map and copied into a
 * Bundle by getArguments. Equality, hashing and toString all read that pigId entry together with
 * the fixed action id.
 */
package app.ui2;

import android.os.Bundle;

import java.util.HashMap;

public final class PigSelectedDirections implements androidx.navigation.NavDirections {
    /**
     * Filled by the constructor, so every instance starts with a pigId entry.
     */
    public final HashMap arguments = new HashMap();

    public PigSelectedDirections(long pigId) {
        this.arguments.put("pigId", Long.valueOf(pigId));
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("pigId")) {
            bundle.putLong("pigId", ((Long) this.arguments.get("pigId")).longValue());
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return 2131297735;
    }

    public final long getPigId() {
        return ((Long) this.arguments.get("pigId")).longValue();
    }

    @Override
    public final boolean equals(Object obj) {
        boolean isEqual = true;
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            if (!(PigSelectedDirections.class != obj.getClass())) {
                PigSelectedDirections onPigSelected = (PigSelectedDirections) obj;
                // True when exactly one of the two maps has pigId, so such pairs are unequal
                // before the ids are compared.
                if (!this.arguments.containsKey("pigId") != !onPigSelected.arguments.containsKey("pigId")) {
                    return false;
                }
                if (getPigId() == onPigSelected.getPigId()) {
                    return isEqual;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The id is folded to an int by XORing its high and low 32 bits, e.g. 4294967298 becomes
        // 3.
        return androidx.lifecycle.e0_2.y(31, (int) (getPigId() ^ (getPigId() >>> 32)), 31, 2131297735);
    }

    @Override
    public final String toString() {
        // For pigId 7 the result reads OnPigSelected(actionId=2131297735){pigId=7}.
        StringBuilder sb = new StringBuilder();
        sb.append("OnPigSelected(actionId=");
        sb.append(2131297735);
        sb.append("){pigId=");
        sb.append(getPigId());
        sb.append("}");
        return sb.toString();
    }
}
