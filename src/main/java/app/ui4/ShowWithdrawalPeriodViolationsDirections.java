/*
 * Navigation directions for the withdrawal-period violations action, holding an optional pig
 * selection in a map keyed "pigSelection". getArguments turns that map into a Bundle, and equals,
 * hashCode and toString all read the same entry.
 */
package app.ui4;

import android.os.Bundle;
import android.os.Parcelable;

import eu.renrinex.android.PigSelection;
import eu.renrinex.android.R;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

public final class ShowWithdrawalPeriodViolationsDirections implements NavDirections {
    public final HashMap arguments = new HashMap<>();

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        HashMap arguments = this.arguments;
        if (arguments.containsKey("pigSelection")) {
            PigSelection pigSelection = (PigSelection) arguments.get("pigSelection");
            // The value is stored as a Parcelable when PigSelection is Parcelable or the value is
            // null. Otherwise it is stored as a Serializable, and if the type is neither, the call
            // throws.
            if (!Parcelable.class.isAssignableFrom(PigSelection.class) && pigSelection != null) {
                if (!Serializable.class.isAssignableFrom(PigSelection.class)) {
                    throw new UnsupportedOperationException(PigSelection.class.getName()
                            .concat(" must implement Parcelable or Serializable or must be an Enum."));
                }
                bundle.putSerializable("pigSelection", (Serializable) Serializable.class.cast(pigSelection));
                return bundle;
            }
            bundle.putParcelable("pigSelection", (Parcelable) Parcelable.class.cast(pigSelection));
            return bundle;
        }
        // When no selection was ever set, the key is still written with a null value, so the
        // destination always finds the argument.
        bundle.putSerializable("pigSelection", null);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.showWithdrawalPeriodViolations;
    }

    public final PigSelection getPigSelection() {
        return (PigSelection) arguments.get("pigSelection");
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            if (ShowWithdrawalPeriodViolationsDirections.class == o.getClass()) {
                ShowWithdrawalPeriodViolationsDirections other = (ShowWithdrawalPeriodViolationsDirections) o;
                // Two directions differ when only one of them has the key, even if the other
                // stores null, and otherwise they compare the selections with equals.
                if (arguments.containsKey("pigSelection") != other.arguments.containsKey("pigSelection")) {
                    return false;
                }
                if (getPigSelection() != null ? !getPigSelection().equals(other.getPigSelection()) : other.getPigSelection() != null) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the argument hash with the action id
        return androidx.lifecycle.e0_2.y(31, getPigSelection() != null ? getPigSelection().hashCode() : 0, 31, R.id.showWithdrawalPeriodViolations);
    }

    @Override
    public final String toString() {
        return "ShowWithdrawalPeriodViolations(actionId=2131298501){pigSelection=" + getPigSelection() + "}";
    }
}
