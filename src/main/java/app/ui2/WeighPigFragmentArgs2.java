/*
 * Navigation directions for the weigh_pig action, carrying two optional Long arguments, pigId and
 * previousPigId, in a map. getArguments copies both into a Bundle, equals and hashCode compare
 * them, and toString prints them with the action id.
 */
package app.ui2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.e0_2;

import eu.renrinex.android.R;


import java.io.Serializable;
import java.util.HashMap;

public final class WeighPigFragmentArgs2 implements androidx.navigation.NavDirections {
    /**
     * Only the keys present here count as set arguments. A key may map to null, and equals treats
     * that differently from an absent key.
     */
    public final HashMap arguments = new HashMap<>();

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("pigId")) {
            Long pigId = (Long) this.arguments.get("pigId");
            // Long is Serializable but not Parcelable, so a non-null id is stored with
            // putSerializable. A null id goes through the putParcelable branch and is stored as
            // null.
            if (!Parcelable.class.isAssignableFrom(Long.class) && pigId != null) {
                if (Serializable.class.isAssignableFrom(Long.class)) {
                    bundle.putSerializable("pigId", (Serializable) Serializable.class.cast(pigId));
                } else {
                    throw new UnsupportedOperationException(Long.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                bundle.putParcelable("pigId", (Parcelable) Parcelable.class.cast(pigId));
            }
        } else {
            // An absent argument is still written as null, so the key always exists in the Bundle.
            bundle.putSerializable("pigId", null);
        }
        if (this.arguments.containsKey("previousPigId")) {
            Long previousPigId = (Long) this.arguments.get("previousPigId");
            if (!Parcelable.class.isAssignableFrom(Long.class) && previousPigId != null) {
                if (Serializable.class.isAssignableFrom(Long.class)) {
                    bundle.putSerializable("previousPigId", (Serializable) Serializable.class.cast(previousPigId));
                    // previousPigId is the last argument, so each path returns the finished Bundle
                    // at this point.
                    return bundle;
                }
                throw new UnsupportedOperationException(Long.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            bundle.putParcelable("previousPigId", (Parcelable) Parcelable.class.cast(previousPigId));
            return bundle;
        }
        bundle.putSerializable("previousPigId", null);
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.weigh_pig;
    }

    public Long getPigId() {
        return (Long) this.arguments.get("pigId");
    }

    public Long getPreviousPigId() {
        return (Long) this.arguments.get("previousPigId");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || WeighPigFragmentArgs2.class != obj.getClass()) {
            return false;
        }
        WeighPigFragmentArgs2 other = (WeighPigFragmentArgs2) obj;
        // For each key, presence is compared first and then the value, so a key set to null does
        // not equal a missing key.
        if (this.arguments.containsKey("pigId") != other.arguments.containsKey("pigId")) {
            return false;
        }
        if (getPigId() != null) {
            if (!getPigId().equals(other.getPigId())) {
                return false;
            }
        } else if (other.getPigId() != null) {
            return false;
        }
        if (this.arguments.containsKey("previousPigId") != other.arguments.containsKey("previousPigId")) {
            return false;
        }
        if (getPreviousPigId() != null) {
            if (!getPreviousPigId().equals(other.getPreviousPigId())) {
                return false;
            }
        } else if (other.getPreviousPigId() != null) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Key presence is left out of the hash, which still agrees with equals because equal
        // objects have equal values. Null ids hash as 0. The pig id's hash plus 31, times 31, is
        // passed with the previous pig id's hash, 31 and the action id to e0_2.y.
        return e0_2.y(((getPigId() != null ? getPigId().hashCode() : 0) + 31) * 31, getPreviousPigId() != null ? getPreviousPigId().hashCode() : 0, 31, R.id.weigh_pig);
    }

    public String toString() {
        // Prints the action id and both ids, and shows null for an id that is missing or null.
        return "WeighPig(actionId=" + getActionId() + "){pigId=" + getPigId() + ", previousPigId=" + getPreviousPigId() + "}";
    }
}
