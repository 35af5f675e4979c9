/*
 * Holds the arguments of one navigation action in a string-keyed map and hands them to the
 * navigation library as a Bundle through getArguments. The constructor stores the required target
 * pen id and the pig selection. The source room and pen ids stay absent unless a caller puts them
 * into the public map. equals, hashCode and toString all read through the typed getters, so they
 * see the same entries the Bundle is built from.
 */
package app.ui2;

import android.os.Bundle;
import android.os.Parcelable;

import eu.renrinex.android.PigSelection;

import java.io.Serializable;
import java.util.HashMap;

public final class OnPenSelectedDirections implements androidx.navigation.NavDirections {
    /**
     * Raw map from argument name to boxed value. The getters cast on read, so an entry of the
     * wrong type fails with ClassCastException in the getter, not when it is put.
     */
    public final HashMap arguments = new HashMap<>();

    // Navigation action id.
    @Override
    public final int getActionId() {
        return 2131297734;
    }

    /**
     * Returns null both when the key is absent and when it maps to null; equals tells the two
     * cases apart with containsKey.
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

    /**
     * Unboxes, so it relies on the constructor having stored toPenId; with the key absent it
     * throws NullPointerException.
     */
    public final long getToPenId() {
        return ((Long) this.arguments.get("toPenId")).longValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        OnPenSelectedDirections onPenSelectedDirections = (OnPenSelectedDirections) obj;
        // Presence is compared before value. A map holding fromRoomId as null and a map without
        // that key both give null from the getter, yet they compare unequal here.
        if (this.arguments.containsKey("fromRoomId") != onPenSelectedDirections.arguments.containsKey("fromRoomId")) {
            return false;
        }
        if (getFromRoomId() == null ? onPenSelectedDirections.getFromRoomId() != null : !getFromRoomId().equals(onPenSelectedDirections.getFromRoomId())) {
            return false;
        }
        if (this.arguments.containsKey("fromPenId") != onPenSelectedDirections.arguments.containsKey("fromPenId")) {
            return false;
        }
        if (getFromPenId() == null ? onPenSelectedDirections.getFromPenId() != null : !getFromPenId().equals(onPenSelectedDirections.getFromPenId())) {
            return false;
        }
        if (this.arguments.containsKey("toPenId") != onPenSelectedDirections.arguments.containsKey("toPenId") || getToPenId() != onPenSelectedDirections.getToPenId()) {
            return false;
        }
        if (this.arguments.containsKey("pigSelection") != onPenSelectedDirections.arguments.containsKey("pigSelection")) {
            return false;
        }
        return getPigSelection() == null ? onPenSelectedDirections.getPigSelection() == null : getPigSelection().equals(onPenSelectedDirections.getPigSelection());
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31 in the order fromRoomId, fromPenId, toPenId, then
        // passes the running value to y with the pigSelection hash, 31 and the action id. Example:
        // both source ids null and toPenId 5 give ((0 + 31) * 31 + 0) * 31 + 5 = 29796, and times
        // 31 that is 923676 as the first argument.
        return androidx.lifecycle.e0_2.y(((((getFromRoomId() != null ? getFromRoomId().hashCode() : 0) + 31) * 31
                + (getFromPenId() != null ? getFromPenId().hashCode() : 0)) * 31 + (int) (getToPenId() ^ (getToPenId() >>> 32))) * 31,
                getPigSelection() != null ? getPigSelection().hashCode() : 0, 31, 2131297734);
    }

    // Arguments as a Bundle.
    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("fromRoomId")) {
            Long l4 = (Long) this.arguments.get("fromRoomId");
            // Long does not implement Parcelable but does implement Serializable, so a non-null id
            // goes to putSerializable and a null one goes to putParcelable as null.
            if (Parcelable.class.isAssignableFrom(Long.class) || l4 == null) {
                bundle.putParcelable("fromRoomId", (Parcelable) Parcelable.class.cast(l4));
            } else if (Serializable.class.isAssignableFrom(Long.class)) {
                bundle.putSerializable("fromRoomId", (Serializable) Serializable.class.cast(l4));
            } else {
                throw new UnsupportedOperationException(Long.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // An absent source id is still written as a null entry, so the Bundle always carries
            // both the fromRoomId key and the fromPenId key.
            bundle.putSerializable("fromRoomId", null);
        }
        if (this.arguments.containsKey("fromPenId")) {
            Long l10 = (Long) this.arguments.get("fromPenId");
            if (Parcelable.class.isAssignableFrom(Long.class) || l10 == null) {
                bundle.putParcelable("fromPenId", (Parcelable) Parcelable.class.cast(l10));
            } else if (Serializable.class.isAssignableFrom(Long.class)) {
                bundle.putSerializable("fromPenId", (Serializable) Serializable.class.cast(l10));
            } else {
                throw new UnsupportedOperationException(Long.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            bundle.putSerializable("fromPenId", null);
        }
        // toPenId and pigSelection are written only when present, and toPenId goes in as a
        // primitive long.
        if (this.arguments.containsKey("toPenId")) {
            bundle.putLong("toPenId", ((Long) this.arguments.get("toPenId")).longValue());
        }
        if (this.arguments.containsKey("pigSelection")) {
            PigSelection pigSelection = (PigSelection) this.arguments.get("pigSelection");
            // A null selection, or any selection when PigSelection implements Parcelable, takes
            // the putParcelable branch. Otherwise PigSelection must be Serializable or the call
            // throws UnsupportedOperationException.
            if (!Parcelable.class.isAssignableFrom(PigSelection.class) && pigSelection != null) {
                if (Serializable.class.isAssignableFrom(PigSelection.class)) {
                    bundle.putSerializable("pigSelection", (Serializable) Serializable.class.cast(pigSelection));
                } else {
                    throw new UnsupportedOperationException(PigSelection.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                bundle.putParcelable("pigSelection", (Parcelable) Parcelable.class.cast(pigSelection));
            }
        }
        return bundle;
    }

    @Override
    public final String toString() {
        return "OnPenSelected(actionId=2131297734){fromRoomId=" + getFromRoomId() + ", fromPenId=" + getFromPenId() + ", toPenId=" + getToPenId() + ", pigSelection=" + getPigSelection() + '}';
    }

    /**
     * Only toPenId and pigSelection are stored here. pigSelection may be null, and getArguments
     * still writes it under its key.
     */
    public OnPenSelectedDirections(long j6, PigSelection pigSelection) {
        this.arguments.put("toPenId", Long.valueOf(j6));
        this.arguments.put("pigSelection", pigSelection);
    }
}
