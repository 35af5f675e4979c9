/*
 * Carries a non-null PigSelection to the balance move-out destination: the constructor stores it
 * in the arguments map, getArguments packs it into a Bundle, and equality and hash depend only on
 * that selection and the fixed action id.
 */
package app.ui2;

import android.os.Bundle;
import android.os.Parcelable;

import eu.renrinex.android.PigSelection;
import eu.renrinex.android.R;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Navigation to the balance move-out screen (from the pen's pig selection or the scan list),
 * carrying the selected pigs as "pigSelection".
 */
public final class BalanceMoveOutDirections implements androidx.navigation.NavDirections {
    /**
     * Keyed by argument name; the constructor puts only "pigSelection" here.
     */
    public final HashMap arguments = new HashMap<>();

    public BalanceMoveOutDirections(PigSelection pigSelection) {
        // Rejecting null up front lets the getters, equals and hashCode call methods on the stored
        // selection.
        if (pigSelection == null) {
            throw new IllegalArgumentException("Argument \"pigSelection\" is marked as non-null but was passed a null value.");
        }
        arguments.put("pigSelection", pigSelection);
    }

    public final PigSelection getPigSelection() {
        return (PigSelection) this.arguments.get("pigSelection");
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        PigSelection pigSelection = getPigSelection();
        // The test is on the class, not the instance, so every call takes the same branch; a class
        // implementing both interfaces is stored as Parcelable.
        if (Parcelable.class.isAssignableFrom(PigSelection.class)) {
            bundle.putParcelable("pigSelection", (Parcelable) Parcelable.class.cast(pigSelection));
        } else if (Serializable.class.isAssignableFrom(PigSelection.class)) {
            bundle.putSerializable("pigSelection", (Serializable) Serializable.class.cast(pigSelection));
        } else {
            throw new UnsupportedOperationException(PigSelection.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.balancePigSelectionMoveOutFragment;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || BalanceMoveOutDirections.class != obj.getClass()) {
            return false;
        }
        return getPigSelection().equals(((BalanceMoveOutDirections) obj).getPigSelection());
    }

    @Override
    public final int hashCode() {
        // With a selection hash of 1, this is (31 + 1) * 31 + actionId = 992 + actionId.
        return (31 + getPigSelection().hashCode()) * 31 + getActionId();
    }

    @Override
    public final String toString() {
        return "BalancePigSelectionMoveOut(actionId=" + getActionId() + "){pigSelection=" + getPigSelection() + "}";
    }
}
