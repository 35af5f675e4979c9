/*
 * Holds the navigation arguments of the pig color group scan screen, which consist of a single
 * optional pigId. fromBundle copies pigId out of a bundle, or stores null when the bundle lacks
 * it. The getter, equals, hashCode and toString all read that one map entry.
 */
package app.ui2;

import android.os.Bundle;
import android.os.Parcelable;

import app.databinding.adapters.ViewUtils;

import java.io.Serializable;
import java.util.HashMap;

public final class PigColorGroupScanFragmentArgs implements androidx.navigation.NavArgs {
    /**
     * Raw map keyed by argument name. After fromBundle, the pigId key is always present, possibly
     * with a null value.
     */
    public final HashMap arguments = new HashMap<>();

    public static PigColorGroupScanFragmentArgs fromBundle(Bundle bundle) {
        PigColorGroupScanFragmentArgs pigColorGroupScanFragmentArgs = new PigColorGroupScanFragmentArgs();
        // ViewUtils.hasArgument decides whether the key counts as present and receives this class
        // along with the bundle.
        if (ViewUtils.hasArgument(bundle, PigColorGroupScanFragmentArgs.class, "pigId")) {
            if (!Parcelable.class.isAssignableFrom(Long.class) && !Serializable.class.isAssignableFrom(Long.class)) {
                throw new UnsupportedOperationException(Long.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // The cast throws ClassCastException if the bundle holds pigId as something other than
            // a Long.
            pigColorGroupScanFragmentArgs.arguments.put("pigId", (Long) bundle.get("pigId"));
        } else {
            // A missing pigId becomes an explicit null entry, so getPigId returns null instead of
            // failing.
            pigColorGroupScanFragmentArgs.arguments.put("pigId", null);
        }
        return pigColorGroupScanFragmentArgs;
    }

    public final Long getPigId() {
        return (Long) this.arguments.get("pigId");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || PigColorGroupScanFragmentArgs.class != object.getClass()) {
            return false;
        }
        PigColorGroupScanFragmentArgs pigColorGroupScanFragmentArgs = (PigColorGroupScanFragmentArgs) object;
        // Key presence is compared first, then the values; two null pigIds count as equal.
        if (this.arguments.containsKey("pigId") != pigColorGroupScanFragmentArgs.arguments.containsKey("pigId")) {
            return false;
        }
        if (getPigId() == null ? pigColorGroupScanFragmentArgs.getPigId() != null : !getPigId().equals(pigColorGroupScanFragmentArgs.getPigId())) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 plus the id's hash, or 31 when pigId is null. For a pigId of 5, Long's
        // hash is 5, which gives 36.
        return 31 + (getPigId() != null ? getPigId().hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "PigColorGroupScanFragmentArgs{pigId=" + getPigId() + "}";
    }
}
