/*
 * Builds navigation directions for editing a piglet. The constructor fills a map with four
 * arguments once, and getArguments writes them into a Bundle. The pig id is a required primitive,
 * while the API action id, weight entry method and group weight may each be null. equals, hashCode
 * and toString read the same map through the getters, so they stay consistent with what the Bundle
 * receives.
 */
package app.ui2;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

public final class EditPigletArgs2 implements androidx.navigation.NavDirections {

    public final HashMap values;

    /**
     * All four keys are put even when their value is null, so for instances built here every
     * containsKey check in getArguments and equals is true.
     */
    public EditPigletArgs2(long pigId, Long apiActionId, String weightEntryMethod, Integer groupWeight) {
        HashMap map = new HashMap();
        this.values = map;
        map.put("pigId", Long.valueOf(pigId));
        map.put("apiActionId", apiActionId);
        map.put("weightEntryMethod", weightEntryMethod);
        map.put("groupWeight", groupWeight);
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        HashMap map = this.values;
        if (map.containsKey("pigId")) {
            // The constructor stores the id through Long.valueOf, so this unboxing finds a
            // non-null value unless the public map was changed later.
            bundle.putLong("pigId", ((Long) map.get("pigId")).longValue());
        }
        if (map.containsKey("apiActionId")) {
            Long apiActionId = (Long) map.get("apiActionId");
            // Long is not Parcelable, so a non-null id such as 42 goes through putSerializable.
            // Only a null id reaches putParcelable, still leaving the key present with a null
            // value.
            if (Parcelable.class.isAssignableFrom(Long.class) || apiActionId == null) {
                bundle.putParcelable("apiActionId", (Parcelable) Parcelable.class.cast(apiActionId));
            } else {
                if (!Serializable.class.isAssignableFrom(Long.class)) {
                    throw new UnsupportedOperationException(Long.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
                }
                bundle.putSerializable("apiActionId", (Serializable) Serializable.class.cast(apiActionId));
            }
        }
        if (map.containsKey("weightEntryMethod")) {
            // A null method is kept as a null string entry rather than left out.
            bundle.putString("weightEntryMethod", (String) map.get("weightEntryMethod"));
        }
        if (map.containsKey("groupWeight")) {
            Integer num = (Integer) map.get("groupWeight");
            // Follows the same rule as the action id: Integer is Serializable, so a weight such as
            // 12 is stored with putSerializable, and null is stored with putParcelable.
            if (Parcelable.class.isAssignableFrom(Integer.class) || num == null) {
                bundle.putParcelable("groupWeight", (Parcelable) Parcelable.class.cast(num));
            } else {
                if (!Serializable.class.isAssignableFrom(Integer.class)) {
                    throw new UnsupportedOperationException(Integer.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
                }
                bundle.putSerializable("groupWeight", (Serializable) Serializable.class.cast(num));
            }
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return 2131297004;
    }

    public final Long getApiActionId() {
        return (Long) this.values.get("apiActionId");
    }

    public final Integer getGroupWeight() {
        return (Integer) this.values.get("groupWeight");
    }

    /**
     * Unboxes the stored Long; this throws NullPointerException if the entry is missing or null.
     */
    public final long getPigId() {
        return ((Long) this.values.get("pigId")).longValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && EditPigletArgs2.class == obj.getClass()) {
            EditPigletArgs2 editPigletArgs2 = (EditPigletArgs2) obj;
            HashMap map = this.values;
            boolean containsPigId = map.containsKey("pigId");
            HashMap map2 = editPigletArgs2.values;
            // Key presence is checked before each value, so a missing entry and a null entry never
            // compare equal. The pig id is compared as a primitive.
            if (containsPigId == map2.containsKey("pigId") && getPigId() == editPigletArgs2.getPigId() && map.containsKey("apiActionId") == map2.containsKey("apiActionId")) {
                if (getApiActionId() == null ? editPigletArgs2.getApiActionId() != null : !getApiActionId().equals(editPigletArgs2.getApiActionId())) {
                    return false;
                }
                if (map.containsKey("weightEntryMethod") != map2.containsKey("weightEntryMethod")) {
                    return false;
                }
                if (getWeightEntryMethod() == null ? editPigletArgs2.getWeightEntryMethod() != null : !getWeightEntryMethod().equals(editPigletArgs2.getWeightEntryMethod())) {
                    return false;
                }
                if (map.containsKey("groupWeight") != map2.containsKey("groupWeight")) {
                    return false;
                }
                if (getGroupWeight() == null ? editPigletArgs2.getGroupWeight() == null : getGroupWeight().equals(editPigletArgs2.getGroupWeight())) {
                    return true;
                }
            }
        }
        return false;
    }

    public final String getWeightEntryMethod() {
        return (String) this.values.get("weightEntryMethod");
    }

    @Override
    public final int hashCode() {
        // Folds the fields in order with multiplier 31. The pig id is first reduced to an int by
        // xoring its high and low 32 bits, and each nullable field adds its hash or 0. For pig id
        // 5 with a null action id, the running value is (5 + 31) * 31 = 1116 before the method's
        // hash is added. The last step, with the group weight and action id, goes through the
        // lifecycle helper.
        return androidx.lifecycle.e0_2.y(((((int) (getPigId() ^ (getPigId() >>> 32)) + 31) * 31 + (getApiActionId() != null ? getApiActionId().hashCode() : 0)) * 31 + (getWeightEntryMethod() != null ? getWeightEntryMethod().hashCode() : 0)) * 31, getGroupWeight() != null ? getGroupWeight().hashCode() : 0, 31, 2131297004);
    }

    @Override
    public final String toString() {
        return "EditPiglet(actionId=2131297004){pigId=" + getPigId() + ", apiActionId=" + getApiActionId() + ", weightEntryMethod=" + getWeightEntryMethod() + ", groupWeight=" + getGroupWeight() + "}";
    }
}
