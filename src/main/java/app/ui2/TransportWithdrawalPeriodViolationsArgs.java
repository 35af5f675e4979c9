/*
 * Holds the navigation arguments of the transport withdrawal-period violations screen:
 * pigSelection and sendTransport, kept in a HashMap. fromBundle is the path that fills both keys,
 * falling back to null and false when the Bundle lacks them. equals, hashCode and toString are
 * built from the same two values.
 */
package app.ui2;

import android.os.Bundle;
import android.os.Parcelable;

import app.databinding.adapters.ViewUtils;

import eu.renrinex.android.PigSelection;

import java.io.Serializable;
import java.util.HashMap;

public final class TransportWithdrawalPeriodViolationsArgs implements androidx.navigation.NavArgs {
    /**
     * getSendTransport unboxes the stored Boolean, so it throws NullPointerException on an
     * instance whose map lacks "sendTransport", such as one made with the no-argument constructor.
     */
    public final HashMap arguments;

    public TransportWithdrawalPeriodViolationsArgs() {
        this.arguments = new HashMap();
    }

    public TransportWithdrawalPeriodViolationsArgs(HashMap hashMap) {
        // The entries are copied into a new map, so later changes to the passed map do not reach
        // this instance.
        this.arguments = new HashMap();
        this.arguments.putAll(hashMap);
    }

    public static TransportWithdrawalPeriodViolationsArgs fromBundle(Bundle bundle) {
        TransportWithdrawalPeriodViolationsArgs transportWithdrawalPeriodViolationsArgs = new TransportWithdrawalPeriodViolationsArgs();
        // Whether the pigSelection branch runs is decided by ViewUtils.containsArgument with this
        // class passed in.
        if (ViewUtils.containsArgument(bundle, TransportWithdrawalPeriodViolationsArgs.class, "pigSelection")) {
            PigSelection pigSelection;
            // PigSelection must be Parcelable or Serializable. The value is read with the untyped
            // bundle.get and cast, so a stored value of another type throws ClassCastException.
            if (Parcelable.class.isAssignableFrom(PigSelection.class) || Serializable.class.isAssignableFrom(PigSelection.class)) {
                pigSelection = (PigSelection) bundle.get("pigSelection");
            } else {
                throw new UnsupportedOperationException(PigSelection.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            transportWithdrawalPeriodViolationsArgs.arguments.put("pigSelection", pigSelection);
        } else {
            // A missing key is stored as an explicit null, so after fromBundle the key is always
            // present when equals compares key presence.
            transportWithdrawalPeriodViolationsArgs.arguments.put("pigSelection", null);
        }
        if (bundle.containsKey("sendTransport")) {
            transportWithdrawalPeriodViolationsArgs.arguments.put("sendTransport", Boolean.valueOf(bundle.getBoolean("sendTransport")));
        } else {
            // A missing flag defaults to false, so instances built by fromBundle never hit a null
            // unboxing in getSendTransport.
            transportWithdrawalPeriodViolationsArgs.arguments.put("sendTransport", Boolean.FALSE);
        }
        return transportWithdrawalPeriodViolationsArgs;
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
        if (obj == null || TransportWithdrawalPeriodViolationsArgs.class != obj.getClass()) {
            return false;
        }
        TransportWithdrawalPeriodViolationsArgs transportWithdrawalPeriodViolationsArgs = (TransportWithdrawalPeriodViolationsArgs) obj;
        // A missing key and a key holding null are treated as different, because presence is
        // checked before the values.
        if (this.arguments.containsKey("pigSelection") != transportWithdrawalPeriodViolationsArgs.arguments.containsKey("pigSelection")) {
            return false;
        }
        if (getPigSelection() == null ? transportWithdrawalPeriodViolationsArgs.getPigSelection() != null : !getPigSelection().equals(transportWithdrawalPeriodViolationsArgs.getPigSelection())) {
            return false;
        }
        if (this.arguments.containsKey("sendTransport") != transportWithdrawalPeriodViolationsArgs.arguments.containsKey("sendTransport")) {
            return false;
        }
        if (getSendTransport() != transportWithdrawalPeriodViolationsArgs.getSendTransport()) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = 0;
        int i2;
        if (getPigSelection() != null) {
            i2 = getPigSelection().hashCode();
        } else {
            i2 = 0;
        }
        // Example: a null selection gives (0+31)*31=961, and sendTransport true adds 1, giving
        // 962. Unlike ShowViolationsAction, no action id is mixed in.
        i2 = (i2 + 31) * 31;
        if (getSendTransport()) {
            i = 1;
        }
        return i2 + i;
    }

    @Override
    public final String toString() {
        return "TransportWithdrawalPeriodViolationsFragmentArgs{pigSelection=" + getPigSelection() + ", sendTransport=" + getSendTransport() + "}";
    }
}
