/*
 * Navigation directions for action id 2131298925 that carry a required pig id. The constructor
 * rejects null and stores the id in arguments. getArguments copies it into a Bundle, and equals,
 * hashCode and toString are based on the pig id.
 */
package app.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.e0_2;

import java.io.Serializable;
import java.util.HashMap;

public final class VaccinateAction implements androidx.navigation.NavDirections {
    /**
     * Raw map keyed by argument name; its only key is "pigId", whose value getPigId casts back to
     * Long.
     */
    public final HashMap arguments = new HashMap();

    public VaccinateAction(Long pigId) {
        if (pigId == null) {
            throw new IllegalArgumentException("Argument \"pigId\" is marked as non-null but was passed a null value.");
        } else {
            this.arguments.put("pigId", pigId);
        }
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("pigId")) {
            Long pigId = (Long)this.arguments.get("pigId");
            // Long does not implement Parcelable, so a non-null id always takes the Serializable
            // branch; the Parcelable branch is reached only for a null id.
            if (Parcelable.class.isAssignableFrom(Long.class) || pigId == null) {
                bundle.putParcelable("pigId", (Parcelable)Parcelable.class.cast(pigId));
            } else {
                // Long implements Serializable, so this exception cannot occur for this argument.
                if (!Serializable.class.isAssignableFrom(Long.class)) {
                    throw new UnsupportedOperationException(Long.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }

                bundle.putSerializable("pigId", (Serializable)Serializable.class.cast(pigId));
            }
        }

        return bundle;
    }

    public Long getPigId() {
        return (Long)this.arguments.get("pigId");
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && this.getClass() == other.getClass()) {
            app.ui.VaccinateAction that = (app.ui.VaccinateAction)other;
            // Two instances are unequal if only one holds a pigId entry; otherwise their ids are
            // compared, and two nulls count as equal.
            if (this.arguments.containsKey("pigId") != that.arguments.containsKey("pigId")) {
                return false;
            } else {
                return this.getPigId() == null ? that.getPigId() == null : this.getPigId().equals(that.getPigId());
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // A null pig id contributes 0 to the hash.
        int pigIdHash = 0;
        if (this.getPigId() != null) {
            pigIdHash = this.getPigId().hashCode();
        }

        return e0_2.y(31, pigIdHash, 31, 2131298925);
    }

    @Override
    public String toString() {
        return "Vaccinate(actionId=2131298925){pigId=" + this.getPigId() + "}";
    }

    @Override
    public int getActionId() {
        return 2131298925;
    }
}
