/*
 * Carries two optional boolean flags, daySummary and showOnlyFullyWeaned, for the navigation
 * action to the weaned sows destination. The constructor puts neither flag. getArguments therefore
 * writes false for each absent flag, and the getters read absent flags as false. Equality looks at
 * both the flag values and whether each key is present.
 */
package app.ui2;

import android.os.Bundle;


import eu.renrinex.android.R;

import java.util.HashMap;

public final class ShowWeanedSowsArgs implements androidx.navigation.NavDirections {
    /**
     * Empty after construction; entries are Boolean values keyed by the two flag names.
     */
    public final HashMap arguments;

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // An absent flag is written as false, so the bundle always contains both keys.
        if (this.arguments.containsKey("daySummary")) {
            bundle.putBoolean("daySummary", ((Boolean) this.arguments.get("daySummary")).booleanValue());
        } else {
            bundle.putBoolean("daySummary", false);
        }
        if (this.arguments.containsKey("showOnlyFullyWeaned")) {
            bundle.putBoolean("showOnlyFullyWeaned", ((Boolean) this.arguments.get("showOnlyFullyWeaned")).booleanValue());
        } else {
            bundle.putBoolean("showOnlyFullyWeaned", false);
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.showWeanedSows;
    }

    public boolean getDaySummary() {
        // Boolean.TRUE.equals yields false for a missing or null entry instead of failing on
        // unboxing.
        return Boolean.TRUE.equals(this.arguments.get("daySummary"));
    }

    public boolean getShowOnlyFullyWeaned() {
        return Boolean.TRUE.equals(this.arguments.get("showOnlyFullyWeaned"));
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ShowWeanedSowsArgs showWeanedSowsArgs = (ShowWeanedSowsArgs) object;
        // An absent key reads as false through the getters, yet it still makes two instances
        // unequal to one holding an explicit false, because key presence is compared first.
        if (this.arguments.containsKey("daySummary") != showWeanedSowsArgs.arguments.containsKey("daySummary") || getDaySummary() != showWeanedSowsArgs.getDaySummary() || this.arguments.containsKey("showOnlyFullyWeaned") != showWeanedSowsArgs.arguments.containsKey("showOnlyFullyWeaned") || getShowOnlyFullyWeaned() != showWeanedSowsArgs.getShowOnlyFullyWeaned()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: daySummary true and showOnlyFullyWeaned false give (1 + 31) * 31 = 992, then (0
        // + 992) * 31 = 30752, plus the action id.
        int i = ((getDaySummary() ? 1 : 0) + 31) * 31;
        return ((getShowOnlyFullyWeaned() ? 1 : 0) + i) * 31 + R.id.showWeanedSows;
    }

    @Override
    public String toString() {
        return "ShowWeanedSows(actionId=" + R.id.showWeanedSows + "){daySummary=" + getDaySummary() + ", showOnlyFullyWeaned=" + getShowOnlyFullyWeaned() + "}";
    }

    /**
     * No entries are put, so both flags read false until values are added to the public map.
     */
    public ShowWeanedSowsArgs() {
        this.arguments = new HashMap();
    }
}
