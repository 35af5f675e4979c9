/*
 * Describes one navigation action that carries an optional pigId and previousPigId for the
 * androidx Navigation component. The arguments live in the public arguments map, keyed by name,
 * and the class declares no constructor, so callers put the values there directly. getArguments
 * copies them into a Bundle. equals, hashCode and toString read through the two getters, and
 * equals also compares whether each key is present.
 */
package app.ui2;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

public final class GrabPigletFromScaleAction implements androidx.navigation.NavDirections {
    /**
     * Keys are argument names, and values must be Long or null because the getters cast to Long.
     */
    public final HashMap arguments = new HashMap();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GrabPigletFromScaleAction grabPigletFromScaleAction = (GrabPigletFromScaleAction) obj;
        // Key presence is compared separately from the value, so an action whose pigId maps to
        // null differs from one with no pigId key, even though getPigId returns null for both.
        if (this.arguments.containsKey("pigId") != grabPigletFromScaleAction.arguments.containsKey("pigId")) {
            return false;
        }
        if (getPigId() == null ? grabPigletFromScaleAction.getPigId() != null : !getPigId().equals(grabPigletFromScaleAction.getPigId())) {
            return false;
        }
        if (this.arguments.containsKey("previousPigId") != grabPigletFromScaleAction.arguments.containsKey("previousPigId")) {
            return false;
        }
        if (getPreviousPigId() == null ? grabPigletFromScaleAction.getPreviousPigId() == null : getPreviousPigId().equals(grabPigletFromScaleAction.getPreviousPigId())) {
            return true;
        }
        return false;
    }

    @Override
    public int getActionId() {
        return 2131297230;
    }

    public Long getPigId() {
        return (Long) this.arguments.get("pigId");
    }

    public Long getPreviousPigId() {
        return (Long) this.arguments.get("previousPigId");
    }

    @Override
    public int hashCode() {
        // Each id contributes its own hash, or 0 when it is null, and the action id is passed in
        // as well.
        return androidx.lifecycle.e0_2.y(((getPigId() != null ? getPigId().hashCode() : 0) + 31) * 31, getPreviousPigId() != null ? getPreviousPigId().hashCode() : 0, 31, 2131297230);
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("pigId")) {
            Long pigId = (Long) this.arguments.get("pigId");
            // Long is not Parcelable, so this branch runs only for a null value, which is stored
            // with putParcelable; a non-null value such as 42L goes to putSerializable below.
            if (Parcelable.class.isAssignableFrom(Long.class) || pigId == null) {
                bundle.putParcelable("pigId", (Parcelable) Parcelable.class.cast(pigId));
            } else if (Serializable.class.isAssignableFrom(Long.class)) {
                bundle.putSerializable("pigId", (Serializable) Serializable.class.cast(pigId));
            } else {
                throw new UnsupportedOperationException(Long.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
        } else {
            // An absent key still writes the name with a null value, so the Bundle always holds
            // both keys.
            bundle.putSerializable("pigId", (Serializable) null);
        }
        if (this.arguments.containsKey("previousPigId")) {
            Long previousPigId = (Long) this.arguments.get("previousPigId");
            if (Parcelable.class.isAssignableFrom(Long.class) || previousPigId == null) {
                bundle.putParcelable("previousPigId", (Parcelable) Parcelable.class.cast(previousPigId));
            } else if (Serializable.class.isAssignableFrom(Long.class)) {
                bundle.putSerializable("previousPigId", (Serializable) Serializable.class.cast(previousPigId));
            } else {
                throw new UnsupportedOperationException(Long.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
        } else {
            bundle.putSerializable("previousPigId", (Serializable) null);
        }
        return bundle;
    }

    @Override
    public String toString() {
        return "GrabPigletFromScale(actionId=2131297230){pigId=" + getPigId() + ", previousPigId=" + getPreviousPigId() + "}";
    }
}
