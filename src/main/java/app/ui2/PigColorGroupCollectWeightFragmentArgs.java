/*
 * Carries two optional Long arguments, pigId and previousPigId, for a weight collection screen,
 * kept in a map. fromBundle reads them from a Bundle and stores both keys in every case, with null
 * when an argument is absent. The getters therefore return null rather than throwing. equals
 * compares key presence and then the values null-safely, while hashCode and toString use only the
 * getters.
 */
package app.ui2;

import android.os.Bundle;
import android.os.Parcelable;

import app.databinding.adapters.ViewUtils;

import java.io.Serializable;
import java.util.HashMap;

public final class PigColorGroupCollectWeightFragmentArgs implements androidx.navigation.NavArgs {
    /**
     * Filled only by fromBundle. After the bare constructor it stays empty and both getters return
     * null.
     */
    public final HashMap values = new HashMap();

    public PigColorGroupCollectWeightFragmentArgs() {
    }

    public static PigColorGroupCollectWeightFragmentArgs fromBundle(Bundle bundle) {
        PigColorGroupCollectWeightFragmentArgs args = new PigColorGroupCollectWeightFragmentArgs();

        // pigId is found through ViewUtils.hasArgument, whereas previousPigId below uses a plain
        // containsKey on the bundle.
        if (ViewUtils.hasArgument(bundle, PigColorGroupCollectWeightFragmentArgs.class, "pigId")) {
            Long pigId;
            if (!Parcelable.class.isAssignableFrom(Long.class) && !Serializable.class.isAssignableFrom(Long.class)) {
                throw new UnsupportedOperationException(Long.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }

            // bundle.get can return null, which is stored as is. A value of another type under
            // this key throws ClassCastException on the cast.
            pigId = ((Long) bundle.get("pigId"));
            args.values.put("pigId", pigId);
        } else {
            // Storing null keeps the key present, so two instances read from bundles have matching
            // key sets in equals.
            args.values.put("pigId", null);
        }

        // Same steps as pigId, with the presence test done by Bundle.containsKey.
        if (bundle.containsKey("previousPigId")) {
            Long previousPigId;
            if (!Parcelable.class.isAssignableFrom(Long.class) && !Serializable.class.isAssignableFrom(Long.class)) {
                throw new UnsupportedOperationException(Long.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }

            previousPigId = ((Long) bundle.get("previousPigId"));
            args.values.put("previousPigId", previousPigId);
        } else {
            args.values.put("previousPigId", null);
        }

        return args;
    }

    public Long getPigId() {
        return((Long) values.get("pigId"));
    }

    public Long getPreviousPigId() {
        return( (Long) values.get("previousPigId"));
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && PigColorGroupCollectWeightFragmentArgs.class == object.getClass()) {
            PigColorGroupCollectWeightFragmentArgs that = (PigColorGroupCollectWeightFragmentArgs) object;
            if (this.values.containsKey("pigId") != that.values.containsKey("pigId")) {
                return false;
            }

            // Null-safe comparison: two nulls match, a null and a value do not, and two values use
            // Long.equals, so 5L and 5L match.
            if (this.getPigId() != null) {
                if (!this.getPigId().equals(that.getPigId()))
                {
                    return false;
                }
            } else if (that.getPigId() != null) {
                return false;
            }

            if (this.values.containsKey("previousPigId") != that.values.containsKey("previousPigId")) {
                return false;
            }

            if (this.getPreviousPigId() != null) {
                if ( !this.getPreviousPigId().equals(that.getPreviousPigId())) {
                    return false;
                }
            } else if (that.getPreviousPigId() != null) {
                return false;
            }

            return true;
        } else {
            return false;
        }
    }

    public int hashCode() {
        int result = 1;
        // With pigId 5 and previousPigId null, result2 is 31 + 5 = 36 and the result is 36 * 31 +
        // 0 = 1116.
        int result2 = 31 * result + (this.getPigId() != null ? this.getPigId().hashCode() : 0);
        result = 31 * result2 + (this.getPreviousPigId() != null ? this.getPreviousPigId().hashCode() : 0);
        return result;
    }

    public String toString() {
        return "PigColorGroupCollectWeightFragmentArgs{pigId=" + this.getPigId() + ", previousPigId=" + this.getPreviousPigId() + "}";
    }
}
