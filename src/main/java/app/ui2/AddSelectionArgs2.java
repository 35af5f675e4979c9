/*
 * Navigation directions for one fixed action that carry a pig selection and an optional array of
 * pig ids. The values sit in a map keyed by argument name. getArguments copies the keys that are
 * present into a Bundle, and equals, hashCode and toString read through the same getters.
 */
package app.ui2;

import android.os.Bundle;
import android.os.Parcelable;

import eu.renrinex.android.PigSelection;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

public final class AddSelectionArgs2 implements androidx.navigation.NavDirections {
    /**
     * The constructor puts only pigSelection, so the array getter returns null unless something
     * else fills this map.
     */
    public final HashMap arguments = new HashMap();

    public AddSelectionArgs2(PigSelection pigSelection) {
        arguments.put("pigSelection", pigSelection);
    }

    @Override
    public int getActionId() {
        // Resource id of the navigation action, the same for every instance.
        return 2131296355;
    }

    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("pigSelection")) {
            PigSelection pigSelection = (PigSelection) arguments.get("pigSelection");
            // A null selection is written with putParcelable whatever the type, so the key still
            // exists in the Bundle, mapped to null.
            if (Parcelable.class.isAssignableFrom(PigSelection.class)
                    || pigSelection == null) {
                __result.putParcelable("pigSelection", Parcelable.class.cast(pigSelection));
            } else if (Serializable.class.isAssignableFrom(PigSelection.class)) {
                __result.putSerializable("pigSelection", Serializable.class.cast(pigSelection));
            } else {
                throw new UnsupportedOperationException(PigSelection.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("ignoredWithdrawalPeriodPigIds")) {
            long[] ignoredWithdrawalPeriodPigIds = (long[]) arguments.get("ignoredWithdrawalPeriodPigIds");
            __result.putLongArray("ignoredWithdrawalPeriodPigIds", ignoredWithdrawalPeriodPigIds);
        } else {
            // When the array key is absent the Bundle still gets the key, mapped to null, so
            // readers find it present.
            __result.putLongArray("ignoredWithdrawalPeriodPigIds", null);
        }
        return __result;
    }

    public PigSelection getPigSelection() {
        return (PigSelection) arguments.get("pigSelection");
    }

    public long[] getIgnoredWithdrawalPeriodPigIds() {
        return (long[]) arguments.get("ignoredWithdrawalPeriodPigIds");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        AddSelectionArgs2 that = (AddSelectionArgs2) object;
        // Key presence is compared before the values, so an instance holding the key mapped to
        // null differs from one without the key, even though both getters return null.
        if (arguments.containsKey("pigSelection") != that.arguments.containsKey("pigSelection")) {
            return false;
        }
        if (getPigSelection() != null ? !getPigSelection().equals(that.getPigSelection()) : that.getPigSelection() != null) {
            return false;
        }
        if (arguments.containsKey("ignoredWithdrawalPeriodPigIds") != that.arguments.containsKey("ignoredWithdrawalPeriodPigIds")) {
            return false;
        }
        // Arrays.equals compares element by element and treats two nulls as equal.
        if (!Arrays.equals(getIgnoredWithdrawalPeriodPigIds(), that.getIgnoredWithdrawalPeriodPigIds())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getPigSelection() != null ? getPigSelection().hashCode() : 0);
        result = 31 * result + Arrays.hashCode(getIgnoredWithdrawalPeriodPigIds());
        // The action id is the same for all instances, so adding it keeps hashCode consistent with
        // equals.
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "AddSelection(actionId=" + getActionId() + "){"
                + "pigSelection=" + getPigSelection()
                + ", ignoredWithdrawalPeriodPigIds=" + getIgnoredWithdrawalPeriodPigIds()
                + "}";
    }
}
