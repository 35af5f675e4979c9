/*
 * Carries the optional pigId argument of one navigation action and turns it into a Bundle for the
 * navigation library. pigId is absent until a caller puts it into the public arguments map.
 */
package app.ui2;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

public final class ScanPigsDirections implements androidx.navigation.NavDirections {
    public final HashMap arguments = new HashMap<>();

    // Navigation action id.
    @Override
    public final int getActionId() {
        return 2131298275;
    }

    public final Long getPigId() {
        return (Long) this.arguments.get("pigId");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ScanPigsDirections scanPigsDirections = (ScanPigsDirections) obj;
        // Presence is compared first, so an entry that maps pigId to null differs from no entry,
        // even though getPigId returns null for both.
        if (this.arguments.containsKey("pigId") != scanPigsDirections.arguments.containsKey("pigId")) {
            return false;
        }
        return getPigId() == null ? scanPigsDirections.getPigId() == null : getPigId().equals(scanPigsDirections.getPigId());
    }

    @Override
    public final int hashCode() {
        // Passes 31, the pigId hash (0 when null), 31 and the action id to y.
        return androidx.lifecycle.e0_2.y(31, getPigId() != null ? getPigId().hashCode() : 0, 31, 2131298275);
    }

    // Arguments as a Bundle.
    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("pigId")) {
            Long l4 = (Long) this.arguments.get("pigId");
            if (Parcelable.class.isAssignableFrom(Long.class) || l4 == null) {
                bundle.putParcelable("pigId", (Parcelable) Parcelable.class.cast(l4));
            } else if (Serializable.class.isAssignableFrom(Long.class)) {
                bundle.putSerializable("pigId", (Serializable) Serializable.class.cast(l4));
            } else {
                throw new UnsupportedOperationException(Long.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // An absent pigId is still written as a null entry, so the Bundle always has the key.
            // A non-null Long goes to putSerializable, since Long is Serializable but not
            // Parcelable.
            bundle.putSerializable("pigId", null);
        }
        return bundle;
    }

    @Override
    public final String toString() {
        return "ScanPigs(actionId=2131298275){pigId=" + getPigId() + '}';
    }
}
