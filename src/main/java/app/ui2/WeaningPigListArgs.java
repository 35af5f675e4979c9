/*
 * Navigation arguments for the weaning pig list, which fromBundle reads from a Bundle into a
 * name-keyed map. weaned is required, daySummary defaults to false and penId defaults to null. The
 * getters unbox values from that map, and equals, hashCode and toString are all built from the
 * three values.
 */
package app.ui2;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import app.databinding.adapters.ViewUtils;

public final class WeaningPigListArgs implements androidx.navigation.NavArgs {
    /**
     * fromBundle stores all three keys, which the Boolean getters rely on because they unbox
     * without a null check.
     */
    public final HashMap arguments = new HashMap();

    public static WeaningPigListArgs fromBundle(Bundle bundle) {
        WeaningPigListArgs weaningPigListArgs = new WeaningPigListArgs();
        if (ViewUtils.hasArgument(bundle, WeaningPigListArgs.class, "weaned")) {
            weaningPigListArgs.arguments.put("weaned", Boolean.valueOf(bundle.getBoolean("weaned")));
        } else {
            throw new IllegalArgumentException("Required argument \"weaned\" is missing and does not have an android:defaultValue");
        }
        // A bundle without daySummary gives false rather than an error.
        if (bundle.containsKey("daySummary")) {
            weaningPigListArgs.arguments.put("daySummary", Boolean.valueOf(bundle.getBoolean("daySummary")));
        } else {
            weaningPigListArgs.arguments.put("daySummary", Boolean.FALSE);
        }
        if (!bundle.containsKey("penId")) {
            // A missing penId is stored as an explicit null, so the key still exists and equals
            // sees it as present.
            weaningPigListArgs.arguments.put("penId", null);
            return weaningPigListArgs;
        }
        if (Parcelable.class.isAssignableFrom(Long.class) || Serializable.class.isAssignableFrom(Long.class)) {
            // The stored value is cast to Long, so a penId saved under another type would throw
            // ClassCastException here.
            weaningPigListArgs.arguments.put("penId", (Long) bundle.get("penId"));
            return weaningPigListArgs;
        }
        throw new UnsupportedOperationException(Long.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
    }

    public final boolean isDaySummary() {
        return ((Boolean) this.arguments.get("daySummary")).booleanValue();
    }

    public final Long getPenId() {
        return (Long) this.arguments.get("penId");
    }

    public final boolean isWeaned() {
        return ((Boolean) this.arguments.get("weaned")).booleanValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || WeaningPigListArgs.class != obj.getClass()) {
            return false;
        }
        WeaningPigListArgs weaningPigListArgs = (WeaningPigListArgs) obj;
        HashMap map = this.arguments;
        if (map.containsKey("weaned") != weaningPigListArgs.arguments.containsKey("weaned") || isWeaned() != weaningPigListArgs.isWeaned() || map.containsKey("daySummary") != weaningPigListArgs.arguments.containsKey("daySummary") || isDaySummary() != weaningPigListArgs.isDaySummary() || map.containsKey("penId") != weaningPigListArgs.arguments.containsKey("penId")) {
            return false;
        }
        // penId may be null, so it is compared by null state first and only then with equals.
        if (getPenId() != null) {
            if (!getPenId().equals(weaningPigListArgs.getPenId())) {
                return false;
            }
        } else if (weaningPigListArgs.getPenId() != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For example, weaned true, daySummary false and a null penId give ((1 + 31) * 31 + 0) *
        // 31 + 0 = 30752.
        return (((isDaySummary() ? 1 : 0) + (((isWeaned() ? 1 : 0) + 31) * 31)) * 31) + (getPenId() != null ? getPenId().hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "WeaningPigListFragmentArgs{weaned=" + isWeaned() + ", daySummary=" + isDaySummary() + ", penId=" + getPenId() + "}";
    }
}
