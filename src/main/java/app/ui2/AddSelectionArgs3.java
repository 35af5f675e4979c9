/*
 * Navigation directions for one fixed action, carrying a PigSelection and an optional array of
 * ignored withdrawal-period pig ids. Both values live in one map. getArguments turns that map into
 * a Bundle. equals, hashCode and toString all read the values through the getters.
 */
package app.ui2;

import android.os.Bundle;
import android.os.Parcelable;

import eu.renrinex.android.PigSelection;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

public final class AddSelectionArgs3 implements androidx.navigation.NavDirections {
    /**
     * A key counts as set only if it is present here; equals compares presence separately from
     * value, so an absent key and a stored null differ.
     */
    public final HashMap values = new HashMap();

    public AddSelectionArgs3(PigSelection pigSelection) {
        values.put("pigSelection", pigSelection);
    }

    /**
     * Returns null when the key is absent; equals and hashCode rely on that.
     */
    public final long[] getIgnoredWithdrawalPeriodPigIds() {
        return (long[]) this.values.get("ignoredWithdrawalPeriodPigIds");
    }

    public final PigSelection getPigSelection() {
        return (PigSelection) this.values.get("pigSelection");
    }

    @Override
    public final Bundle getArguments() {
        Bundle __result = new Bundle();
        if (this.values.containsKey("pigSelection")) {
            PigSelection pigSelection = (PigSelection) this.values.get("pigSelection");
            // A null selection also takes the Parcelable branch, so it is stored as a null
            // Parcelable and is never checked against Serializable.
            if (Parcelable.class.isAssignableFrom(PigSelection.class) || pigSelection == null) {
                __result.putParcelable("pigSelection", (Parcelable) Parcelable.class.cast(pigSelection));
            } else {
                if (Serializable.class.isAssignableFrom(PigSelection.class)) {
                    __result.putSerializable("pigSelection", (Serializable) Serializable.class.cast(pigSelection));
                } else {
                    // Reached only when PigSelection implements neither Parcelable nor
                    // Serializable, so a non-null value cannot be put in the Bundle.
                    throw new UnsupportedOperationException(PigSelection.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
        }
        // The array key is always written to the Bundle, as null when unset, so the receiver
        // always finds the key.
        if (this.values.containsKey("ignoredWithdrawalPeriodPigIds")) {
            __result.putLongArray("ignoredWithdrawalPeriodPigIds", (long[]) this.values.get("ignoredWithdrawalPeriodPigIds"));
        } else {
            __result.putLongArray("ignoredWithdrawalPeriodPigIds", null);
        }
        return __result;
    }

    @Override
    public final int getActionId() {
        // Fixed navigation action id; hashCode mixes it in and toString prints it.
        return 2131296355;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        AddSelectionArgs3 that = (AddSelectionArgs3) object;
        if (this.values.containsKey("pigSelection") != that.values.containsKey("pigSelection")) {
            return false;
        }
        if (getPigSelection() != null) {
            if (!getPigSelection().equals(that.getPigSelection())) {
                return false;
            }
        } else if (that.getPigSelection() != null) {
            return false;
        }
        if (this.values.containsKey("ignoredWithdrawalPeriodPigIds") != that.values.containsKey("ignoredWithdrawalPeriodPigIds")) {
            return false;
        }
        if (getIgnoredWithdrawalPeriodPigIds() != null) {
            if (!Arrays.equals(getIgnoredWithdrawalPeriodPigIds(), that.getIgnoredWithdrawalPeriodPigIds())) {
                return false;
            }
        } else if (that.getIgnoredWithdrawalPeriodPigIds() != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Seed 31 plus the selection hash, or 0 for null; e.g. a null selection and null array
        // give 31, then 31*(31*31+0)+actionId = 29791+actionId.
        int result = (31 * 1) + (getPigSelection() != null ? getPigSelection().hashCode() : 0);
        // Arrays.hashCode hashes the array by content and returns 0 for null, which matches the
        // content comparison done in equals.
        return (31 * ((31 * result) + Arrays.hashCode(getIgnoredWithdrawalPeriodPigIds()))) + getActionId();
    }

    @Override
    public final String toString() {
        // The array is concatenated directly, so it appears as its identity string rather than its
        // elements.
        return "AddSelection(actionId=" + getActionId() + "){pigSelection=" + getPigSelection() + ", ignoredWithdrawalPeriodPigIds=" + getIgnoredWithdrawalPeriodPigIds() + "}";
    }
}
