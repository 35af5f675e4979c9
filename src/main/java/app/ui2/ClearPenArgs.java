/*
 * Navigation directions for the clear pen action, carrying a single PigSelection argument. The
 * constructor stores it in the arguments map, and getArguments copies it into a Bundle as a
 * Parcelable or a Serializable, depending on which interface PigSelection implements. equals and
 * hashCode compare only that argument, since the action id is a constant.
 */
package app.ui2;

import android.os.Bundle;
import android.os.Parcelable;

import eu.renrinex.android.PigSelection;
import eu.renrinex.android.R;

import java.io.Serializable;
import java.util.HashMap;

public final class ClearPenArgs implements androidx.navigation.NavDirections {
    /**
     * Raw map keyed by argument name; "pigSelection" is the only key ever put.
     */
    public final HashMap arguments = new HashMap<>();

    public ClearPenArgs(PigSelection pigSelection) {
        arguments.put("pigSelection", pigSelection);
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("pigSelection")) {
            PigSelection pigSelection = (PigSelection) this.arguments.get("pigSelection");
            // The test is on the PigSelection class, not the value, so the same branch is taken on
            // every call. A null value also goes through putParcelable.
            if (Parcelable.class.isAssignableFrom(PigSelection.class) || pigSelection == null) {
                bundle.putParcelable("pigSelection", (Parcelable) Parcelable.class.cast(pigSelection));
            } else if (Serializable.class.isAssignableFrom(PigSelection.class)) {
                bundle.putSerializable("pigSelection", (Serializable) Serializable.class.cast(pigSelection));
            } else {
                // Reached only if PigSelection implements neither interface; the throw then
                // happens whenever directions are built.
                throw new UnsupportedOperationException(PigSelection.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_clearPen;
    }

    public final PigSelection getPigSelection() {
        return (PigSelection) this.arguments.get("pigSelection");
    }

    @Override
    public final int hashCode() {
        // Mixes the selection's hash (0 when it is null) with the constant action id.
        return androidx.lifecycle.e0_2.y(31, getPigSelection() != null ? getPigSelection().hashCode() : 0, 31, getActionId());
    }

    @Override
    public final String toString() {
        return "ClearPen(actionId=" + getActionId() + "){pigSelection=" + getPigSelection() + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact same class, so subclasses never compare equal.
        if (obj == null || ClearPenArgs.class != obj.getClass()) {
            return false;
        }
        ClearPenArgs clearPenArgs = (ClearPenArgs) obj;
        // Two instances differ if only one of them holds the key, even if both would return null.
        if (this.arguments.containsKey("pigSelection") != clearPenArgs.arguments.containsKey("pigSelection")) {
            return false;
        }
        if (getPigSelection() == null ? clearPenArgs.getPigSelection() == null : getPigSelection().equals(clearPenArgs.getPigSelection())) {
            return true;
        }
        return false;
    }
}
