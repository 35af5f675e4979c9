/*
 * Navigation directions for an action with an optional, nullable pigId argument. The argument map
 * starts empty and this class never fills it, so getArguments, equals and hashCode each handle
 * both a missing key and a null value.
 */
package app.ui2;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

public final class ScanManuallyAction implements androidx.navigation.NavDirections {
    public final HashMap arguments = new HashMap<>();

    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("pigId")) {
            Long l = (Long) this.arguments.get("pigId");
            // Long is Serializable but not Parcelable, so an id such as 42 is stored with
            // putSerializable. A null id takes the Parcelable branch, where casting null yields
            // null.
            if (Parcelable.class.isAssignableFrom(Long.class) || l == null) {
                bundle.putParcelable("pigId", (Parcelable) Parcelable.class.cast(l));
            } else if (Serializable.class.isAssignableFrom(Long.class)) {
                bundle.putSerializable("pigId", (Serializable) Serializable.class.cast(l));
            } else {
                throw new UnsupportedOperationException(Long.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // A missing key still produces a pigId entry that holds null.
            bundle.putSerializable("pigId", null);
        }
        return bundle;
    }

    public int getActionId() {
        return 2131298252;
    }

    public Long getPigId() {
        return (Long) this.arguments.get("pigId");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ScanManuallyAction scanManuallyAction = (ScanManuallyAction) obj;
        // A missing key and a key mapped to null count as different, even though getPigId returns
        // null for both.
        if (this.arguments.containsKey("pigId") != scanManuallyAction.arguments.containsKey("pigId")) {
            return false;
        }
        return getPigId() != null ? getPigId().equals(scanManuallyAction.getPigId()) : scanManuallyAction.getPigId() == null;
    }

    public int hashCode() {
        return androidx.lifecycle.e0_2.y(31, getPigId() != null ? getPigId().hashCode() : 0, 31, 2131298252);
    }

    public String toString() {
        return "ScanManually(actionId=2131298252){pigId=" + getPigId() + "}";
    }
}
