/*
 * Navigation directions for the scan-pig-manually action, with an optional boxed pigId argument.
 * The constructor leaves the argument map empty. getArguments writes pigId into the Bundle whether
 * or not the key is present, as a null serializable when it is absent. Equality first checks that
 * both sides agree on whether the key is present, then compares the ids, allowing null.
 */
package app.ui2;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import eu.renrinex.android.R;

public final class ScanPigManuallyDirections implements androidx.navigation.NavDirections {

    public final HashMap arguments;

    @Override
    public int getActionId() {
        return R.id.action_scan_pig_manually;
    }

    public ScanPigManuallyDirections() {
        this.arguments = new HashMap<>();
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("pigId")) {
            Long pigId = (Long) this.arguments.get("pigId");
            // Long does not implement Parcelable, so only a null pigId takes this branch and is
            // stored as a null parcelable; a non-null id goes to putSerializable.
            if (Parcelable.class.isAssignableFrom(Long.class) || pigId == null) {
                bundle.putParcelable("pigId", (Parcelable) Parcelable.class.cast(pigId));
            } else {
                if (!Serializable.class.isAssignableFrom(Long.class)) {
                    throw new UnsupportedOperationException(Long.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }

                bundle.putSerializable("pigId", (Serializable) Serializable.class.cast(pigId));
            }
        } else {
            bundle.putSerializable("pigId", (Serializable) null);
        }

        return bundle;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            ScanPigManuallyDirections other = (ScanPigManuallyDirections) object;
            if (this.arguments.containsKey("pigId") != other.arguments.containsKey("pigId")) {
                return false;
            } else {
                // This runs only when both sides hold the key or neither does, and null ids on
                // both sides count as equal.
                return this.getPigId() != null ? this.getPigId().equals(other.getPigId()) : other.getPigId() == null;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // A null id adds 0 to the hash, which matches equals treating two null ids as equal.
        return androidx.lifecycle.e0_2.y(31, this.getPigId() != null ? this.getPigId().hashCode() : 0, 31, R.id.action_scan_pig_manually);
    }

    public Long getPigId() {
        return (Long) this.arguments.get("pigId");
    }

    @Override
    public String toString() {
        return "ScanPigManually(actionId=" + this.getActionId() + "){" + "pigId=" + this.getPigId() + "}";
    }
}
