/*
 * Holds two optional navigation arguments, returnToDashboard and pigSelection, in a map. The map
 * is filled either from a Bundle by fromBundle or from a caller's map by the map constructor.
 * fromBundle always leaves both keys present, falling back to false and null, while the
 * no-argument constructor leaves the map empty. The getters, equals, hashCode and toString then
 * read the map.
 */
package app.ui2;

import android.os.Bundle;
import android.os.Parcelable;

import app.databinding.adapters.ViewUtils;
import eu.renrinex.android.PigSelection;

import java.io.Serializable;
import java.util.HashMap;

public final class TransportSourceFragmentArgs implements androidx.navigation.NavArgs {
    public final HashMap arguments = new HashMap();

    public TransportSourceFragmentArgs() {
    }

    public static TransportSourceFragmentArgs fromBundle(Bundle bundle) {
        TransportSourceFragmentArgs transportSourceFragmentArgs = new TransportSourceFragmentArgs();
        // An absent returnToDashboard defaults to FALSE, so the unboxing getter always has a
        // value.
        if (ViewUtils.hasArgument(bundle, TransportSourceFragmentArgs.class, "returnToDashboard")) {
            transportSourceFragmentArgs.arguments.put("returnToDashboard", Boolean.valueOf(bundle.getBoolean("returnToDashboard")));
        } else {
            transportSourceFragmentArgs.arguments.put("returnToDashboard", Boolean.FALSE);
        }
        // pigSelection presence is checked with containsKey directly; its value is read with
        // bundle.get and cast, and stays null when the key holds null.
        if (bundle.containsKey("pigSelection")) {
            // Only a type implementing Parcelable or Serializable can travel in a Bundle;
            // otherwise UnsupportedOperationException is thrown even though the key exists.
            if (Parcelable.class.isAssignableFrom(PigSelection.class) || Serializable.class.isAssignableFrom(PigSelection.class)) {
                transportSourceFragmentArgs.arguments.put("pigSelection", (PigSelection) bundle.get("pigSelection"));
            } else {
                throw new UnsupportedOperationException(PigSelection.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            transportSourceFragmentArgs.arguments.put("pigSelection", null);
        }
        return transportSourceFragmentArgs;
    }

    public final PigSelection getPigSelection() {
        return (PigSelection) this.arguments.get("pigSelection");
    }

    public final boolean getReturnToDashboard() {
        // Unboxes, so an instance from the no-argument constructor throws NullPointerException
        // here.
        return ((Boolean) this.arguments.get("returnToDashboard")).booleanValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TransportSourceFragmentArgs transportSourceFragmentArgs = (TransportSourceFragmentArgs) obj;
        if (this.arguments.containsKey("returnToDashboard") != transportSourceFragmentArgs.arguments.containsKey("returnToDashboard") || getReturnToDashboard() != transportSourceFragmentArgs.getReturnToDashboard() || this.arguments.containsKey("pigSelection") != transportSourceFragmentArgs.arguments.containsKey("pigSelection")) {
            return false;
        }
        if (getPigSelection() != null) {
            if (!getPigSelection().equals(transportSourceFragmentArgs.getPigSelection())) {
                return false;
            }
        } else if (transportSourceFragmentArgs.getPigSelection() != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int returnToDashboardHash;
        if (getReturnToDashboard()) {
            returnToDashboardHash = 1;
        } else {
            returnToDashboardHash = 0;
        }
        // For returnToDashboard true and no selection, the result is (1 + 31) · 31 + 0 = 992.
        return ((returnToDashboardHash + 31) * 31) + (getPigSelection() != null ? getPigSelection().hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "TransportSourceFragmentArgs{returnToDashboard=" + getReturnToDashboard() + ", pigSelection=" + getPigSelection() + "}";
    }

    /**
     * Copies every entry of the given map into arguments, so later changes to the source map do
     * not show through.
     */
    public TransportSourceFragmentArgs(HashMap map) {
        this.arguments.putAll(map);
    }
}
