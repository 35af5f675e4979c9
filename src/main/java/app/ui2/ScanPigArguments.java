/*
 * Navigation directions for action 2131298274, carrying an optional pig id as a Long in the
 * arguments map. getArguments turns the map into a Bundle. equals, hashCode and toString all read
 * the same map entry. equals treats an absent pigId and a present null pigId as different, while
 * getPigId returns null for both.
 */
package app.ui2;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

public final class ScanPigArguments implements androidx.navigation.NavDirections {
    /**
     * The map is empty until pigId is put in it. Any non-Long value under pigId would make the
     * Long casts below throw.
     */
    public final HashMap arguments = new HashMap<>();

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("pigId")) {
            Long l = (Long) this.arguments.get("pigId");
            // Long does not implement Parcelable, so this branch is taken only when the value is
            // null, which stores a null parcelable.
            if (Parcelable.class.isAssignableFrom(Long.class) || l == null) {
                bundle.putParcelable("pigId", (Parcelable) Parcelable.class.cast(l));
            } else {
                if (!Serializable.class.isAssignableFrom(Long.class)) {
                    throw new UnsupportedOperationException(Long.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
                }
                // Non-null ids are stored as Serializable. Long is Serializable, so the throw
                // above is not reached for Long.
                bundle.putSerializable("pigId", (Serializable) Serializable.class.cast(l));
            }
        } else {
            // Even without the key, pigId is written as null, so the destination always finds the
            // entry.
            bundle.putSerializable("pigId", null);
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return 2131298274;
    }

    public final Long getPigId() {
        return (Long) this.arguments.get("pigId");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ScanPigArguments.class != obj.getClass()) {
            return false;
        }
        ScanPigArguments scanPigArguments = (ScanPigArguments) obj;
        // Whether the key exists is compared first. This makes an empty map differ from a map
        // holding pigId null.
        if (this.arguments.containsKey("pigId") != scanPigArguments.arguments.containsKey("pigId")) {
            return false;
        }
        return getPigId() == null ? scanPigArguments.getPigId() == null : getPigId().equals(scanPigArguments.getPigId());
    }

    @Override
    public final int hashCode() {
        // The inputs are pigId's hash (0 when it is null) and the action id. Presence of the key
        // is not included, so both null cases hash alike, which is still consistent with equals.
        return androidx.lifecycle.e0_2.y(31, getPigId() != null ? getPigId().hashCode() : 0, 31, 2131298274);
    }

    @Override
    public final String toString() {
        return "ScanPig(actionId=2131298274){pigId=" + getPigId() + "}";
    }
}
