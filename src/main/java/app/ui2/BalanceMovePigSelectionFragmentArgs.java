/*
 * Reads a navigation argument bundle into a map and exposes each entry through a typed getter.
 * fromBundle is the only code that fills the map. fromRoomId and fromPenId are optional and are
 * stored as null when absent, while a missing toPenId or pigSelection makes it throw
 * IllegalArgumentException. equals, hashCode and toString all read through the getters, so two
 * instances built from bundles holding the same four values compare equal.
 */
package app.ui2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import app.databinding.adapters.ViewUtils;
import eu.renrinex.android.PigSelection;

import java.io.Serializable;
import java.util.HashMap;

public final class BalanceMovePigSelectionFragmentArgs implements NavArgs {
    /**
     * Keyed by argument name. The values are a Long, a Long, a boxed long and a PigSelection. An
     * instance made with the default constructor starts with an empty map.
     */
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    @NonNull
    public static BalanceMovePigSelectionFragmentArgs fromBundle(@NonNull Bundle bundle) {
        BalanceMovePigSelectionFragmentArgs __result = new BalanceMovePigSelectionFragmentArgs();
        if (ViewUtils.containsArgument(bundle, BalanceMovePigSelectionFragmentArgs.class, "fromRoomId")) {
            Long fromRoomId;
            // Long implements Serializable, so this test holds and the value is read with
            // bundle.get and cast. A stored value of another type makes the cast throw
            // ClassCastException.
            if (Parcelable.class.isAssignableFrom(Long.class) || Serializable.class.isAssignableFrom(Long.class)) {
                fromRoomId = (Long) bundle.get("fromRoomId");
            } else {
                throw new UnsupportedOperationException(Long.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            __result.arguments.put("fromRoomId", fromRoomId);
        } else {
            // An absent optional id is stored as an explicit null, so containsKey is true for it
            // in every instance built here, and equals depends on that.
            __result.arguments.put("fromRoomId", null);
        }
        if (bundle.containsKey("fromPenId")) {
            Long fromPenId;
            if (Parcelable.class.isAssignableFrom(Long.class) || Serializable.class.isAssignableFrom(Long.class)) {
                fromPenId = (Long) bundle.get("fromPenId");
            } else {
                throw new UnsupportedOperationException(Long.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            __result.arguments.put("fromPenId", fromPenId);
        } else {
            __result.arguments.put("fromPenId", null);
        }
        if (bundle.containsKey("toPenId")) {
            long toPenId;
            // getLong returns a primitive, which is boxed when it is put into the map.
            toPenId = bundle.getLong("toPenId");
            __result.arguments.put("toPenId", toPenId);
        } else {
            throw new IllegalArgumentException("Required argument \"toPenId\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("pigSelection")) {
            PigSelection pigSelection;
            if (Parcelable.class.isAssignableFrom(PigSelection.class) || Serializable.class.isAssignableFrom(PigSelection.class)) {
                pigSelection = (PigSelection) bundle.get("pigSelection");
            } else {
                throw new UnsupportedOperationException(PigSelection.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // The key may be present and still hold null. That case is rejected here, so
            // getPigSelection never returns null on an instance built by fromBundle.
            if (pigSelection == null) {
                throw new IllegalArgumentException("Argument \"pigSelection\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("pigSelection", pigSelection);
        } else {
            throw new IllegalArgumentException("Required argument \"pigSelection\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public final Long getFromRoomId() {
        return (Long) arguments.get("fromRoomId");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public final Long getFromPenId() {
        return (Long) arguments.get("fromPenId");
    }

    @SuppressWarnings("unchecked")
    public final long getToPenId() {
        // Unboxes the stored Long. On an instance whose map lacks toPenId, this throws
        // NullPointerException.
        return (long) arguments.get("toPenId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public final PigSelection getPigSelection() {
        return (PigSelection) arguments.get("pigSelection");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        BalanceMovePigSelectionFragmentArgs that = (BalanceMovePigSelectionFragmentArgs) object;
        // Key presence is compared before the value, so an entry stored as null differs from a
        // missing entry.
        if (arguments.containsKey("fromRoomId") != that.arguments.containsKey("fromRoomId")) {
            return false;
        }
        if (getFromRoomId() != null ? !getFromRoomId().equals(that.getFromRoomId()) : that.getFromRoomId() != null) {
            return false;
        }
        if (arguments.containsKey("fromPenId") != that.arguments.containsKey("fromPenId")) {
            return false;
        }
        if (getFromPenId() != null ? !getFromPenId().equals(that.getFromPenId()) : that.getFromPenId() != null) {
            return false;
        }
        if (arguments.containsKey("toPenId") != that.arguments.containsKey("toPenId")) {
            return false;
        }
        if (getToPenId() != that.getToPenId()) {
            return false;
        }
        if (arguments.containsKey("pigSelection") != that.arguments.containsKey("pigSelection")) {
            return false;
        }
        if (getPigSelection() != null ? !getPigSelection().equals(that.getPigSelection()) : that.getPigSelection() != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = 1;
        // Uses the usual 31-multiplier combination seeded with 1. A null id adds 0.
        result = 31 * result + (getFromRoomId() != null ? getFromRoomId().hashCode() : 0);
        result = 31 * result + (getFromPenId() != null ? getFromPenId().hashCode() : 0);
        // Folds the 64-bit id into an int by XORing its high and low halves. For toPenId 5 this
        // gives 5. For 4294967297 (high word 1, low word 1) it gives 0.
        result = 31 * result + (int) (getToPenId() ^ (getToPenId() >>> 32));
        result = 31 * result + (getPigSelection() != null ? getPigSelection().hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "BalanceMovePigSelectionFragmentArgs{" +
                "fromRoomId=" + getFromRoomId() +
                ", fromPenId=" + getFromPenId() +
                ", toPenId=" + getToPenId() +
                ", pigSelection=" + getPigSelection() +
                "}";
    }
}
