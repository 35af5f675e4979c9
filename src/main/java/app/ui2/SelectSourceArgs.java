/*
 * Navigation directions for the SelectSource action. They carry two optional arguments,
 * returnToDashboard and pigSelection, in a map. getArguments writes both into a Bundle, using
 * false and null when a key is unset. equals compares presence and value per key, while hashCode
 * and toString read through the typed getters.
 */
package app.ui2;

import android.os.Bundle;
import android.os.Parcelable;

import eu.renrinex.android.PigSelection;
import eu.renrinex.android.R;

import java.io.Serializable;
import java.util.HashMap;

public final class SelectSourceArgs implements androidx.navigation.NavDirections {
    /**
     * Keys stay absent until put. getReturnToDashboard unboxes the stored Boolean, so it, hashCode
     * and toString need returnToDashboard to be present.
     */
    public final HashMap arguments = new HashMap();

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        HashMap arguments2 = this.arguments;
        if (arguments2.containsKey("returnToDashboard")) {
            bundle.putBoolean("returnToDashboard", (Boolean) arguments2.get("returnToDashboard"));
        } else {
            bundle.putBoolean("returnToDashboard", false);
        }

        if (arguments2.containsKey("pigSelection")) {
            PigSelection pigSelection = (PigSelection) arguments2.get("pigSelection");
            // The checks test the PigSelection class, not the value. A null value always goes
            // through putParcelable, Parcelable wins over Serializable, and a class with neither
            // throws UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(PigSelection.class) || pigSelection == null) {
                bundle.putParcelable("pigSelection", Parcelable.class.cast(pigSelection));
            } else if (Serializable.class.isAssignableFrom(PigSelection.class)) {
                bundle.putSerializable("pigSelection", Serializable.class.cast(pigSelection));
            } else {
                throw new UnsupportedOperationException(PigSelection.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // An unset selection still writes the key, with a null value.
            bundle.putSerializable("pigSelection", null);
        }

        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.SelectSource;
    }

    public final PigSelection getPigSelection() {
        return (PigSelection) this.arguments.get("pigSelection");
    }

    public final boolean getReturnToDashboard() {
        return (Boolean) this.arguments.get("returnToDashboard");
    }

    @Override
    public final boolean equals(Object obj) {
        boolean check1;
        boolean check2;

        if (this == obj) {
            check1 = true;
        } else {
            check1 = false;
        }
        boolean result = false;
        if (check1) {
            result = true;
        } else {
            check2 = true;
            if (obj != null) {
                if (SelectSourceArgs.class == obj.getClass()) {
                    SelectSourceArgs other = (SelectSourceArgs) obj;
                    HashMap arguments2 = this.arguments;
                    // Presence is compared before values. For example, an instance with
                    // returnToDashboard set to true never equals one without that key.
                    if (arguments2.containsKey("returnToDashboard") != other.arguments.containsKey("returnToDashboard")) {
                        check2 = false;
                    } else if (getReturnToDashboard() != other.getReturnToDashboard()) {
                        check2 = false;
                    } else if (arguments2.containsKey("pigSelection") != other.arguments.containsKey("pigSelection")) {
                        check2 = false;
                    } else if (getPigSelection() != null ? !getPigSelection().equals(other.getPigSelection()) : other.getPigSelection() != null) {
                        check2 = false;
                    }

                    result = check2;
                }
            }
        }

        return result;
    }

    @Override
    public final int hashCode() {
        int returnToDashboardHash;

        if (getReturnToDashboard()) {
            returnToDashboardHash = 1;
        } else {
            returnToDashboardHash = 0;
        }

        // The inputs are the flag and the pigSelection hash, which equals also compares, so equal
        // instances hash the same.
        return androidx.lifecycle.e0_2.y((returnToDashboardHash + 31) * 31, getPigSelection() != null ? getPigSelection().hashCode() : 0, 31, 2131298408);
    }

    @Override
    public final String toString() {
        return "SelectSource(actionId=2131298408){returnToDashboard=" + getReturnToDashboard() + ", pigSelection=" + getPigSelection() + "}";
    }
}
