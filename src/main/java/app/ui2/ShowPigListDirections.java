/*
 * Navigation directions for the ShowPigList action. weaned is always put as true, and daySummary
 * is left unset, which reads as true. getArguments writes daySummary with that default, and writes
 * weaned only when it is present. equals compares both values and whether each key is present;
 * hashCode and toString use only the values.
 */
package app.ui2;

import android.os.Bundle;

import java.util.HashMap;

public final class ShowPigListDirections implements androidx.navigation.NavDirections {
    /**
     * Holds only keys that were put explicitly; defaults are supplied by the getters and by
     * getArguments.
     */
    public final HashMap arguments = new HashMap();

    public ShowPigListDirections() {
        // getWeaned unboxes without a presence check, so it depends on this entry staying in the
        // map.
        this.arguments.put("weaned", Boolean.TRUE);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ShowPigListDirections.class != obj.getClass()) {
            return false;
        }
        ShowPigListDirections showPigListDirections = (ShowPigListDirections) obj;
        // Presence counts: a map with daySummary put as true is not equal to one without the key,
        // even though both read as true.
        return this.arguments.containsKey("daySummary") == showPigListDirections.arguments.containsKey("daySummary") && getDaySummary() == showPigListDirections.getDaySummary() && this.arguments.containsKey("weaned") == showPigListDirections.arguments.containsKey("weaned") && getWeaned() == showPigListDirections.getWeaned();
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("daySummary")) {
            bundle.putBoolean("daySummary", ((Boolean) this.arguments.get("daySummary")).booleanValue());
        } else {
            // A missing key still writes true, so the destination always receives daySummary.
            bundle.putBoolean("daySummary", true);
        }
        if (this.arguments.containsKey("weaned")) {
            bundle.putBoolean("weaned", ((Boolean) this.arguments.get("weaned")).booleanValue());
        }
        return bundle;
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return 2131298491;
    }

    public final boolean getDaySummary() {
        if (!this.arguments.containsKey("daySummary")) {
            return true;
        }
        return ((Boolean) this.arguments.get("daySummary")).booleanValue();
    }

    public final boolean getWeaned() {
        return ((Boolean) this.arguments.get("weaned")).booleanValue();
    }

    public final int hashCode() {
        // Example: daySummary true and weaned true give ((1 + 31) * 31 + 1) * 31 + 2131298491 =
        // 2131329274.
        return ((getWeaned() ? 1 : 0) + (((getDaySummary() ? 1 : 0) + 31) * 31)) * 31 + 2131298491;
    }

    public final String toString() {
        StringBuilder sb2 = new StringBuilder((this.arguments.containsKey("daySummary") ? 1 : 0) + 1);
        sb2.append("ShowPigList(actionId=");
        sb2.append(2131298491);
        sb2.append("){daySummary=");
        sb2.append(getDaySummary());
        sb2.append(", weaned=");
        sb2.append(getWeaned());
        sb2.append("}");
        return sb2.toString();
    }
}
