/*
 * Typed navigation arguments holding one required, non-null PigSelection under the key
 * "pigSelection". fromBundle validates a bundle into an instance, and equals, hashCode and
 * toString work on that one value.
 */
package app.ui2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import app.databinding.adapters.ViewUtils;
import eu.renrinex.android.PigSelection;

import java.io.Serializable;
import java.util.HashMap;

public final class BalancePigSelectionMoveOutFragmentArgs implements NavArgs {
    public final HashMap arguments;

    public BalancePigSelectionMoveOutFragmentArgs() {
        this.arguments = new HashMap();
    }

    public BalancePigSelectionMoveOutFragmentArgs(HashMap argumentsMap) {
        // Copies the entries, so later changes to the passed map do not reach this instance.
        this.arguments = new HashMap();
        this.arguments.putAll(argumentsMap);
    }

    /**
     * Three checks, each with its own exception. A missing key throws IllegalArgumentException. A
     * PigSelection type that is neither Parcelable nor Serializable throws
     * UnsupportedOperationException. A key that is present but holds null throws
     * IllegalArgumentException.
     */
    public static BalancePigSelectionMoveOutFragmentArgs fromBundle(Bundle bundle) {
        BalancePigSelectionMoveOutFragmentArgs balancePigSelectionMoveOutFragmentArgs = new BalancePigSelectionMoveOutFragmentArgs();
        if (ViewUtils.containsArgument(bundle, BalancePigSelectionMoveOutFragmentArgs.class, "pigSelection")) {
            if (Parcelable.class.isAssignableFrom(PigSelection.class) || Serializable.class.isAssignableFrom(PigSelection.class)) {
                PigSelection pigSelection = (PigSelection) bundle.get("pigSelection");
                if (pigSelection != null) {
                    balancePigSelectionMoveOutFragmentArgs.arguments.put("pigSelection", pigSelection);
                } else {
                    throw new IllegalArgumentException("Argument \"pigSelection\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new UnsupportedOperationException(PigSelection.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"pigSelection\" is missing and does not have an android:defaultValue");
        }
        return balancePigSelectionMoveOutFragmentArgs;
    }

    public final PigSelection getPigSelection() {
        return (PigSelection) this.arguments.get("pigSelection");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || BalancePigSelectionMoveOutFragmentArgs.class != obj.getClass()) {
            return false;
        }
        BalancePigSelectionMoveOutFragmentArgs balancePigSelectionMoveOutFragmentArgs = (BalancePigSelectionMoveOutFragmentArgs) obj;
        // Two instances are equal only when both have the key or both lack it, and then only when
        // their values are equal, with two nulls counting as equal.
        if (this.arguments.containsKey("pigSelection") != balancePigSelectionMoveOutFragmentArgs.arguments.containsKey("pigSelection")) {
            return false;
        }
        if (getPigSelection() != null) {
            if (!getPigSelection().equals(balancePigSelectionMoveOutFragmentArgs.getPigSelection())) {
                return false;
            }
            return true;
        } else if (balancePigSelectionMoveOutFragmentArgs.getPigSelection() != null) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // The result is 31 plus the value's hash, with 0 used for a null value, so equal instances
        // get equal hashes.
        return 31 + (getPigSelection() != null ? getPigSelection().hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "BalancePigSelectionMoveOutFragmentArgs{pigSelection=" + getPigSelection() + "}";
    }
}
