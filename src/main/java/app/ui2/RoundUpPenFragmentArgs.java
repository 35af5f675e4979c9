/*
 * Navigation arguments for a round-up pen screen, holding a single Long penId in a map. fromBundle
 * rejects a bundle without the key or with a null value, so an instance it returns always holds a
 * non-null penId. equals, hashCode and toString all read the value through getPenId.
 */
package app.ui2;

import android.os.Bundle;
import android.os.Parcelable;

import app.databinding.adapters.ViewUtils;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public final class RoundUpPenFragmentArgs implements NavArgs {
    public final HashMap values = new HashMap();

    public static RoundUpPenFragmentArgs fromBundle(Bundle bundle) {
        Long l;
        RoundUpPenFragmentArgs roundUpPenFragmentArgs = new RoundUpPenFragmentArgs();
        if (!ViewUtils.hasKey(bundle, RoundUpPenFragmentArgs.class, "penId")) {
            throw new IllegalArgumentException("Required argument \"penId\" is missing and does not have an android:defaultValue");
        } else if (Parcelable.class.isAssignableFrom(Long.class) || Serializable.class.isAssignableFrom(Long.class)) {
            // The cast throws ClassCastException if penId was stored as another type, such as an
            // Integer.
            l = (Long) bundle.get("penId");
            if (l != null) {
                roundUpPenFragmentArgs.values.put("penId", l);
                return roundUpPenFragmentArgs;
            }
            throw new IllegalArgumentException("Argument \"penId\" is marked as non-null but was passed a null value.");
        } else {
            throw new UnsupportedOperationException(Long.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
    }

    public final Long getPenId() {
        return (Long) this.values.get("penId");
    }

    /** The pen id (getPenId) under the name the pen list observer reads. */
    public final Long getValue() {
        return getPenId();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        RoundUpPenFragmentArgs roundUpPenFragmentArgs = (RoundUpPenFragmentArgs) obj;
        // Key presence is compared first, so an instance with no penId differs from one holding a
        // null penId.
        if (this.values.containsKey("penId") != roundUpPenFragmentArgs.values.containsKey("penId")) {
            return false;
        }
        return getPenId() == null ? roundUpPenFragmentArgs.getPenId() == null : getPenId().equals(roundUpPenFragmentArgs.getPenId());
    }

    @Override
    public final int hashCode() {
        // Example: penId 5 gives 31 + 5 = 36, and a missing penId gives 31.
        return 31 + (getPenId() != null ? getPenId().hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "RoundUpPenFragmentArgs{penId=" + getPenId() + "}";
    }
}
