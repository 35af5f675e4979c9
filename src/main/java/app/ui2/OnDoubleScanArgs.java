/*
 * Navigation directions for the onDoubleScan action, carrying a link id, a new ear tag and a new
 * pig id. The constructor stores all three in a map, even when null, and getArguments copies each
 * present key into a Bundle for the destination. Equality, hash and string form read the same map
 * through the getters.
 */
package app.ui2;

import android.os.Bundle;
import android.os.Parcelable;

import eu.renrinex.android.R;

import java.io.Serializable;
import java.util.HashMap;

public final class OnDoubleScanArgs implements androidx.navigation.NavDirections {
    /**
     * Keys are the argument names; values may be null, and after the constructor all three keys
     * are present.
     */
    public final HashMap args = new HashMap();

    public OnDoubleScanArgs(Long linkId, String newEarTag, Long newPigId) {
        this.args.put("linkId", linkId);
        this.args.put("newEarTag", newEarTag);
        this.args.put("newPigId", newPigId);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || OnDoubleScanArgs.class != obj.getClass()) {
            return false;
        }
        OnDoubleScanArgs onDoubleScanArgs = (OnDoubleScanArgs) obj;
        // Each argument is compared first for presence, then by value, with two nulls counting as
        // equal; the first difference returns false.
        if (this.args.containsKey("linkId") != onDoubleScanArgs.args.containsKey("linkId")) {
            return false;
        }
        if (getLinkId() == null ? onDoubleScanArgs.getLinkId() != null : !getLinkId().equals(onDoubleScanArgs.getLinkId())) {
            return false;
        }
        if (this.args.containsKey("newEarTag") != onDoubleScanArgs.args.containsKey("newEarTag")) {
            return false;
        }
        if (getNewEarTag() == null ? onDoubleScanArgs.getNewEarTag() != null : !getNewEarTag().equals(onDoubleScanArgs.getNewEarTag())) {
            return false;
        }
        if (this.args.containsKey("newPigId") != onDoubleScanArgs.args.containsKey("newPigId")) {
            return false;
        }
        if (getNewPigId() == null ? onDoubleScanArgs.getNewPigId() != null : !getNewPigId().equals(onDoubleScanArgs.getNewPigId())) {
            return false;
        }
        return true;
    }

    @Override
    public int getActionId() {
        // Names the navigation action; equals leaves it out, since every instance of this class
        // returns the same id.
        return R.id.onDoubleScan;
    }

    public Long getLinkId() {
        return (Long) this.args.get("linkId");
    }

    public String getNewEarTag() {
        return (String) this.args.get("newEarTag");
    }

    public Long getNewPigId() {
        return (Long) this.args.get("newPigId");
    }

    public int hashCode() {
        // The first value is built with multiplier 31, with null counting as 0; with all three
        // null it is ((0 + 31) * 31 + 0) * 31 = 29791, passed on with the pig id hash, 31 and the
        // action id.
        return androidx.lifecycle.e0_2.y((((getLinkId() != null ? getLinkId().hashCode() : 0) + 31) * 31 + (getNewEarTag() != null ? getNewEarTag().hashCode() : 0)) * 31, getNewPigId() != null ? getNewPigId().hashCode() : 0, 31, R.id.onDoubleScan);
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.args.containsKey("linkId")) {
            Long l = (Long) this.args.get("linkId");
            // Long is not Parcelable, so a non-null id is stored with putSerializable; a null id
            // goes through putParcelable, because casting null succeeds, so the key is still
            // written.
            if (Parcelable.class.isAssignableFrom(Long.class) || l == null) {
                bundle.putParcelable("linkId", (Parcelable) Parcelable.class.cast(l));
            } else if (Serializable.class.isAssignableFrom(Long.class)) {
                bundle.putSerializable("linkId", (Serializable) Serializable.class.cast(l));
            } else {
                throw new UnsupportedOperationException(Long.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.args.containsKey("newEarTag")) {
            String str = (String) this.args.get("newEarTag");
            // The ear tag follows the same rule: String is Serializable, so text goes through
            // putSerializable and null through putParcelable.
            if (Parcelable.class.isAssignableFrom(String.class) || str == null) {
                bundle.putParcelable("newEarTag", (Parcelable) Parcelable.class.cast(str));
            } else if (Serializable.class.isAssignableFrom(String.class)) {
                bundle.putSerializable("newEarTag", (Serializable) Serializable.class.cast(str));
            } else {
                throw new UnsupportedOperationException(String.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.args.containsKey("newPigId")) {
            Long l2 = (Long) this.args.get("newPigId");
            // The pig id follows the link id rule.
            if (Parcelable.class.isAssignableFrom(Long.class) || l2 == null) {
                bundle.putParcelable("newPigId", (Parcelable) Parcelable.class.cast(l2));
            } else if (Serializable.class.isAssignableFrom(Long.class)) {
                bundle.putSerializable("newPigId", (Serializable) Serializable.class.cast(l2));
            } else {
                throw new UnsupportedOperationException(Long.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    public String toString() {
        return "OnDoubleScan(actionId=" + R.id.onDoubleScan + "){linkId=" + getLinkId() + ", newEarTag=" + getNewEarTag() + ", newPigId=" + getNewPigId() + "}";
    }
}
