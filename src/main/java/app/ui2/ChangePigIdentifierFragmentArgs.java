/*
 * Holds one required long, pigId, which fromBundle reads from a navigation Bundle and keeps boxed
 * in the arguments map that the getter, equality, hash and text form all read.
 */
package app.ui2;

import android.os.Bundle;

import app.databinding.adapters.ViewUtils;

import java.util.HashMap;

public final class ChangePigIdentifierFragmentArgs implements androidx.navigation.NavArgs {
    public final HashMap arguments = new HashMap();

    public static ChangePigIdentifierFragmentArgs fromBundle(Bundle bundle) {
        ChangePigIdentifierFragmentArgs changePigIdentifierFragmentArgs = new ChangePigIdentifierFragmentArgs();
        // A bundle without pigId is rejected with IllegalArgumentException because the argument
        // has no default, and getLong is only called once presence is confirmed.
        if (ViewUtils.hasArgument(bundle, ChangePigIdentifierFragmentArgs.class, "pigId")) {
            changePigIdentifierFragmentArgs.arguments.put("pigId", Long.valueOf(bundle.getLong("pigId")));
            return changePigIdentifierFragmentArgs;
        }
        throw new IllegalArgumentException("Required argument \"pigId\" is missing and does not have an android:defaultValue");
    }

    /**
     * Unboxes the stored value, so it throws NullPointerException on an instance whose map lacks
     * pigId.
     */
    public final long getPigId() {
        return ((Long) this.arguments.get("pigId")).longValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ChangePigIdentifierFragmentArgs other = (ChangePigIdentifierFragmentArgs) obj;
        if (this.arguments.containsKey("pigId") != other.arguments.containsKey("pigId") || getPigId() != other.getPigId()) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the 64-bit id into an int by XOR of its two halves, then adds 31; for pigId 5 the
        // result is 31 + 5 = 36.
        return 31 + ((int) (getPigId() ^ (getPigId() >>> 32)));
    }

    @Override
    public final String toString() {
        return "ChangePigIdentifierFragmentArgs{pigId=" + getPigId() + "}";
    }
}
