/*
 * Builds navigation directions that carry one optional pig selection. Callers put the selection
 * into a shared map, and getArguments turns that map into a Bundle for the fixed action id.
 * Equality, hash and text form all read the same map, so two instances are equal when they agree
 * on whether the key is present and on its value.
 */
package app.ui2;

import android.os.Bundle;
import android.os.Parcelable;

import eu.renrinex.android.PigSelection;

import java.io.Serializable;
import java.util.HashMap;

public final class DownloadWithdrawalPeriodsArgs2 implements androidx.navigation.NavDirections {

    /**
     * Starts empty, so getPigSelection returns null until a caller puts a value under the
     * pigSelection key.
     */
    public final HashMap values = new HashMap<>();
    /** The same map under the name the transport recipient screen fills it by. */
    public final HashMap arguments = values;

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        HashMap map = this.values;
        if (map.containsKey("pigSelection")) {
            PigSelection pigSelection = (PigSelection) map.get("pigSelection");
            // The branch depends on PigSelection's declared type, not on the value. A null value
            // always takes the Parcelable branch and is stored as a null entry.
            if (Parcelable.class.isAssignableFrom(PigSelection.class) || pigSelection == null) {
                bundle.putParcelable("pigSelection", (Parcelable) Parcelable.class.cast(pigSelection));
            } else {
                if (!Serializable.class.isAssignableFrom(PigSelection.class)) {
                    throw new UnsupportedOperationException(PigSelection.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
                }
                bundle.putSerializable("pigSelection", (Serializable) Serializable.class.cast(pigSelection));
            }
        } else {
            // With no entry, the bundle still gets the key mapped to null, so the receiving side
            // always finds it present.
            bundle.putSerializable("pigSelection", null);
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return 2131296955;
    }

    public final PigSelection getPigSelection() {
        return (PigSelection) this.values.get("pigSelection");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && DownloadWithdrawalPeriodsArgs2.class == obj.getClass()) {
            DownloadWithdrawalPeriodsArgs2 downloadWithdrawalPeriodsArgs2 = (DownloadWithdrawalPeriodsArgs2) obj;
            // Key presence is compared first, so an instance with no entry is not equal to one
            // holding an explicit null.
            if (this.values.containsKey("pigSelection") != downloadWithdrawalPeriodsArgs2.values.containsKey("pigSelection")) {
                return false;
            }
            if (getPigSelection() == null ? downloadWithdrawalPeriodsArgs2.getPigSelection() == null : getPigSelection().equals(downloadWithdrawalPeriodsArgs2.getPigSelection())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the selection's hash, or 0 when it is null, with the fixed action id through the
        // lifecycle helper.
        return androidx.lifecycle.e0_2.y(31, getPigSelection() != null ? getPigSelection().hashCode() : 0, 31, 2131296955);
    }

    @Override
    public final String toString() {
        return "DownloadWithdrawalPeriods(actionId=2131296955){pigSelection=" + getPigSelection() + "}";
    }
}
