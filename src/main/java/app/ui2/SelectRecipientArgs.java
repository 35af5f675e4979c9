/*
 * Navigation directions for the selectRecipient action with two optional arguments,
 * returnToDashboard and pigSelection, kept in a map that callers fill directly. getArguments
 * writes defaults for missing keys, false and null, while the getters and equality read the map as
 * it stands.
 */
package app.ui2;

import android.os.Bundle;
import android.os.Parcelable;

import eu.renrinex.android.PigSelection;
import eu.renrinex.android.R;

import java.io.Serializable;
import java.util.HashMap;

public final class SelectRecipientArgs implements androidx.navigation.NavDirections {
    public final HashMap args = new HashMap();
    /** args under the name the dashboard click listener fills. */
    public final HashMap arguments = args;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || SelectRecipientArgs.class != obj.getClass()) {
            return false;
        }
        SelectRecipientArgs selectRecipientArgs = (SelectRecipientArgs) obj;
        // The flag is compared for presence and value, then the selection for presence; any
        // mismatch returns false before the selections themselves are compared.
        if (this.args.containsKey("returnToDashboard") != selectRecipientArgs.args.containsKey("returnToDashboard") || getReturnToDashboard() != selectRecipientArgs.getReturnToDashboard() || this.args.containsKey("pigSelection") != selectRecipientArgs.args.containsKey("pigSelection")) {
            return false;
        }
        // Two null selections are equal; otherwise PigSelection.equals decides.
        if (getPigSelection() == null ? selectRecipientArgs.getPigSelection() == null : getPigSelection().equals(selectRecipientArgs.getPigSelection())) {
            return true;
        }
        return false;
    }

    @Override
    public int getActionId() {
        return R.id.selectRecipient;
    }

    public PigSelection getPigSelection() {
        return (PigSelection) this.args.get("pigSelection");
    }

    public boolean getReturnToDashboard() {
        // Unboxes the stored Boolean, so the key must be present; equals, hashCode and toString
        // all call this.
        return ((Boolean) this.args.get("returnToDashboard")).booleanValue();
    }

    public int hashCode() {
        // Starts from (flag + 31) * 31 with true as 1; for example, true gives 32 * 31 = 992,
        // which is passed on with the selection hash (0 for null), 31 and the action id.
        return androidx.lifecycle.e0_2.y(((getReturnToDashboard() ? 1 : 0) + 31) * 31, getPigSelection() != null ? getPigSelection().hashCode() : 0, 31, R.id.selectRecipient);
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.args.containsKey("returnToDashboard")) {
            bundle.putBoolean("returnToDashboard", ((Boolean) this.args.get("returnToDashboard")).booleanValue());
        } else {
            // A missing flag is written as false, so the destination always receives the key.
            bundle.putBoolean("returnToDashboard", false);
        }
        if (this.args.containsKey("pigSelection")) {
            PigSelection pigSelection = (PigSelection) this.args.get("pigSelection");
            // A non-null selection is stored as Parcelable if its class implements that, else as
            // Serializable; null goes through putParcelable.
            if (Parcelable.class.isAssignableFrom(PigSelection.class) || pigSelection == null) {
                bundle.putParcelable("pigSelection", (Parcelable) Parcelable.class.cast(pigSelection));
            } else if (Serializable.class.isAssignableFrom(PigSelection.class)) {
                bundle.putSerializable("pigSelection", (Serializable) Serializable.class.cast(pigSelection));
            } else {
                throw new UnsupportedOperationException(PigSelection.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // A missing selection is still written, as null.
            bundle.putSerializable("pigSelection", null);
        }
        return bundle;
    }

    public String toString() {
        return "SelectRecipient(actionId=" + R.id.selectRecipient + "){returnToDashboard=" + getReturnToDashboard() + ", pigSelection=" + getPigSelection() + "}";
    }
}
