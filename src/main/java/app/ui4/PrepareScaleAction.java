/*
 * Navigation directions for action id 2131298017, carrying one optional boolean argument,
 * PlacePigletContainer, kept in values. getArguments writes it into the bundle and defaults it to
 * true when it was never set, while equality and hashing go by the stored value.
 */
package app.ui4;

import android.os.Bundle;


import java.util.HashMap;
import java.util.Objects;

public final class PrepareScaleAction implements androidx.navigation.NavDirections {
    public final HashMap values = new HashMap();

    /**
     * Requires the key to be set: an absent key gives null, and unboxing null throws
     * NullPointerException, unlike getArguments, which defaults to true.
     */
    public final boolean isPlacePigletContainer() {
        return (Boolean) values.get("PlacePigletContainer");
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // A missing value becomes true, so an unset action and one set to true produce the same
        // bundle.
        if (values.containsKey("PlacePigletContainer")) {
            boolean placePigletContainer = (Boolean) values.get("PlacePigletContainer");
            bundle.putBoolean("PlacePigletContainer", placePigletContainer);
        } else {
            bundle.putBoolean("PlacePigletContainer", true);
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return 2131298017;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        PrepareScaleAction that = (PrepareScaleAction) other;
        // Presence is compared first, so an unset action never equals one explicitly set, even to
        // true.
        if (values.containsKey("PlacePigletContainer") != that.values.containsKey("PlacePigletContainer")) {
            return false;
        }
        return Objects.equals(values.get("PlacePigletContainer"), that.values.get("PlacePigletContainer"));
    }

    @Override
    public int hashCode() {
        // With TRUE the hash is (31 + 1) * 31 + 2131298017 = 2131299009; with FALSE or no value it
        // is 961 + 2131298017 = 2131298978.
        return (((31 * 1)
                + (Boolean.TRUE.equals(values.get("PlacePigletContainer")) ? 1 : 0)) * 31) + getActionId();
    }


    @Override
    public String toString() {
        return "PrepareScale(actionId=" + getActionId() + "){"
                + "PlacePigletContainer=" + values.get("PlacePigletContainer")
                + "}";
    }
}
