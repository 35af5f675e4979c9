/*
 * Carries one navigation action with a single long barnId argument, held in a map and copied into
 * a Bundle by getArguments. Equality, hashing and toString all read that barnId entry together
 * with the fixed action id.
 */
package app.ui2;

import android.os.Bundle;

import java.util.HashMap;

public final class BarnSelectedDirections implements androidx.navigation.NavDirections {
    /**
     * Filled by the constructor, so every instance starts with a barnId entry.
     */
    public final HashMap arguments = new HashMap();

    public BarnSelectedDirections(long barnId) {
        this.arguments.put("barnId", Long.valueOf(barnId));
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("barnId")) {
            bundle.putLong("barnId", ((Long) this.arguments.get("barnId")).longValue());
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return 2131297725;
    }

    public final long getBarnId() {
        return ((Long) this.arguments.get("barnId")).longValue();
    }

    @Override
    public final boolean equals(Object obj) {
        boolean isEqual = true;
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            if (!(BarnSelectedDirections.class != obj.getClass())) {
                BarnSelectedDirections onBarnSelected = (BarnSelectedDirections) obj;
                // True when exactly one of the two maps has barnId, so such pairs are unequal
                // before the ids are compared.
                if (!this.arguments.containsKey("barnId") != !onBarnSelected.arguments.containsKey("barnId")) {
                    return false;
                }
                if (getBarnId() == onBarnSelected.getBarnId()) {
                    return isEqual;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The id is folded to an int by XORing its high and low 32 bits, e.g. 4294967297 becomes
        // 0.
        return androidx.lifecycle.e0_2.y(31, (int) (getBarnId() ^ (getBarnId() >>> 32)), 31, 2131297725);
    }

    @Override
    public final String toString() {
        // For barnId 42 the result reads OnBarnSelected(actionId=2131297725){barnId=42}.
        StringBuilder sb = new StringBuilder();
        sb.append("OnBarnSelected(actionId=");
        sb.append(2131297725);
        sb.append("){barnId=");
        sb.append(getBarnId());
        sb.append("}");
        return sb.toString();
    }
}
