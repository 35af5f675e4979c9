/*
 * Navigation directions for a fixed action id with three arguments held in the values map: weaned,
 * preset to true, plus daySummary and penId, which nothing here sets. getArguments always writes
 * daySummary and penId, filling in false and null when they are absent, and the getters read the
 * same map.
 */
package app.ui2;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

public final class PigListArgs implements androidx.navigation.NavDirections {
    public final HashMap values;

    public PigListArgs() {
        // Only weaned is preset, and getWeaned depends on this entry being there.
        this.values = new HashMap();
        this.values.put("weaned", Boolean.TRUE);
    }

    @Override
    public final int getActionId() {
        return 2131298491;
    }

    @Override
    public final Bundle getArguments() {
        Bundle __result = new Bundle();
        if (this.values.containsKey("weaned")) {
            // weaned must map to a non-null Boolean; unboxing a null here or in getWeaned throws
            // NullPointerException.
            boolean weaned = ((Boolean)this.values.get("weaned")).booleanValue();
            __result.putBoolean("weaned", weaned);
        }
        if (this.values.containsKey("daySummary")) {
            boolean daySummary = ((Boolean)this.values.get("daySummary")).booleanValue();
            __result.putBoolean("daySummary", daySummary);
        } else {
            __result.putBoolean("daySummary", false);
        }
        if (this.values.containsKey("penId")) {
            Long penId = (Long)this.values.get("penId");
            // As in PenInfoArgs, a non-null Long is stored with putSerializable and a null one as
            // a null Parcelable.
            if (Parcelable.class.isAssignableFrom(Long.class) || penId == null) {
                __result.putParcelable("penId", (Parcelable)Parcelable.class.cast(penId));
            } else if (Serializable.class.isAssignableFrom(Long.class)) {
                __result.putSerializable("penId", (Serializable)Serializable.class.cast(penId));
            } else {
                throw new UnsupportedOperationException(Long.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // An absent penId is written as a null Serializable, so readers of the bundle always
            // find the key.
            __result.putSerializable("penId", null);
        }
        return __result;
    }

    public final boolean getWeaned() {
        return ((Boolean)this.values.get("weaned")).booleanValue();
    }

    public final boolean getDaySummary() {
        // A missing daySummary reads as false, matching getArguments.
        return Boolean.TRUE.equals(this.values.get("daySummary"));
    }

    public final Long getPenId() {
        return (Long)this.values.get("penId");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && getClass() == object.getClass()) {
            PigListArgs that = (PigListArgs)object;
            if (this.values.containsKey("weaned") != that.values.containsKey("weaned")) {
                return false;
            }
            if (this.getWeaned() != that.getWeaned()) {
                return false;
            }
            // Key presence is compared before the value, so a missing daySummary and an explicit
            // false are unequal even though getDaySummary returns false for both.
            if (this.values.containsKey("daySummary") != that.values.containsKey("daySummary")) {
                return false;
            }
            if (this.getDaySummary() != that.getDaySummary()) {
                return false;
            }
            if (this.values.containsKey("penId") != that.values.containsKey("penId")) {
                return false;
            }
            if (this.getPenId() != null ? !this.getPenId().equals(that.getPenId()) : that.getPenId() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // With weaned true and daySummary false this is (1 + 31) * 31 = 992, and the first
        // argument below becomes (0 + 992) * 31 = 30752.
        int __result = ((getWeaned() ? 1 : 0) + 31) * 31;
        return androidx.lifecycle.e0_2.y(((getDaySummary() ? 1 : 0) + __result) * 31,
                getPenId() != null ? getPenId().hashCode() : 0, 31, 2131298491);
    }

    @Override
    public final String toString() {
        return "ShowPigList(actionId=" + getActionId() + "){"
        + "weaned=" + getWeaned()
        + ", daySummary=" + getDaySummary()
        + ", penId=" + getPenId()
        + "}";
    }
}
