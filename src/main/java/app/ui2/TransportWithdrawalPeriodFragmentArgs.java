/*
 * Holds the navigation arguments of the transport withdrawal period screen in a map keyed by
 * argument name, filled either by fromBundle or by copying a prepared map. fromBundle gives absent
 * keys defaults, a null selection and false for sendTransport. Getters read from the map, and
 * equals, hashCode and toString are built from the getter values.
 */
package app.ui2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import eu.renrinex.android.PigSelection;

import java.io.Serializable;
import java.util.HashMap;

public final class TransportWithdrawalPeriodFragmentArgs implements NavArgs {
    /**
     * After fromBundle both keys are always present; the map constructor copies only what it is
     * given, so a missing sendTransport makes getSendTransport throw NullPointerException on
     * unboxing.
     */
    public final HashMap arguments = new HashMap();

    public TransportWithdrawalPeriodFragmentArgs() {
    }

    public static TransportWithdrawalPeriodFragmentArgs fromBundle(Bundle bundle) {
        TransportWithdrawalPeriodFragmentArgs transportWithdrawalPeriodFragmentArgs = new TransportWithdrawalPeriodFragmentArgs();
        // The class loader must be set before reading, or the Parcelable PigSelection inside the
        // bundle cannot be unmarshalled.
        bundle.setClassLoader(TransportWithdrawalPeriodFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("pigSelection")) {
            // The test looks only at the class, not at the stored value, so for a given build it
            // either always passes or always throws.
            if (Parcelable.class.isAssignableFrom(PigSelection.class) || Serializable.class.isAssignableFrom(PigSelection.class)) {
                transportWithdrawalPeriodFragmentArgs.arguments.put("pigSelection", (PigSelection) bundle.get("pigSelection"));
            } else {
                throw new UnsupportedOperationException(PigSelection.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            transportWithdrawalPeriodFragmentArgs.arguments.put("pigSelection", (Object) null);
        }
        if (bundle.containsKey("sendTransport")) {
            transportWithdrawalPeriodFragmentArgs.arguments.put("sendTransport", Boolean.valueOf(bundle.getBoolean("sendTransport")));
        } else {
            transportWithdrawalPeriodFragmentArgs.arguments.put("sendTransport", Boolean.FALSE);
        }
        return transportWithdrawalPeriodFragmentArgs;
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
        // Exact class comparison, so a subclass instance never counts as equal.
        if (obj == null || TransportWithdrawalPeriodFragmentArgs.class != obj.getClass()) {
            return false;
        }
        TransportWithdrawalPeriodFragmentArgs transportWithdrawalPeriodFragmentArgs = (TransportWithdrawalPeriodFragmentArgs) obj;
        if (this.arguments.containsKey("pigSelection") != transportWithdrawalPeriodFragmentArgs.arguments.containsKey("pigSelection")) {
            return false;
        }
        // Null-safe: two null selections match, while one null and one non-null do not.
        if (getPigSelection() != null) {
            if (!getPigSelection().equals(transportWithdrawalPeriodFragmentArgs.getPigSelection())) {
                return false;
            }
        } else if (transportWithdrawalPeriodFragmentArgs.getPigSelection() != null) {
            return false;
        }
        if (this.arguments.containsKey("sendTransport") != transportWithdrawalPeriodFragmentArgs.arguments.containsKey("sendTransport")) {
            return false;
        }
        return getSendTransport() == transportWithdrawalPeriodFragmentArgs.getSendTransport();
    }

    @Override
    public final int hashCode() {
        // Worked case: a null selection with sendTransport true gives (0 + 31) * 31 + 1 = 962.
        return (((getPigSelection() != null ? getPigSelection().hashCode() : 0) + 31) * 31) + (getSendTransport() ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "TransportWithdrawalPeriodFragmentArgs{pigSelection=" + getPigSelection() + ", sendTransport=" + getSendTransport() + "}";
    }

    public TransportWithdrawalPeriodFragmentArgs(HashMap hashMap) {
        // Entries are copied as given, with no defaults filled in for missing keys.
        this.arguments.putAll(hashMap);
    }
}
