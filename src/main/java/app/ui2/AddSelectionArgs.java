/*
 * Navigation direction for the add-selection action that carries a PigSelection and an optional
 * array of pig ids in a string-keyed map. The constructor stores only the selection. getArguments
 * turns the map into a Bundle for the navigator, and equality, hashing and toString all read the
 * same map through the two getters.
 */
package app.ui2;

import eu.renrinex.android.PigSelection;
import eu.renrinex.android.R;

public final class AddSelectionArgs implements androidx.navigation.NavDirections {
    /**
     * Public and mutable. This class never puts "ignoredWithdrawalPeriodPigIds", so that key
     * exists only if other code adds it here.
     */
    public final java.util.HashMap values = new java.util.HashMap();

    public AddSelectionArgs(PigSelection pigSelection) {
        this.values.put("pigSelection", pigSelection);
    }

    @Override
    public final android.os.Bundle getArguments() {
        android.os.Bundle bundle = new android.os.Bundle();
        if (this.values.containsKey("pigSelection")) {
            PigSelection pigSelection = (PigSelection) this.values.get("pigSelection");
            // The declared type PigSelection decides the path, not the value. A null value always
            // goes through putParcelable. A non-null value is written as Parcelable if the type
            // implements it, else as Serializable, else the call throws
            // UnsupportedOperationException.
            if (android.os.Parcelable.class.isAssignableFrom(PigSelection.class) || pigSelection == null) {
                bundle.putParcelable("pigSelection", (android.os.Parcelable) android.os.Parcelable.class.cast(pigSelection));
            } else if (java.io.Serializable.class.isAssignableFrom(PigSelection.class)) {
                bundle.putSerializable("pigSelection", (java.io.Serializable) java.io.Serializable.class.cast(pigSelection));
            } else {
                throw new UnsupportedOperationException(PigSelection.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        // The key is written either way. When absent it holds a null array, so a receiver finds
        // the key but no ids.
        if (this.values.containsKey("ignoredWithdrawalPeriodPigIds")) {
            bundle.putLongArray("ignoredWithdrawalPeriodPigIds", (long[]) this.values.get("ignoredWithdrawalPeriodPigIds"));
        } else {
            bundle.putLongArray("ignoredWithdrawalPeriodPigIds", null);
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_addSelection;
    }

    public final long[] getIgnoredWithdrawalPeriodPigIds() {
        return (long[]) this.values.get("ignoredWithdrawalPeriodPigIds");
    }

    public final PigSelection getPigSelection() {
        return (PigSelection) this.values.get("pigSelection");
    }

    public final boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        AddSelectionArgs addSelectionArgs = (AddSelectionArgs) obj;
        // Key presence is compared before the values, so a missing key and a key stored with null
        // count as different.
        if (this.values.containsKey("pigSelection") != addSelectionArgs.values.containsKey("pigSelection")) {
            return false;
        }
        if (getPigSelection() == null ? addSelectionArgs.getPigSelection() == null : getPigSelection().equals(addSelectionArgs.getPigSelection())) {
            if (this.values.containsKey("ignoredWithdrawalPeriodPigIds") != addSelectionArgs.values.containsKey("ignoredWithdrawalPeriodPigIds")) {
                return false;
            }
            // Arrays.equals compares the contents, and two null arrays are equal.
            return java.util.Arrays.equals(getIgnoredWithdrawalPeriodPigIds(), addSelectionArgs.getIgnoredWithdrawalPeriodPigIds());
        }
        return false;
    }

    public final int hashCode() {
        // Trace: ((selectionHash + 31) * 31 + idsHash) * 31 + actionId, with null counting as 0.
        // With both values null this gives 29791 + actionId.
        return (java.util.Arrays.hashCode(getIgnoredWithdrawalPeriodPigIds()) + (((getPigSelection() != null ? getPigSelection().hashCode() : 0) + 31) * 31)) * 31 + R.id.action_addSelection;
    }

    public final String toString() {
        return "AddSelection(actionId=2131296355){pigSelection=" + getPigSelection() + ", ignoredWithdrawalPeriodPigIds=" + getIgnoredWithdrawalPeriodPigIds() + "}";
    }
}
