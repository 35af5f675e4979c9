package app.ui2;

import android.os.Bundle;
import android.os.Parcelable;

import eu.renrinex.android.PigSelection;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Navigation directions with a fixed action id and two arguments, pigSelection and sendTransport,
 * kept in a HashMap. getArguments turns the map into a Bundle and supplies defaults for missing
 * keys, while equals, hashCode and toString work on the same two values. Nothing in this class
 * puts entries into the map, so it starts empty.
 */
public final class ShowViolationsAction implements androidx.navigation.NavDirections {
    /**
     * Keyed by "pigSelection" and "sendTransport". getSendTransport unboxes the stored Boolean, so
     * it throws NullPointerException while "sendTransport" is absent.
     */
    public final HashMap arguments;

    public ShowViolationsAction() {
        this.arguments = new HashMap();
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("pigSelection")) {
            PigSelection pigSelection = (PigSelection) this.arguments.get("pigSelection");
            // A null value is written through the Parcelable branch even if PigSelection is not
            // Parcelable. A non-null value uses Parcelable if possible, else Serializable, else
            // the method throws.
            if (Parcelable.class.isAssignableFrom(PigSelection.class) || pigSelection == null) {
                bundle.putParcelable("pigSelection", (Parcelable) Parcelable.class.cast(pigSelection));
            } else if (Serializable.class.isAssignableFrom(PigSelection.class)) {
                bundle.putSerializable("pigSelection", (Serializable) Serializable.class.cast(pigSelection));
            } else {
                throw new UnsupportedOperationException(PigSelection.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // A missing key still writes a null entry, so the Bundle always contains
            // "pigSelection".
            bundle.putSerializable("pigSelection", null);
        }
        if (this.arguments.containsKey("sendTransport")) {
            bundle.putBoolean("sendTransport", ((Boolean) this.arguments.get("sendTransport")).booleanValue());
        } else {
            // When sendTransport was never set it defaults to false in the Bundle, although
            // getSendTransport would throw for the same object.
            bundle.putBoolean("sendTransport", false);
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return 2131298516;
    }

    public final PigSelection getPigSelection() {
        return (PigSelection) this.arguments.get("pigSelection");
    }

    public final boolean getSendTransport() {
        return ((Boolean) this.arguments.get("sendTransport")).booleanValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ShowViolationsAction.class != obj.getClass()) {
            return false;
        }
        ShowViolationsAction showViolationsAction = (ShowViolationsAction) obj;
        // Key presence is compared before the values, so a missing key and a key holding null are
        // treated as different.
        if (this.arguments.containsKey("pigSelection") != showViolationsAction.arguments.containsKey("pigSelection")) {
            return false;
        }
        // The comparison is null-safe: two null selections count as equal.
        if (getPigSelection() == null ? showViolationsAction.getPigSelection() != null : !getPigSelection().equals(showViolationsAction.getPigSelection())) {
            return false;
        }
        if (this.arguments.containsKey("sendTransport") != showViolationsAction.arguments.containsKey("sendTransport")) {
            return false;
        }
        if (getSendTransport() != showViolationsAction.getSendTransport()) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i;
        int i2 = 0;
        if (getPigSelection() != null) {
            i = getPigSelection().hashCode();
        } else {
            i = 0;
        }
        if (getSendTransport()) {
            i2 = 1;
        }
        // Example: a null selection with sendTransport true gives i=0 and i2=1, so i3=31*31+1=962.
        // The result is then 962*31+2131298516=2131328338.
        int i3 = ((i + 31) * 31) + i2;
        return (i3 * 31) + 2131298516;
    }

    @Override
    public final String toString() {
        return "ShowViolations(actionId=" + 2131298516 + "){pigSelection=" + getPigSelection() + ", sendTransport=" + getSendTransport() + "}";
    }
}
