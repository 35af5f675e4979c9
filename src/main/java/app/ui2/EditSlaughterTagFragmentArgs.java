/*
 * Holds the navigation argument transportPigId for the slaughter tag editing screen. fromBundle
 * reads it out of a Bundle into a map, and the getter, equality, hash and string methods all read
 * that map.
 */
package app.ui2;

import android.os.Bundle;

import app.databinding.adapters.ViewUtils;

import java.util.HashMap;

public final class EditSlaughterTagFragmentArgs implements androidx.navigation.NavArgs {
    public final HashMap values = new HashMap();

    public static EditSlaughterTagFragmentArgs fromBundle(Bundle bundle) {
        EditSlaughterTagFragmentArgs editSlaughterTagFragmentArgs = new EditSlaughterTagFragmentArgs();
        // The argument has no default, so a bundle without it fails at once with
        // IllegalArgumentException and no half-filled instance is returned.
        if (!ViewUtils.hasArgument(bundle, EditSlaughterTagFragmentArgs.class, "transportPigId")) {
            throw new IllegalArgumentException("Required argument \"transportPigId\" is missing and does not have an android:defaultValue");
        }
        editSlaughterTagFragmentArgs.values.put("transportPigId", Long.valueOf(bundle.getLong("transportPigId")));
        return editSlaughterTagFragmentArgs;
    }

    public long getTransportPigId() {
        // Only fromBundle fills the key, so this expects an instance built there; with the key
        // absent, the unboxing throws NullPointerException.
        return ((Long) this.values.get("transportPigId")).longValue();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || EditSlaughterTagFragmentArgs.class != obj.getClass()) {
            return false;
        }
        EditSlaughterTagFragmentArgs editSlaughterTagFragmentArgs = (EditSlaughterTagFragmentArgs) obj;
        return this.values.containsKey("transportPigId") == editSlaughterTagFragmentArgs.values.containsKey("transportPigId") && getTransportPigId() == editSlaughterTagFragmentArgs.getTransportPigId();
    }

    public int hashCode() {
        // Folds the 64-bit id into an int by XOR of its high and low halves, then adds 31; for
        // example, id 5 gives 5 ^ 0 + 31 = 36.
        return 31 + ((int) (getTransportPigId() ^ (getTransportPigId() >>> 32)));
    }

    public String toString() {
        return "EditSlaughterTagFragmentArgs{transportPigId=" + getTransportPigId() + "}";
    }
}
