/*
 * Navigation arguments for the move-to-pen screen: a required pen id and an allowPenSwitching flag
 * that defaults to false. fromBundle and toBundle convert between a Bundle and the argument map.
 * The getters unbox map values, so both keys must be present before equals, hashCode or toString
 * are called.
 */
package app.ui2;

import android.os.Bundle;

import app.databinding.adapters.ViewUtils;

import java.util.HashMap;

public final class MoveToPenFragmentArgs implements androidx.navigation.NavArgs {
    public final HashMap arguments;

    public MoveToPenFragmentArgs() {
        this.arguments = new HashMap();
    }

    /**
     * Copies the entries into a new map, so later changes to the caller's map do not reach this
     * instance.
     */
    public MoveToPenFragmentArgs(HashMap arguments) {
        HashMap arguments2 = new HashMap();
        this.arguments = arguments2;
        arguments2.putAll(arguments);
    }

    public static MoveToPenFragmentArgs fromBundle(Bundle bundle) {
        MoveToPenFragmentArgs moveToPenFragmentArgs = new MoveToPenFragmentArgs();
        if (ViewUtils.hasKey(bundle, MoveToPenFragmentArgs.class, "penId")) {
            moveToPenFragmentArgs.arguments.put("penId", Long.valueOf(bundle.getLong("penId")));
        } else {
            // penId has no default, so a Bundle without it is rejected.
            throw new IllegalArgumentException("Required argument \"penId\" is missing and does not have an android:defaultValue");
        }
        // A plain containsKey check is enough here because the flag has a default.
        if (bundle.containsKey("allowPenSwitching")) {
            moveToPenFragmentArgs.arguments.put("allowPenSwitching", Boolean.valueOf(bundle.getBoolean("allowPenSwitching")));
        } else {
            moveToPenFragmentArgs.arguments.put("allowPenSwitching", Boolean.FALSE);
        }
        return moveToPenFragmentArgs;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        MoveToPenFragmentArgs moveToPenFragmentArgs = (MoveToPenFragmentArgs) obj;
        return this.arguments.containsKey("penId") == moveToPenFragmentArgs.arguments.containsKey("penId") && getPenId() == moveToPenFragmentArgs.getPenId() && this.arguments.containsKey("allowPenSwitching") == moveToPenFragmentArgs.arguments.containsKey("allowPenSwitching") && isAllowPenSwitching() == moveToPenFragmentArgs.isAllowPenSwitching();
    }

    public boolean isAllowPenSwitching() {
        return ((Boolean) this.arguments.get("allowPenSwitching")).booleanValue();
    }

    public long getPenId() {
        return ((Long) this.arguments.get("penId")).longValue();
    }

    public int hashCode() {
        // Folds the long into an int by XOR of its high and low halves, then combines it with the
        // flag: penId 5 and true give (5 + 31) * 31 + 1 = 1117.
        return ((((int) (getPenId() ^ (getPenId() >>> 32))) + 31) * 31) + (isAllowPenSwitching() ? 1 : 0);
    }

    public String toString() {
        return "MoveToPenFragmentArgs{penId=" + getPenId() + ", allowPenSwitching=" + isAllowPenSwitching() + "}";
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("penId")) {
            // penId is written only when present, while the flag is always written, as false when
            // absent.
            bundle.putLong("penId", ((Long) this.arguments.get("penId")).longValue());
        }
        if (this.arguments.containsKey("allowPenSwitching")) {
            bundle.putBoolean("allowPenSwitching", ((Boolean) this.arguments.get("allowPenSwitching")).booleanValue());
        } else {
            bundle.putBoolean("allowPenSwitching", false);
        }
        return bundle;
    }
}
