/*
 * Navigation directions for one fixed action id that carry two boolean arguments kept in a map.
 * getArguments writes both keys into a Bundle and uses false for any key not put into the map;
 * equals, hashCode and toString read the same two values.
 */
package app.ui2;

import android.os.Bundle;

import java.util.HashMap;

public final class PrepareScaleArgs2 implements androidx.navigation.NavDirections {

    /**
     * Holds PlacePigletContainer and Skippable; the constructor leaves it empty.
     */
    public final HashMap values;

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (values.containsKey("PlacePigletContainer")) {
            bundle.putBoolean("PlacePigletContainer", (Boolean) values.get("PlacePigletContainer"));
        } else {
            bundle.putBoolean("PlacePigletContainer", false);
        }

        if (values.containsKey("Skippable")) {
            // Skippable, like PlacePigletContainer, is always written, so a receiver finds both
            // keys in the bundle.
            bundle.putBoolean("Skippable", (Boolean) values.get("Skippable"));
            return bundle;
        }

        bundle.putBoolean("Skippable", false);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return 2131298017;
    }

    public PrepareScaleArgs2() {
        values = new HashMap();
    }

    /**
     * Expects the key to have been put; the map value is unboxed with no default.
     */
    public final boolean getPlacePigletContainer() {
        return (Boolean) values.get("PlacePigletContainer");
    }

    public final boolean getSkippable() {
        return (Boolean) values.get("Skippable");
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (PrepareScaleArgs2.class != o.getClass()) {
            return false;
        }
        PrepareScaleArgs2 that = (PrepareScaleArgs2) o;
        // The presence of each key must match before its value is compared.
        if (values.containsKey("PlacePigletContainer") != that.values.containsKey("PlacePigletContainer")) {
            return false;
        }
        if (getPlacePigletContainer() != that.getPlacePigletContainer()) {
            return false;
        }
        return values.containsKey("Skippable") == that.values.containsKey("Skippable") && getSkippable() == that.getSkippable();
    }

    @Override
    public final int hashCode() {
        int result = 1;
        // Combines both flags and the action id with the usual multiplier of 31.
        result = 31 * result + (getPlacePigletContainer() ? 1 : 0);
        result = 31 * result + (getSkippable() ? 1 : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public final String toString() {
        return "PrepareScale(actionId=2131298017){PlacePigletContainer=" + getPlacePigletContainer() + ", Skippable=" + getSkippable() + "}";
    }
}
