/*
 * Holds the two boolean navigation arguments of the weaned sow list screen in a map. fromBundle
 * reads each one from a Bundle and falls back to false when it is absent, so an instance it
 * returns holds both keys. The getters, equals, hashCode and toString all read the values from
 * that map.
 */
package app.ui2;

import android.os.Bundle;

import app.databinding.adapters.ViewUtils;


import java.util.HashMap;

public final class WeanedSowListFragmentArgs implements androidx.navigation.NavArgs {
    public final HashMap arguments = new HashMap();

    public static WeanedSowListFragmentArgs fromBundle(Bundle bundle) {
        WeanedSowListFragmentArgs weanedSowListFragmentArgs = new WeanedSowListFragmentArgs();
        // The first key is checked through ViewUtils.hasArgument and the second with containsKey
        // directly; in both cases a missing key becomes false.
        if (ViewUtils.hasArgument(bundle, WeanedSowListFragmentArgs.class, "daySummary")) {
            weanedSowListFragmentArgs.arguments.put("daySummary", Boolean.valueOf(bundle.getBoolean("daySummary")));
        } else {
            weanedSowListFragmentArgs.arguments.put("daySummary", false);
        }
        if (bundle.containsKey("showOnlyFullyWeaned")) {
            weanedSowListFragmentArgs.arguments.put("showOnlyFullyWeaned", Boolean.valueOf(bundle.getBoolean("showOnlyFullyWeaned")));
        } else {
            weanedSowListFragmentArgs.arguments.put("showOnlyFullyWeaned", false);
        }
        return weanedSowListFragmentArgs;
    }

    public final boolean getDaySummary() {
        // Requires the key to be present, as fromBundle ensures; unboxing a missing value throws a
        // NullPointerException.
        return (Boolean) this.arguments.get("daySummary");
    }

    public final boolean getShowOnlyFullyWeaned() {
        return (Boolean) this.arguments.get("showOnlyFullyWeaned");
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && WeanedSowListFragmentArgs.class == obj.getClass()) {
            WeanedSowListFragmentArgs weanedSowListFragmentArgs = (WeanedSowListFragmentArgs) obj;
            HashMap hashMap = this.arguments;
            // Two instances are equal only when they hold the same keys and the same values for
            // both flags.
            if (hashMap.containsKey("daySummary") != weanedSowListFragmentArgs.arguments.containsKey("daySummary") || getDaySummary() != weanedSowListFragmentArgs.getDaySummary()) {
                return false;
            }
            if (hashMap.containsKey("showOnlyFullyWeaned") != weanedSowListFragmentArgs.arguments.containsKey("showOnlyFullyWeaned")) {
                return false;
            }
            return getShowOnlyFullyWeaned() == weanedSowListFragmentArgs.getShowOnlyFullyWeaned();
        }
        return false;
    }

    public final int hashCode() {
        // Uses 31 as the multiplier, e.g. daySummary true and showOnlyFullyWeaned false gives (1 +
        // 31) * 31 + 0 = 992.
        return (((getDaySummary() ? 1 : 0) + 31) * 31) + (getShowOnlyFullyWeaned() ? 1 : 0);
    }

    public final String toString() {
        return "WeanedSowListFragmentArgs{daySummary=" + getDaySummary() + ", showOnlyFullyWeaned=" + getShowOnlyFullyWeaned() + "}";
    }
}
