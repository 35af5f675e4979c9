/*
 * Navigation directions for the weigh-pig action, carrying two optional Long ids, pigId and
 * previousPigId, in a map. getArguments turns the map into a Bundle that always holds both keys,
 * null where unset. equals, hashCode and toString use the same two entries, and the getters return
 * null for a missing key or a stored null.
 */
package app.ui2;

import android.os.Bundle;
import android.os.Parcelable;

import eu.renrinex.android.R;

import java.io.Serializable;
import java.util.HashMap;

public final class WeighPigFragmentArgs implements androidx.navigation.NavDirections {
    /**
     * The map is public and mutable; anything stored under "pigId" or "previousPigId" must be a
     * Long, since the getters cast to it.
     */
    public final HashMap<String, Object> args = new HashMap<>();

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (args.containsKey("pigId")) {
            Long pigId = (Long) args.get("pigId");
            // Long is not Parcelable, so this branch is taken only for a null value, which
            // putParcelable stores as null; a non-null id goes on to putSerializable.
            if (Parcelable.class.isAssignableFrom(Long.class) || pigId == null) {
                bundle.putParcelable("pigId", (Parcelable) Parcelable.class.cast(pigId));
            } else {
                // Long implements Serializable, so a non-null id reaches putSerializable below.
                if (!Serializable.class.isAssignableFrom(Long.class)) {
                    throw new UnsupportedOperationException(Long.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }

                bundle.putSerializable("pigId", (Serializable) Serializable.class.cast(pigId));
            }
        } else {
            // An unset id is still written as a null entry, so the bundle always contains both
            // keys.
            bundle.putSerializable("pigId", null);
        }

        if (args.containsKey("previousPigId")) {
            Long previousPigId = (Long) args.get("previousPigId");
            if (Parcelable.class.isAssignableFrom(Long.class) || previousPigId == null) {
                bundle.putParcelable("previousPigId", (Parcelable) Parcelable.class.cast(previousPigId));
                // The previousPigId block is the last step, so each path returns the finished
                // bundle here or below.
                return bundle;
            }

            if (Serializable.class.isAssignableFrom(Long.class)) {
                bundle.putSerializable("previousPigId", (Serializable) Serializable.class.cast(previousPigId));
                return bundle;
            }

            throw new UnsupportedOperationException(Long.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        } else {
            bundle.putSerializable("previousPigId", null);
            return bundle;
        }
    }

    @Override
    public final int getActionId() {
        return R.id.action_weighPig;
    }

    public final Long getPigId() {
        return (Long) this.args.get("pigId");
    }

    public final Long getPreviousPigId() {
        return (Long) this.args.get("previousPigId");
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null) {
            if (WeighPigFragmentArgs.class == obj.getClass()) {
                WeighPigFragmentArgs other = (WeighPigFragmentArgs) obj;
                // Presence is compared apart from value: a map holding pigId mapped to null is not
                // equal to one without the key, though both give null from getPigId.
                if (this.args.containsKey("pigId") != other.args.containsKey("pigId")) {
                    return false;
                }

                if (this.getPigId() != null) {
                    if (!this.getPigId().equals(other.getPigId())) {
                        return false;
                    }
                } else if (other.getPigId() != null) {
                    return false;
                }

                if (this.args.containsKey("previousPigId") != other.args.containsKey("previousPigId")) {
                    return false;
                }

                if (this.getPreviousPigId() != null) {
                    if (!this.getPreviousPigId().equals(other.getPreviousPigId())) {
                        return false;
                    }
                } else if (other.getPreviousPigId() != null) {
                    return false;
                }

                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // A null id hashes as 0, and key presence is ignored, which still gives equal objects
        // equal hashes. With pigId 5 and no previousPigId, the first term is (5 + 31) * 31 = 1116,
        // passed on with 0, 31 and the action id.
        int previousPigIdHash = 0;
        int pigIdHash;
        if (this.getPigId() != null) {
            pigIdHash = this.getPigId().hashCode();
        } else {
            pigIdHash = 0;
        }

        if (this.getPreviousPigId() != null) {
            previousPigIdHash = this.getPreviousPigId().hashCode();
        }

        return androidx.lifecycle.e0_2.y((pigIdHash + 31) * 31, previousPigIdHash, 31, R.id.action_weighPig);
    }

    @Override
    public final String toString() {
        // For pigId 5 and no previousPigId the text reads WeighPig(actionId=…){pigId=5,
        // previousPigId=null}, with the action's resource number in place of the dots.
        StringBuilder builder = new StringBuilder();
        builder.append("WeighPig(actionId=");
        builder.append(R.id.action_weighPig);
        builder.append("){pigId=");
        builder.append(getPigId());
        builder.append(", previousPigId=");
        builder.append(getPreviousPigId());
        builder.append("}");
        return builder.toString();
    }
}
