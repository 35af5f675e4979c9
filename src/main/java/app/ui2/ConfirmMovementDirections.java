/*
 * Describes one navigation action with a fixed action id and up to four arguments kept in a shared
 * map. The constructor sets the required toPenId and pigSelection. The optional fromRoomId and
 * fromPenId enter the map only when written into it directly, for instance through params.
 * getArguments turns the map into a Bundle for the navigation library, while equals, hashCode and
 * toString compare or print the same four keys through the typed getters.
 */
package app.ui2;

import android.os.Bundle;
import android.os.Parcelable;

import eu.renrinex.android.PigSelection;

import java.io.Serializable;
import java.util.HashMap;

public final class ConfirmMovementDirections implements androidx.navigation.NavDirections {
    public final HashMap arguments = new HashMap();
    /** arguments under the name the balance move-out adds the source location to. */
    public final HashMap params = arguments;

    /**
     * toPenId is boxed into the map before pigSelection is checked, and a null pigSelection throws
     * IllegalArgumentException, so a built instance always holds both keys.
     */
    public ConfirmMovementDirections(long toPenId, PigSelection pigSelection) {
        this.arguments.put("toPenId", Long.valueOf(toPenId));
        if (pigSelection != null) {
            this.arguments.put("pigSelection", pigSelection);
            return;
        }
        throw new IllegalArgumentException("Argument \"pigSelection\" is marked as non-null but was passed a null value.");
    }

    @Override
    public final int getActionId() {
        // hashCode and toString embed this same constant, so the three must change together.
        return 2131296722;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        HashMap arguments = this.arguments;
        // An absent fromRoomId is still written as a null entry, so the bundle always carries the
        // key.
        if (arguments.containsKey("fromRoomId")) {
            Long fromRoomId = (Long) arguments.get("fromRoomId");
            // Long implements Serializable but not Parcelable, so a non-null id takes the
            // putSerializable branch; only a null value takes putParcelable, where casting null is
            // allowed.
            if (Parcelable.class.isAssignableFrom(Long.class) || fromRoomId == null) {
                bundle.putParcelable("fromRoomId", (Parcelable) Parcelable.class.cast(fromRoomId));
            } else if (Serializable.class.isAssignableFrom(Long.class)) {
                bundle.putSerializable("fromRoomId", (Serializable) Serializable.class.cast(fromRoomId));
            } else {
                throw new UnsupportedOperationException(Long.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            bundle.putSerializable("fromRoomId", null);
        }
        if (arguments.containsKey("fromPenId")) {
            Long fromPenId = (Long) arguments.get("fromPenId");
            if (Parcelable.class.isAssignableFrom(Long.class) || fromPenId == null) {
                bundle.putParcelable("fromPenId", (Parcelable) Parcelable.class.cast(fromPenId));
            } else if (Serializable.class.isAssignableFrom(Long.class)) {
                bundle.putSerializable("fromPenId", (Serializable) Serializable.class.cast(fromPenId));
            } else {
                throw new UnsupportedOperationException(Long.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            bundle.putSerializable("fromPenId", null);
        }
        if (arguments.containsKey("toPenId")) {
            // Stored as a primitive long, and the key is always present after construction.
            bundle.putLong("toPenId", ((Long) arguments.get("toPenId")).longValue());
        }
        if (arguments.containsKey("pigSelection")) {
            PigSelection pigSelection = (PigSelection) arguments.get("pigSelection");
            // The branch depends on whether PigSelection implements Parcelable, which is
            // preferred, or Serializable; if it implements neither, UnsupportedOperationException
            // is thrown.
            if (Parcelable.class.isAssignableFrom(PigSelection.class) || pigSelection == null) {
                bundle.putParcelable("pigSelection", (Parcelable) Parcelable.class.cast(pigSelection));
            } else if (Serializable.class.isAssignableFrom(PigSelection.class)) {
                bundle.putSerializable("pigSelection", (Serializable) Serializable.class.cast(pigSelection));
            } else {
                throw new UnsupportedOperationException(PigSelection.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    /**
     * Returns null both when fromPenId was never set and when it was set to null.
     */
    public final Long getFromPenId() {
        return (Long) this.arguments.get("fromPenId");
    }

    public final Long getFromRoomId() {
        return (Long) this.arguments.get("fromRoomId");
    }

    public final PigSelection getPigSelection() {
        return (PigSelection) this.arguments.get("pigSelection");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ConfirmMovementDirections other = (ConfirmMovementDirections) obj;
        HashMap arguments = this.arguments;
        boolean containsKey = arguments.containsKey("fromRoomId");
        HashMap otherArguments = other.arguments;
        if (containsKey != otherArguments.containsKey("fromRoomId")) {
            return false;
        }
        // Null-safe comparison: two null ids are equal, while a null and a non-null id are not.
        if (getFromRoomId() != null ? !getFromRoomId().equals(other.getFromRoomId()) : other.getFromRoomId() != null) {
            return false;
        }
        if (arguments.containsKey("fromPenId") != otherArguments.containsKey("fromPenId")) {
            return false;
        }
        if (getFromPenId() != null ? !getFromPenId().equals(other.getFromPenId()) : other.getFromPenId() != null) {
            return false;
        }
        // toPenId is compared as primitive longs, which unboxes the values from both maps.
        if (arguments.containsKey("toPenId") != otherArguments.containsKey("toPenId") || getToPenId() != other.getToPenId() || arguments.containsKey("pigSelection") != otherArguments.containsKey("pigSelection")) {
            return false;
        }
        if (getPigSelection() != null ? !getPigSelection().equals(other.getPigSelection()) : other.getPigSelection() != null) {
            return false;
        }
        return true;
    }

    public final long getToPenId() {
        // Unboxes, so it throws NullPointerException if toPenId is missing; the constructor always
        // sets it.
        return ((Long) this.arguments.get("toPenId")).longValue();
    }

    @Override
    public final int hashCode() {
        int fromRoomIdHash;
        int fromPenIdHash;
        if (getFromRoomId() != null) {
            fromRoomIdHash = getFromRoomId().hashCode();
        } else {
            fromRoomIdHash = 0;
        }
        if (getFromPenId() != null) {
            fromPenIdHash = getFromPenId().hashCode();
        } else {
            fromPenIdHash = 0;
        }
        // The first argument folds fromRoomId, fromPenId and toPenId with multiplier 31, using 0
        // for nulls; for null ids and toPenId 7 it is ((31·31 + 0)·31 + 7)·31 = 923738.
        return androidx.lifecycle.e0_2.y(((((((fromRoomIdHash + 31) * 31) + fromPenIdHash) * 31) + ((int) (getToPenId() ^ (getToPenId() >>> 32)))) * 31), getPigSelection() != null ? getPigSelection().hashCode() : 0, 31, 2131296722);
    }

    @Override
    public final String toString() {
        return "ConfirmMovement(actionId=2131296722){fromRoomId=" + getFromRoomId() + ", fromPenId=" + getFromPenId() + ", toPenId=" + getToPenId() + ", pigSelection=" + getPigSelection() + "}";
    }
}
