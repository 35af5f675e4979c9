/*
 * Navigation directions for one action id that carry a pig selection and an array of pig ids, kept
 * by name in a map and packed into a Bundle on demand. The constructor refuses a null selection.
 * The id array is present only if something has put it into the public map. Equality and hashing
 * compare both entries by presence and by value.
 */
package app.ui4;

import android.os.Bundle;
import android.os.Parcelable;


import eu.renrinex.android.PigSelection;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

public final class AddSelectionArgs implements androidx.navigation.NavDirections {

    public final HashMap arguments = new HashMap();

    public AddSelectionArgs(final PigSelection pigSelection) {
        if (pigSelection != null) {
            this.arguments.put("pigSelection", pigSelection);
            return;
        }
        throw new IllegalArgumentException("Argument \"pigSelection\" is marked as non-null but was passed a null value.");
    }

    @Override
    public Bundle getArguments() {
        final Bundle bundle = new Bundle();
        final HashMap arguments = this.arguments;
        if (arguments.containsKey("pigSelection")) {
            final PigSelection pigSelection = (PigSelection)arguments.get("pigSelection");
            // The branch is chosen from the PigSelection class, not from the instance. A class
            // that implements Parcelable is stored as a parcelable; otherwise it is stored as a
            // serializable, and a class implementing neither throws UnsupportedOperationException.
            // A null value also takes the parcelable branch.
            if (Parcelable.class.isAssignableFrom(PigSelection.class) || pigSelection == null) {
                bundle.putParcelable("pigSelection", (Parcelable)Parcelable.class.cast((Object)pigSelection));
            }
            else {
                if (!Serializable.class.isAssignableFrom(PigSelection.class)) {
                    throw new UnsupportedOperationException(PigSelection.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
                bundle.putSerializable("pigSelection", (Serializable)Serializable.class.cast((Object)pigSelection));
            }
        }
        if (arguments.containsKey("ignoredWithdrawalPeriodPigIds")) {
            bundle.putLongArray("ignoredWithdrawalPeriodPigIds", (long[])arguments.get("ignoredWithdrawalPeriodPigIds"));
        }
        else {
            // The key is written even when the map has no entry, holding a null array, so a reader
            // of the Bundle finds it either way.
            bundle.putLongArray("ignoredWithdrawalPeriodPigIds", (long[])null);
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return 2131296355;
    }

    public long[] getIgnoredWithdrawalPeriodPigIds() {
        return (long[])this.arguments.get("ignoredWithdrawalPeriodPigIds");
    }

    public PigSelection getPigSelection() {
        return (PigSelection)this.arguments.get("pigSelection");
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            if (AddSelectionArgs.class == o.getClass()) {
                final AddSelectionArgs addSelectionArgs = (AddSelectionArgs)o;
                final HashMap arguments = this.arguments;
                if (arguments.containsKey("pigSelection") != addSelectionArgs.arguments.containsKey("pigSelection")) {
                    return false;
                }
                if (this.getPigSelection() != null) {
                    if (!this.getPigSelection().equals(addSelectionArgs.getPigSelection())) {
                        return false;
                    }
                }
                else if (addSelectionArgs.getPigSelection() != null) {
                    return false;
                }
                if (arguments.containsKey("ignoredWithdrawalPeriodPigIds") != addSelectionArgs.arguments.containsKey("ignoredWithdrawalPeriodPigIds")) {
                    return false;
                }
                if (this.getIgnoredWithdrawalPeriodPigIds() != null) {
                    // Arrays are compared by content with Arrays.equals, so two distinct arrays
                    // {1, 2} and {1, 2} count as equal.
                    if (!Arrays.equals(this.getIgnoredWithdrawalPeriodPigIds(), addSelectionArgs.getIgnoredWithdrawalPeriodPigIds())) {
                        return false;
                    }
                }
                else if (addSelectionArgs.getIgnoredWithdrawalPeriodPigIds() != null) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the selection hash, the array's content hash and the action id with factor 31.
        // With both values null, each hash counts as 0 and the result is 31 * 31 * 31 = 29791 plus
        // the action id.
        return (31 * (31 + ((this.getPigSelection() != null) ? this.getPigSelection().hashCode() : 0)) + Arrays.hashCode(this.getIgnoredWithdrawalPeriodPigIds())) * 31 + this.getActionId();
    }

    @Override
    public String toString() {
        return "AddSelection(actionId=" + this.getActionId() + "){pigSelection=" + this.getPigSelection() + ", ignoredWithdrawalPeriodPigIds=" + this.getIgnoredWithdrawalPeriodPigIds() + "}";
    }
}
