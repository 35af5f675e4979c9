/*
 * Holds the navigation argument roomId for a fragment; fromBundle reads it from a Bundle into a
 * map, and getRoomId exposes it as a possibly null Long. Equality and hashing depend on whether
 * the key is present and on the boxed value.
 */
package app.ui2;

import android.os.Bundle;
import android.os.Parcelable;

import app.databinding.adapters.ViewUtils;

import java.io.Serializable;
import java.util.HashMap;

public final class RoundUpPenListFragmentArgs implements androidx.navigation.NavArgs {
    public final HashMap values = new HashMap();

    public static RoundUpPenListFragmentArgs fromBundle(Bundle bundle) {
        RoundUpPenListFragmentArgs roundUpPenListFragmentArgs = new RoundUpPenListFragmentArgs();
        // A missing argument has no default, so fromBundle throws IllegalArgumentException rather
        // than returning empty arguments.
        if (ViewUtils.hasArgument(bundle, RoundUpPenListFragmentArgs.class, "roomId")) {
            // Long is Serializable, so this test always passes and the
            // UnsupportedOperationException below is never thrown for this argument.
            if (Parcelable.class.isAssignableFrom(Long.class) || Serializable.class.isAssignableFrom(Long.class)) {
                // A key mapped to null gives a null roomId, and a value of another type throws
                // ClassCastException.
                Long l = (Long) bundle.get("roomId");
                roundUpPenListFragmentArgs.values.put("roomId", l);
                return roundUpPenListFragmentArgs;
            }
            throw new UnsupportedOperationException(Long.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        throw new IllegalArgumentException("Required argument \"roomId\" is missing and does not have an android:defaultValue");
    }

    public final Long getRoomId() {
        return (Long) this.values.get("roomId");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        RoundUpPenListFragmentArgs roundUpPenListFragmentArgs = (RoundUpPenListFragmentArgs) obj;
        if (this.values.containsKey("roomId") != roundUpPenListFragmentArgs.values.containsKey("roomId")) {
            return false;
        }
        return getRoomId() != null ? getRoomId().equals(roundUpPenListFragmentArgs.getRoomId()) : roundUpPenListFragmentArgs.getRoomId() == null;
    }

    @Override
    public final int hashCode() {
        // For roomId 5 this is 31 + 5 = 36, and a null roomId gives 31.
        return 31 + (getRoomId() != null ? getRoomId().hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "RoundUpPenListFragmentArgs{roomId=" + getRoomId() + "}";
    }
}
