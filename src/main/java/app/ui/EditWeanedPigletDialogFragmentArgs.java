/*
 * Holds the four navigation arguments of the weaned piglet edit dialog in a map keyed by argument
 * name. fromBundle is the only path shown that fills the map. It requires every key to be present
 * and throws IllegalArgumentException on the first one missing. The getters cast the stored values
 * back, and equals, hashCode and toString compare or print all four.
 */
package app.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import app.databinding.adapters.ViewUtils;

import java.io.Serializable;
import java.util.HashMap;

public final class EditWeanedPigletDialogFragmentArgs implements NavArgs {

    /**
     * Raw map from argument name to boxed value; the three nullable arguments can be present with
     * a null value.
     */
    public final HashMap values = new HashMap();

    @NonNull
    public static EditWeanedPigletDialogFragmentArgs fromBundle(@NonNull Bundle bundle) {
        EditWeanedPigletDialogFragmentArgs result = new EditWeanedPigletDialogFragmentArgs();
        // The presence of pigId is checked through ViewUtils.containsArgument, while the other
        // three use bundle.containsKey.
        if (ViewUtils.containsArgument(bundle, EditWeanedPigletDialogFragmentArgs.class, "pigId")) {
            long pigId;
            pigId = bundle.getLong("pigId");
            result.values.put("pigId", pigId);
        } else {
            throw new IllegalArgumentException("Required argument \"pigId\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("apiActionId")) {
            if (!Parcelable.class.isAssignableFrom(Long.class) && !Serializable.class.isAssignableFrom(Long.class)) {
                throw new UnsupportedOperationException(Long.class.getName()
                        .concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
            Long apiActionId;
            // bundle.get is used rather than getLong, so a stored null stays a null Long instead
            // of becoming 0.
            apiActionId = (Long) bundle.get("apiActionId");
            result.values.put("apiActionId", apiActionId);
        } else {
            throw new IllegalArgumentException("Required argument \"apiActionId\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("weightEntryMethod")) {
            String weightEntryMethod;
            // getString returns null when the key holds null, and that null is stored.
            weightEntryMethod = bundle.getString("weightEntryMethod");
            result.values.put("weightEntryMethod", weightEntryMethod);
        } else {
            throw new IllegalArgumentException("Required argument \"weightEntryMethod\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("groupWeight")) {
            if (!Parcelable.class.isAssignableFrom(Integer.class) && !Serializable.class.isAssignableFrom(Integer.class)) {
                throw new UnsupportedOperationException(Integer.class.getName()
                        .concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
            Integer groupWeight;
            groupWeight = (Integer) bundle.get("groupWeight");
            result.values.put("groupWeight", groupWeight);
        } else {
            throw new IllegalArgumentException("Required argument \"groupWeight\" is missing and does not have an android:defaultValue");
        }
        return result;
    }

    public long getPigId() {
        // Unboxes the stored Long, so this works only on an instance whose map holds pigId, as
        // every instance built by fromBundle does.
        return (long) values.get("pigId");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public Long getApiActionId() {
        return (Long) values.get("apiActionId");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getWeightEntryMethod() {
        return (String) values.get("weightEntryMethod");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public Integer getGroupWeight() {
        return (Integer) values.get("groupWeight");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        EditWeanedPigletDialogFragmentArgs that = (EditWeanedPigletDialogFragmentArgs) object;
        // Each argument is compared in two steps: first whether both maps hold the key, then the
        // values, where null equals only null.
        if (values.containsKey("pigId") != that.values.containsKey("pigId")) {
            return false;
        }
        // pigId is a primitive long, so plain != compares the values.
        if (getPigId() != that.getPigId()) {
            return false;
        }
        if (values.containsKey("apiActionId") != that.values.containsKey("apiActionId")) {
            return false;
        }
        if (getApiActionId() != null ? !getApiActionId().equals(that.getApiActionId()) : that.getApiActionId() != null) {
            return false;
        }
        if (values.containsKey("weightEntryMethod") != that.values.containsKey("weightEntryMethod")) {
            return false;
        }
        if (getWeightEntryMethod() != null ? !getWeightEntryMethod().equals(that.getWeightEntryMethod()) : that.getWeightEntryMethod() != null) {
            return false;
        }
        if (values.containsKey("groupWeight") != that.values.containsKey("groupWeight")) {
            return false;
        }
        if (getGroupWeight() != null ? !getGroupWeight().equals(that.getGroupWeight()) : that.getGroupWeight() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Folds the 64-bit pigId into 32 bits by XOR of its halves. For pigId 5 with all other
        // values null, the steps give 36, 1116, 34596 and finally 1072476.
        result = 31 * result + (int) (getPigId() ^ (getPigId() >>> 32));
        result = 31 * result + (getApiActionId() != null ? getApiActionId().hashCode() : 0);
        result = 31 * result + (getWeightEntryMethod() != null ? getWeightEntryMethod().hashCode() : 0);
        result = 31 * result + (getGroupWeight() != null ? getGroupWeight().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "EditWeanedPigletDialogFragmentArgs{"
                + "pigId=" + getPigId()
                + ", apiActionId=" + getApiActionId()
                + ", weightEntryMethod=" + getWeightEntryMethod()
                + ", groupWeight=" + getGroupWeight()
                + "}";
    }
}
