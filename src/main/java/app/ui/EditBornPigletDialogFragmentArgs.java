/*
 * Holds the four navigation arguments of the born-piglet edit dialog in a map keyed by argument
 * name. fromBundle is the only shown way to fill the map: it reads pigId, apiActionId,
 * weightEntryMethod and groupWeight in that order and throws IllegalArgumentException naming the
 * first missing key. The getters read back from the map, and equals, hashCode and toString are
 * built on those getters.
 */
package app.ui;

import app.databinding.adapters.ViewUtils;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

public final class EditBornPigletDialogFragmentArgs implements androidx.navigation.NavArgs {

    /**
     * Keys are the argument names; apiActionId, weightEntryMethod and groupWeight may map to null.
     */
    public final HashMap values;

    public EditBornPigletDialogFragmentArgs() {
        this.values = new HashMap();
    }

    /**
     * The returned object gets a fresh map; the bundle is only read, never changed.
     */
    public static EditBornPigletDialogFragmentArgs fromBundle(Bundle bundle) {
        EditBornPigletDialogFragmentArgs editBornPigletDialogFragmentArgs = new EditBornPigletDialogFragmentArgs();
        // pigId is checked through ViewUtils.hasArgument; the other keys only need to be present,
        // so a present key that holds null is stored as null.
        if (ViewUtils.hasArgument(bundle, EditBornPigletDialogFragmentArgs.class, "pigId")) {
            // Read as a primitive long; getLong yields 0 when the stored value is not a long.
            long nativeLong = bundle.getLong("pigId");
            HashMap hashMap = editBornPigletDialogFragmentArgs.values;
            hashMap.put("pigId", Long.valueOf(nativeLong));
            if (!bundle.containsKey("apiActionId")) {
                throw new IllegalArgumentException("Required argument \"apiActionId\" is missing and does not have an android:defaultValue");
            }
            if (Parcelable.class.isAssignableFrom(Long.class) || Serializable.class.isAssignableFrom(Long.class)) {
                hashMap.put("apiActionId", (Long) bundle.get("apiActionId"));
                if (!bundle.containsKey("weightEntryMethod")) {
                    throw new IllegalArgumentException("Required argument \"weightEntryMethod\" is missing and does not have an android:defaultValue");
                }
                hashMap.put("weightEntryMethod", bundle.getString("weightEntryMethod"));
                if (bundle.containsKey("groupWeight")) {
                    if (Parcelable.class.isAssignableFrom(Integer.class) || Serializable.class.isAssignableFrom(Integer.class)) {
                        hashMap.put("groupWeight", (Integer) bundle.get("groupWeight"));
                        return editBornPigletDialogFragmentArgs;
                    }
                    throw new UnsupportedOperationException(Integer.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
                throw new IllegalArgumentException("Required argument \"groupWeight\" is missing and does not have an android:defaultValue");
            }
            throw new UnsupportedOperationException(Long.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        throw new IllegalArgumentException("Required argument \"pigId\" is missing and does not have an android:defaultValue");
    }

    public Long getApiActionId() {
        return (Long) this.values.get("apiActionId");
    }

    public Integer getGroupWeight() {
        return (Integer) this.values.get("groupWeight");
    }

    public long getPigId() {
        // Unboxes, so pigId must be in the map; fromBundle always puts it there, but the
        // no-argument constructor leaves the map empty.
        return ((Long) this.values.get("pigId")).longValue();
    }

    public String getWeightEntryMethod() {
        return (String) this.values.get("weightEntryMethod");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || EditBornPigletDialogFragmentArgs.class != obj.getClass()) {
            return false;
        }
        EditBornPigletDialogFragmentArgs editBornPigletDialogFragmentArgs = (EditBornPigletDialogFragmentArgs) obj;
        // Each argument must match in both key presence and value; the nullable ones are compared
        // null-safely.
        if (this.values.containsKey("pigId") != editBornPigletDialogFragmentArgs.values.containsKey("pigId") || getPigId() != editBornPigletDialogFragmentArgs.getPigId() || this.values.containsKey("apiActionId") != editBornPigletDialogFragmentArgs.values.containsKey("apiActionId")) {
            return false;
        }
        if (getApiActionId() != null ? !getApiActionId().equals(editBornPigletDialogFragmentArgs.getApiActionId()) : editBornPigletDialogFragmentArgs.getApiActionId() != null) {
            return false;
        }
        if (this.values.containsKey("weightEntryMethod") != editBornPigletDialogFragmentArgs.values.containsKey("weightEntryMethod")) {
            return false;
        }
        if (getWeightEntryMethod() != null ? !getWeightEntryMethod().equals(editBornPigletDialogFragmentArgs.getWeightEntryMethod()) : editBornPigletDialogFragmentArgs.getWeightEntryMethod() != null) {
            return false;
        }
        if (this.values.containsKey("groupWeight") != editBornPigletDialogFragmentArgs.values.containsKey("groupWeight")) {
            return false;
        }
        // The last step returns the groupWeight comparison directly; two nulls count as equal.
        return getGroupWeight() != null ? getGroupWeight().equals(editBornPigletDialogFragmentArgs.getGroupWeight()) : editBornPigletDialogFragmentArgs.getGroupWeight() == null;
    }

    @Override
    public int hashCode() {
        // Starts from 31 plus pigId folded with its upper 32 bits, then multiplies by 31 before
        // each further term, with null terms adding 0. Example: pigId 1 and everything else null
        // gives (1 + 31) * 31 = 992, then 992 * 31 = 30752, then 30752 * 31 = 953312.
        return (((((((int) (getPigId() ^ (getPigId() >>> 32))) + 31) * 31) + (getApiActionId() != null ? getApiActionId().hashCode() : 0)) * 31) + (getWeightEntryMethod() != null ? getWeightEntryMethod().hashCode() : 0)) * 31 + (getGroupWeight() != null ? getGroupWeight().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "EditBornPigletDialogFragmentArgs{pigId=" + getPigId() + ", apiActionId=" + getApiActionId() + ", weightEntryMethod=" + getWeightEntryMethod() + ", groupWeight=" + getGroupWeight() + "}";
    }
}
