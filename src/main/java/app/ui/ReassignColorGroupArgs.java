/*
 * Holds the navigation arguments of the reassign colour group dialog: a single required long
 * pigId, read from a Bundle and kept in a map.
 */
package app.ui;

import android.os.Bundle;

import app.databinding.adapters.ViewUtils;

import java.util.HashMap;

public final class ReassignColorGroupArgs implements androidx.navigation.NavArgs {

    public final HashMap values = new HashMap();

    /**
     * Throws IllegalArgumentException when pigId is absent, so every instance built by this method
     * has the key.
     */
    public static ReassignColorGroupArgs fromBundle(Bundle bundle) {
        ReassignColorGroupArgs reassignColorGroupDialogFragmentArgs = new ReassignColorGroupArgs();
        if (!ViewUtils.hasArgument(bundle, ReassignColorGroupArgs.class, "pigId")) {
            throw new IllegalArgumentException("Required argument \"pigId\" is missing and does not have an android:defaultValue");
        }
        reassignColorGroupDialogFragmentArgs.values.put("pigId", Long.valueOf(bundle.getLong("pigId")));
        return reassignColorGroupDialogFragmentArgs;
    }

    /**
     * Relies on the key having been stored by fromBundle, since the value is unboxed without a
     * null check.
     */
    public final long getPigId() {
        return ((Long) this.values.get("pigId")).longValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ReassignColorGroupArgs reassignColorGroupDialogFragmentArgs = (ReassignColorGroupArgs) obj;
        return this.values.containsKey("pigId") == reassignColorGroupDialogFragmentArgs.values.containsKey("pigId") && getPigId() == reassignColorGroupDialogFragmentArgs.getPigId();
    }

    @Override
    public final int hashCode() {
        // Folds the long into an int the way Long.hashCode does, offset by 31, and so stays
        // consistent with equals on pigId.
        return 31 + ((int) (getPigId() ^ (getPigId() >>> 32)));
    }

    @Override
    public final String toString() {
        return "ReassignColorGroupDialogFragmentArgs{pigId=" + getPigId() + "}";
    }
}
