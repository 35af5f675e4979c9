/*
 * Holds a transport recipient screen's navigation arguments in a map: a returnToDashboard flag and
 * an optional pig selection. The values are read from a Bundle and compared by value.
 */
package app.ui2;

import android.os.Bundle;
import android.os.Parcelable;

import app.databinding.adapters.ViewUtils;
import eu.renrinex.android.PigSelection;

import java.io.Serializable;
import java.util.HashMap;

public final class TransportRecipientArgs implements androidx.navigation.NavArgs {
    /**
     * fromBundle always puts both keys, and the flag it stores is never null.
     */
    public final HashMap values;

    public TransportRecipientArgs() {
        this.values = new HashMap();
    }

    public static TransportRecipientArgs fromBundle(Bundle bundle) {
        PigSelection pigSelection;
        TransportRecipientArgs transportRecipientArgs = new TransportRecipientArgs();
        // A missing flag defaults to false. A missing pig selection is stored as null, so both
        // keys are present afterwards.
        if (ViewUtils.hasKey(bundle, TransportRecipientArgs.class, "returnToDashboard")) {
            transportRecipientArgs.values.put("returnToDashboard", Boolean.valueOf(bundle.getBoolean("returnToDashboard")));
        } else {
            transportRecipientArgs.values.put("returnToDashboard", Boolean.FALSE);
        }
        if (!bundle.containsKey("pigSelection")) {
            pigSelection = null;
        } else {
            // The Bundle value is read only for a Parcelable or Serializable type. If PigSelection
            // were neither, UnsupportedOperationException would be thrown before the cast.
            if (!Parcelable.class.isAssignableFrom(PigSelection.class) && !Serializable.class.isAssignableFrom(PigSelection.class)) {
                throw new UnsupportedOperationException(PigSelection.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
            pigSelection = (PigSelection) bundle.get("pigSelection");
        }
        transportRecipientArgs.values.put("pigSelection", pigSelection);
        return transportRecipientArgs;
    }

    public PigSelection getPigSelection() {
        return (PigSelection) this.values.get("pigSelection");
    }

    public boolean getReturnToDashboard() {
        return ((Boolean) this.values.get("returnToDashboard")).booleanValue();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && TransportRecipientArgs.class == obj.getClass()) {
            TransportRecipientArgs transportRecipientArgs = (TransportRecipientArgs) obj;
            // Two instances are equal when they hold the same keys, the same flag, and pig
            // selections that are equal or both null.
            if (this.values.containsKey("returnToDashboard") != transportRecipientArgs.values.containsKey("returnToDashboard") || getReturnToDashboard() != transportRecipientArgs.getReturnToDashboard() || this.values.containsKey("pigSelection") != transportRecipientArgs.values.containsKey("pigSelection")) {
                return false;
            }
            return getPigSelection() == null ? transportRecipientArgs.getPigSelection() == null : getPigSelection().equals(transportRecipientArgs.getPigSelection());
        }
        return false;
    }

    public int hashCode() {
        // Combines the flag and the pig selection's hash. A true flag with a null selection gives
        // (1 + 31) * 31 + 0 = 992; a false flag gives 961.
        return ((getReturnToDashboard() ? 1 : 0) + 31) * 31 + (getPigSelection() != null ? getPigSelection().hashCode() : 0);
    }

    public String toString() {
        return "TransportRecipientFragmentArgs{returnToDashboard=" + getReturnToDashboard() + ", pigSelection=" + getPigSelection() + "}";
    }

    /**
     * The entries are copied into a new map, so later puts on the caller's map don't reach these
     * arguments.
     */
    public TransportRecipientArgs(HashMap hashMap) {
        HashMap map = new HashMap();
        this.values = map;
        map.putAll(hashMap);
    }
}
