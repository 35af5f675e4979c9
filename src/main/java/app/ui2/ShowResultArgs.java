/*
 * Carries an optional pigId for the ShowResult navigation action and turns it into a Bundle for
 * the navigation library, with value-based equals, hashCode and toString.
 */
package app.ui2;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Navigation directions for the ShowResult action.
 */
public final class ShowResultArgs implements androidx.navigation.NavDirections {
    /**
     * Holds pigId only once it has been set; equals compares whether the key is present, not just
     * its value.
     */
    public final HashMap args = new HashMap();

    @Override
    public int getActionId() {
        return 2131298513;
    }

    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (this.args.containsKey("pigId")) {
            Long _pigId = (Long) this.args.get("pigId");
            // Long is not Parcelable, so this branch is taken only when pigId is null, storing a
            // null parcelable; a non-null Long falls through to the Serializable branch.
            if (Parcelable.class.isAssignableFrom(Long.class) || _pigId == null) {
                __result.putParcelable("pigId", Parcelable.class.cast(_pigId));
            } else {
                if (Serializable.class.isAssignableFrom(Long.class)) {
                    __result.putSerializable("pigId", Serializable.class.cast(_pigId));
                } else {
                    throw new UnsupportedOperationException(Long.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
        } else {
            // An unset pigId still puts a pigId key in the bundle, with a null value.
            __result.putSerializable("pigId", null);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public Long getPigId() {
        return (Long) this.args.get("pigId");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ShowResultArgs that = (ShowResultArgs) object;
        // A key set to null and a key never set give the same getPigId, so presence is checked
        // first to keep the two unequal.
        if (this.args.containsKey("pigId") != that.args.containsKey("pigId")) {
            return false;
        }
        if (getPigId() != null ? !getPigId().equals(that.getPigId()) : that.getPigId() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return androidx.lifecycle.e0_2.y(31, getPigId() != null ? getPigId().hashCode() : 0, 31, getActionId());
    }

    @Override
    public String toString() {
        // For pigId 5 this yields ShowResult(actionId=N){pigId=5}, where N is getActionId().
        StringBuilder __result = new StringBuilder("ShowResult(actionId=");
        __result.append(getActionId());
        __result.append("){");
        __result.append("pigId=");
        __result.append(getPigId());
        __result.append("}");
        return __result.toString();
    }
}
