/*
 * Navigation directions for a fixed action id that carry one optional Long penId, kept in the
 * values map and turned into a Bundle by getArguments. equals and hashCode depend only on penId,
 * so two instances with the same id compare equal.
 */
package app.ui2;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

public final class PenInfoArgs implements androidx.navigation.NavDirections {
    public final HashMap values;

    public PenInfoArgs(Long penId) {
        this.values = new HashMap();
        // The key is stored even for a null id, so instances built here always report penId as
        // present.
        this.values.put("penId", penId);
    }

    @Override
    public final int getActionId() {
        return 2131298485;
    }

    @Override
    public final Bundle getArguments() {
        Bundle __result = new Bundle();
        if (this.values.containsKey("penId")) {
            Long penId = (Long)this.values.get("penId");
            // Long is not Parcelable, so a non-null id such as 5L falls through to
            // putSerializable. A null id takes this branch and is written as a null Parcelable
            // under penId.
            if (Parcelable.class.isAssignableFrom(Long.class) || penId == null) {
                __result.putParcelable("penId", (Parcelable)Parcelable.class.cast(penId));
                return __result;
            }
            if (Serializable.class.isAssignableFrom(Long.class)) {
                __result.putSerializable("penId", (Serializable)Serializable.class.cast(penId));
                return __result;
            }
            throw new UnsupportedOperationException(Long.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        return __result;
    }

    public final Long getPenId() {
        return (Long)this.values.get("penId");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && getClass() == object.getClass()) {
            PenInfoArgs that = (PenInfoArgs)object;
            if (this.values.containsKey("penId") != that.values.containsKey("penId")) {
                return false;
            }
            if (this.getPenId() != null ? !this.getPenId().equals(that.getPenId()) : that.getPenId() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Passes the penId hash, or 0 for a null id, together with 31 and the action id to e0_2.y.
        return androidx.lifecycle.e0_2.y(31, this.getPenId() != null ? this.getPenId().hashCode() : 0, 31, 2131298485);
    }

    @Override
    public final String toString() {
        return "ShowPenInfo(actionId=" + this.getActionId() + "){"
        + "penId=" + this.getPenId()
        + "}";
    }
}
