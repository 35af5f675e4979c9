/*
 * Navigation directions for the edit_piglet action. The constructor stores the pig id and three
 * nullable values in a map under fixed keys, and the getters read them back. getArguments copies
 * them into a Bundle for the navigation component, while equals, hashCode and toString compare and
 * print the same four values.
 */
package app.ui2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import eu.renrinex.android.R;

import java.io.Serializable;
import java.util.HashMap;

public final class EditPigletArgs implements NavDirections {
    /**
     * The keys are pigId, apiActionId, weightEntryMethod and groupWeight, and the constructor puts
     * all four even when a value is null.
     */
    public final HashMap arguments = new HashMap();

    public EditPigletArgs(long j, Long l, String str, Integer num) {
        this.arguments.put("pigId", Long.valueOf(j));
        this.arguments.put("apiActionId", l);
        this.arguments.put("weightEntryMethod", str);
        this.arguments.put("groupWeight", num);
    }

    public final Long getApiActionId() {
        return (Long) this.arguments.get("apiActionId");
    }

    public final Integer getGroupWeight() {
        return (Integer) this.arguments.get("groupWeight");
    }

    /**
     * This unboxes to a primitive, so a missing or null pigId throws NullPointerException.
     */
    public final long getPigId() {
        return ((Long) this.arguments.get("pigId")).longValue();
    }

    public final String getWeightEntryMethod() {
        return (String) this.arguments.get("weightEntryMethod");
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier scheme: pigId is folded the way Long.hashCode does it, each
        // nullable value adds 0 when it is null, and the action id is added last. With pigId 5 and
        // every other value null the result is 36*31*31*31*31 plus the action id.
        int iIntValue = (31 + ((int) (((Long) this.arguments.get("pigId")).longValue() ^ (((Long) this.arguments.get("pigId")).longValue() >>> 32)))) * 31;
        Long apiActionId = getApiActionId();
        int iHashCode = (iIntValue + (apiActionId != null ? apiActionId.hashCode() : 0)) * 31;
        String weightEntryMethod = getWeightEntryMethod();
        int iHashCode2 = (iHashCode + (weightEntryMethod != null ? weightEntryMethod.hashCode() : 0)) * 31;
        Integer groupWeight = getGroupWeight();
        return ((iHashCode2 + (groupWeight != null ? groupWeight.hashCode() : 0)) * 31) + R.id.edit_piglet;
    }

    @Override
    public final int getActionId() {
        return R.id.edit_piglet;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("pigId")) {
            bundle.putLong("pigId", ((Long) this.arguments.get("pigId")).longValue());
        }
        if (this.arguments.containsKey("apiActionId")) {
            Long l = (Long) this.arguments.get("apiActionId");
            // Long is not Parcelable, so a null value is stored with putParcelable(null) and a
            // non-null value takes the Serializable branch. Long implements Serializable, so the
            // exception is not reached.
            if (Parcelable.class.isAssignableFrom(Long.class) || l == null) {
                bundle.putParcelable("apiActionId", (Parcelable) Parcelable.class.cast(l));
            } else {
                if (!Serializable.class.isAssignableFrom(Long.class)) {
                    throw new UnsupportedOperationException(Long.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
                bundle.putSerializable("apiActionId", (Serializable) Serializable.class.cast(l));
            }
        }
        if (this.arguments.containsKey("weightEntryMethod")) {
            bundle.putString("weightEntryMethod", (String) this.arguments.get("weightEntryMethod"));
        }
        if (this.arguments.containsKey("groupWeight")) {
            Integer num = (Integer) this.arguments.get("groupWeight");
            // groupWeight takes the same path as apiActionId: null goes through putParcelable and
            // any other value through putSerializable.
            if (Parcelable.class.isAssignableFrom(Integer.class) || num == null) {
                bundle.putParcelable("groupWeight", (Parcelable) Parcelable.class.cast(num));
            } else {
                if (!Serializable.class.isAssignableFrom(Integer.class)) {
                    throw new UnsupportedOperationException(Integer.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
                bundle.putSerializable("groupWeight", (Serializable) Serializable.class.cast(num));
            }
        }
        return bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || EditPigletArgs.class != obj.getClass()) {
            return false;
        }
        EditPigletArgs editPigletArgs = (EditPigletArgs) obj;
        // Key presence must match first, and then pigId is compared by value; a null argument or a
        // different class has already returned false.
        if (this.arguments.containsKey("pigId") != editPigletArgs.arguments.containsKey("pigId") || getPigId() != editPigletArgs.getPigId() || this.arguments.containsKey("apiActionId") != editPigletArgs.arguments.containsKey("apiActionId")) {
            return false;
        }
        // Two nullable values count as equal when both are null or when equals() holds.
        if (getApiActionId() == null ? editPigletArgs.getApiActionId() != null : !getApiActionId().equals(editPigletArgs.getApiActionId())) {
            return false;
        }
        if (this.arguments.containsKey("weightEntryMethod") != editPigletArgs.arguments.containsKey("weightEntryMethod")) {
            return false;
        }
        if (getWeightEntryMethod() == null ? editPigletArgs.getWeightEntryMethod() != null : !getWeightEntryMethod().equals(editPigletArgs.getWeightEntryMethod())) {
            return false;
        }
        if (this.arguments.containsKey("groupWeight") != editPigletArgs.arguments.containsKey("groupWeight")) {
            return false;
        }
        return getGroupWeight() == null ? editPigletArgs.getGroupWeight() == null : getGroupWeight().equals(editPigletArgs.getGroupWeight());
    }

    @Override
    public final String toString() {
        return "EditPiglet(actionId=2131297004){pigId=" + getPigId() + ", apiActionId=" + getApiActionId() + ", weightEntryMethod=" + getWeightEntryMethod() + ", groupWeight=" + getGroupWeight() + "}";
    }
}
