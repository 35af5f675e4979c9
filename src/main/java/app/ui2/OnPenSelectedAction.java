/*
 * Describes the navigation action taken after a target pen is chosen, with a required toPenId and
 * PigSelection and an optional fromRoomId and fromPenId. The constructor puts the two required
 * arguments into the public arguments map, and callers may add the optional ones under their
 * names. getArguments turns the map into a Bundle for the Navigation component. equals, hashCode
 * and toString read through the getters, so they agree on which arguments count.
 */
package app.ui2;

import android.os.Bundle;
import android.os.Parcelable;

import eu.renrinex.android.PigSelection;

import java.io.Serializable;
import java.util.HashMap;

public final class OnPenSelectedAction implements androidx.navigation.NavDirections {
    /**
     * Holds toPenId as a Long and pigSelection as a PigSelection from the constructor; fromRoomId
     * and fromPenId, when put, must be Long or null to survive their getters' casts.
     */
    public final HashMap arguments = new HashMap();

    public OnPenSelectedAction(long toPenId, PigSelection pigSelection) {
        // toPenId is boxed and stored before the null check, but a null pigSelection makes the
        // constructor throw, so it never returns an action that lacks pigSelection.
        this.arguments.put("toPenId", Long.valueOf(toPenId));
        if (pigSelection != null) {
            this.arguments.put("pigSelection", pigSelection);
            return;
        }
        throw new IllegalArgumentException("Argument \"pigSelection\" is marked as non-null but was passed a null value.");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        OnPenSelectedAction onPenSelectedAction = (OnPenSelectedAction) obj;
        if (this.arguments.containsKey("fromRoomId") != onPenSelectedAction.arguments.containsKey("fromRoomId")) {
            return false;
        }
        if (getFromRoomId() == null ? onPenSelectedAction.getFromRoomId() != null : !getFromRoomId().equals(onPenSelectedAction.getFromRoomId())) {
            return false;
        }
        if (this.arguments.containsKey("fromPenId") != onPenSelectedAction.arguments.containsKey("fromPenId")) {
            return false;
        }
        if (getFromPenId() == null ? onPenSelectedAction.getFromPenId() != null : !getFromPenId().equals(onPenSelectedAction.getFromPenId())) {
            return false;
        }
        // toPenId is compared as a primitive long that getToPenId unboxes, and the chain also
        // fails as soon as only one side has a pigSelection key.
        if (this.arguments.containsKey("toPenId") != onPenSelectedAction.arguments.containsKey("toPenId") || getToPenId() != onPenSelectedAction.getToPenId() || this.arguments.containsKey("pigSelection") != onPenSelectedAction.arguments.containsKey("pigSelection")) {
            return false;
        }
        if (getPigSelection() == null ? onPenSelectedAction.getPigSelection() == null : getPigSelection().equals(onPenSelectedAction.getPigSelection())) {
            return true;
        }
        return false;
    }

    @Override
    public int getActionId() {
        return 2131297734;
    }

    public Long getFromPenId() {
        return (Long) this.arguments.get("fromPenId");
    }

    public Long getFromRoomId() {
        return (Long) this.arguments.get("fromRoomId");
    }

    public PigSelection getPigSelection() {
        return (PigSelection) this.arguments.get("pigSelection");
    }

    public long getToPenId() {
        // Unboxes the stored Long; the constructor always sets this key, so the value is present
        // unless a caller removes it from the public map.
        return ((Long) this.arguments.get("toPenId")).longValue();
    }

    @Override
    public int hashCode() {
        // The toPenId term folds the 64-bit value into an int the same way Long.hashCode does: for
        // a toPenId of 5 the upper half is 0, giving 5. Null optional ids add 0.
        return androidx.lifecycle.e0_2.y(((((getFromRoomId() != null ? getFromRoomId().hashCode() : 0) + 31) * 31 + (getFromPenId() != null ? getFromPenId().hashCode() : 0)) * 31 + ((int) (getToPenId() ^ (getToPenId() >>> 32)))) * 31, getPigSelection() != null ? getPigSelection().hashCode() : 0, 31, 2131297734);
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("fromRoomId")) {
            Long fromRoomId = (Long) this.arguments.get("fromRoomId");
            // Long is not Parcelable, so a null fromRoomId is written with putParcelable and a
            // non-null one, say 7L, with putSerializable; a missing key is also written as null.
            if (Parcelable.class.isAssignableFrom(Long.class) || fromRoomId == null) {
                bundle.putParcelable("fromRoomId", (Parcelable) Parcelable.class.cast(fromRoomId));
            } else if (Serializable.class.isAssignableFrom(Long.class)) {
                bundle.putSerializable("fromRoomId", (Serializable) Serializable.class.cast(fromRoomId));
            } else {
                throw new UnsupportedOperationException(Long.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
        } else {
            bundle.putSerializable("fromRoomId", (Serializable) null);
        }
        if (this.arguments.containsKey("fromPenId")) {
            Long fromPenId = (Long) this.arguments.get("fromPenId");
            if (Parcelable.class.isAssignableFrom(Long.class) || fromPenId == null) {
                bundle.putParcelable("fromPenId", (Parcelable) Parcelable.class.cast(fromPenId));
            } else if (Serializable.class.isAssignableFrom(Long.class)) {
                bundle.putSerializable("fromPenId", (Serializable) Serializable.class.cast(fromPenId));
            } else {
                throw new UnsupportedOperationException(Long.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
        } else {
            bundle.putSerializable("fromPenId", (Serializable) null);
        }
        if (this.arguments.containsKey("toPenId")) {
            // toPenId is stored with putLong as a primitive, unlike the nullable ids above, and
            // the constructor always sets this key.
            bundle.putLong("toPenId", ((Long) this.arguments.get("toPenId")).longValue());
        }
        if (this.arguments.containsKey("pigSelection")) {
            PigSelection pigSelection = (PigSelection) this.arguments.get("pigSelection");
            // A non-null PigSelection is written as Parcelable or Serializable depending on which
            // interface that class implements; unlike the optional ids, a missing key writes
            // nothing here.
            if (Parcelable.class.isAssignableFrom(PigSelection.class) || pigSelection == null) {
                bundle.putParcelable("pigSelection", (Parcelable) Parcelable.class.cast(pigSelection));
            } else if (Serializable.class.isAssignableFrom(PigSelection.class)) {
                bundle.putSerializable("pigSelection", (Serializable) Serializable.class.cast(pigSelection));
            } else {
                throw new UnsupportedOperationException(PigSelection.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        return bundle;
    }

    @Override
    public String toString() {
        return "OnPenSelected(actionId=2131297734){fromRoomId=" + getFromRoomId() + ", fromPenId=" + getFromPenId()
                + ", toPenId=" + getToPenId() + ", pigSelection=" + getPigSelection() + "}";
    }
}
