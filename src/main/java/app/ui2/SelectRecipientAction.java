/*
 * Describes a navigation action with a returnToDashboard flag and an optional PigSelection. The
 * class declares no constructor, so both values are put into the public arguments map under their
 * names. getArguments turns that map into a Bundle, while equals, hashCode and toString read
 * through the getters.
 */
package app.ui2;

import android.os.Bundle;
import android.os.Parcelable;

import eu.renrinex.android.PigSelection;

import java.io.Serializable;
import java.util.HashMap;

public final class SelectRecipientAction implements androidx.navigation.NavDirections {
    public final HashMap arguments = new HashMap();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SelectRecipientAction selectRecipientAction = (SelectRecipientAction) obj;
        // The flag is compared as a primitive boolean, so both sides must hold returnToDashboard,
        // and the pigSelection key's presence is checked before its value.
        if (this.arguments.containsKey("returnToDashboard") != selectRecipientAction.arguments.containsKey("returnToDashboard") || getReturnToDashboard() != selectRecipientAction.getReturnToDashboard() || this.arguments.containsKey("pigSelection") != selectRecipientAction.arguments.containsKey("pigSelection")) {
            return false;
        }
        if (getPigSelection() == null ? selectRecipientAction.getPigSelection() == null : getPigSelection().equals(selectRecipientAction.getPigSelection())) {
            return true;
        }
        return false;
    }

    @Override
    public int getActionId() {
        return 2131298404;
    }

    public PigSelection getPigSelection() {
        return (PigSelection) this.arguments.get("pigSelection");
    }

    public boolean getReturnToDashboard() {
        // Unboxes the stored Boolean, so a value must already be under returnToDashboard; equals,
        // hashCode and toString all call this method.
        return ((Boolean) this.arguments.get("returnToDashboard")).booleanValue();
    }

    @Override
    public int hashCode() {
        // true adds 1 and false adds 0 before the multiply, so true gives (1 + 31) * 31 = 992, and
        // a null selection adds 0.
        return androidx.lifecycle.e0_2.y(((getReturnToDashboard() ? 1 : 0) + 31) * 31, getPigSelection() != null ? getPigSelection().hashCode() : 0, 31, 2131298404);
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("returnToDashboard")) {
            bundle.putBoolean("returnToDashboard", ((Boolean) this.arguments.get("returnToDashboard")).booleanValue());
        } else {
            // The Bundle always carries the flag, with false as the default when the key is
            // missing.
            bundle.putBoolean("returnToDashboard", false);
        }
        if (this.arguments.containsKey("pigSelection")) {
            PigSelection pigSelection = (PigSelection) this.arguments.get("pigSelection");
            // A null selection always takes the putParcelable branch, a non-null one is written
            // through whichever interface PigSelection implements, and a missing key is stored as
            // null.
            if (Parcelable.class.isAssignableFrom(PigSelection.class) || pigSelection == null) {
                bundle.putParcelable("pigSelection", (Parcelable) Parcelable.class.cast(pigSelection));
            } else if (Serializable.class.isAssignableFrom(PigSelection.class)) {
                bundle.putSerializable("pigSelection", (Serializable) Serializable.class.cast(pigSelection));
            } else {
                throw new UnsupportedOperationException(PigSelection.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
        } else {
            bundle.putSerializable("pigSelection", (Serializable) null);
        }
        return bundle;
    }

    @Override
    public String toString() {
        return "SelectRecipient(actionId=2131298404){returnToDashboard=" + getReturnToDashboard()
                + ", pigSelection=" + getPigSelection() + "}";
    }
}
