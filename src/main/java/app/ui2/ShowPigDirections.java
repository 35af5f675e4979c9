/*
 * Navigation directions for the show_pig action that carry a required boxed pigId in an argument
 * map, copy it into a Bundle for the destination, and compare and hash by the action id and the
 * id.
 */
package app.ui2;

import android.os.Bundle;
import android.os.Parcelable;

import eu.renrinex.android.R;

import java.io.Serializable;
import java.util.HashMap;

public final class ShowPigDirections implements androidx.navigation.NavDirections {
    public final HashMap arguments = new HashMap();

    public ShowPigDirections(Long l) {
        // Rejecting null here means every instance holds a non-null id.
        if (l == null) {
            throw new IllegalArgumentException("Argument \"pigId\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("pigId", l);
    }

    @Override
    public final int getActionId() {
        return R.id.show_pig;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("pigId")) {
            Long l = (Long) this.arguments.get("pigId");
            // Long is Serializable but not Parcelable and the id is never null, so the id always
            // goes in through putSerializable rather than as a primitive long, and the destination
            // reads it as a Serializable.
            if (Parcelable.class.isAssignableFrom(Long.class) || l == null) {
                bundle.putParcelable("pigId", (Parcelable) Parcelable.class.cast(l));
            } else if (Serializable.class.isAssignableFrom(Long.class)) {
                bundle.putSerializable("pigId", (Serializable) Serializable.class.cast(l));
            } else {
                throw new UnsupportedOperationException(Long.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    public final Long getPigId() {
        return (Long) this.arguments.get("pigId");
    }

    @Override
    public final int hashCode() {
        // Combines the id's hash, or 0 for a null id, with the action id through e0_2.y.
        return androidx.lifecycle.e0_2.y(31, getPigId() != null ? getPigId().hashCode() : 0, 31, R.id.show_pig);
    }

    @Override
    public final String toString() {
        return "ShowPig(actionId=" + R.id.show_pig + "){pigId=" + getPigId() + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ShowPigDirections showPigDirections = (ShowPigDirections) obj;
        if (this.arguments.containsKey("pigId") != showPigDirections.arguments.containsKey("pigId")) {
            return false;
        }
        // Compares ids with equals, so two distinct Long objects with the same value count as
        // equal.
        if (getPigId() == null ? showPigDirections.getPigId() != null : !getPigId().equals(showPigDirections.getPigId())) {
            return false;
        }
        return true;
    }
}
