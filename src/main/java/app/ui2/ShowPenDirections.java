/*
 * Describes a navigation action that carries one required pen id under the key "penId". The
 * constructor rejects a null id and stores it in the argument map; getArguments copies it into a
 * Bundle for the navigation library; equals, hashCode and toString all use the id together with
 * the fixed action id.
 */
package app.ui2;

import android.os.Bundle;
import android.os.Parcelable;


import java.io.Serializable;
import java.util.HashMap;

public final class ShowPenDirections implements androidx.navigation.NavDirections {
    public final HashMap arguments = new HashMap();

    public ShowPenDirections(Long l) {
        // The check runs at construction, so the id the constructor stores is never null.
        if (l == null) {
            throw new IllegalArgumentException("Argument \"penId\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("penId", l);
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        HashMap hashMap = this.arguments;
        if (hashMap.containsKey("penId")) {
            Long l = (Long) hashMap.get("penId");
            // Long is not Parcelable but is Serializable, so a stored id takes the putSerializable
            // branch; the Parcelable branch is taken only for a null value.
            if (Parcelable.class.isAssignableFrom(Long.class) || l == null) {
                bundle.putParcelable("penId", (Parcelable) Parcelable.class.cast(l));
                return bundle;
            } else if (Serializable.class.isAssignableFrom(Long.class)) {
                bundle.putSerializable("penId", (Serializable) Serializable.class.cast(l));
            } else {
                throw new UnsupportedOperationException(Long.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        return bundle;
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return 2131298484;
    }

    public final Long getPenId() {
        return (Long) this.arguments.get("penId");
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && ShowPenDirections.class == obj.getClass()) {
            ShowPenDirections showPenDirections = (ShowPenDirections) obj;
            if (this.arguments.containsKey("penId") != showPenDirections.arguments.containsKey("penId")) {
                return false;
            }
            // Ids are compared by value with equals, and two null ids count as equal.
            if (getPenId() != null ? !getPenId().equals(showPenDirections.getPenId()) : showPenDirections.getPenId() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // A null id contributes 0 to the hash, in line with equals treating two null ids as equal.
        return androidx.lifecycle.e0_2.y(31, getPenId() != null ? getPenId().hashCode() : 0, 31, 2131298484);
    }

    public final String toString() {
        return "ShowPen(actionId=2131298484){penId=" + getPenId() + "}";
    }
}
