/*
 * Navigation directions for the room-selected action, carrying a nullable Long roomId.
 * getArguments picks the Bundle method for the id by checking at run time whether Long is
 * Parcelable or Serializable. equals and hashCode compare only the room id, because the action id
 * is fixed.
 */
package app.ui2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.e0_2;

import eu.renrinex.android.R;

import java.io.Serializable;
import java.util.HashMap;

public final class OnRoomSelectedArgs implements androidx.navigation.NavDirections {
    public final HashMap arguments = new HashMap();

    public OnRoomSelectedArgs(Long roomId) {
        this.arguments.put("roomId", roomId);
    }

    public final Long getRoomId() {
        return (Long) this.arguments.get("roomId");
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("roomId")) {
            Long roomId = (Long) this.arguments.get("roomId");
            // Long is not Parcelable, so only a null id takes this branch and is stored as a null
            // parcelable. A non-null id goes through the Serializable branch.
            if (Parcelable.class.isAssignableFrom(Long.class) || roomId == null) {
                bundle.putParcelable("roomId", (Parcelable) Parcelable.class.cast(roomId));
            } else {
                // Long implements Serializable through Number, so this exception is not reached
                // for this argument type.
                if (!Serializable.class.isAssignableFrom(Long.class)) {
                    throw new UnsupportedOperationException(Long.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
                bundle.putSerializable("roomId", (Serializable) Serializable.class.cast(roomId));
            }
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.onRoomSelected;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || OnRoomSelectedArgs.class != obj.getClass()) {
            return false;
        }
        OnRoomSelectedArgs onRoomSelectedArgs = (OnRoomSelectedArgs) obj;
        if (this.arguments.containsKey("roomId") != onRoomSelectedArgs.arguments.containsKey("roomId")) {
            return false;
        }
        // Null-aware comparison: two null ids are equal, and a null id never equals a non-null
        // one.
        if (getRoomId() != null) {
            if (!getRoomId().equals(onRoomSelectedArgs.getRoomId())) {
                return false;
            }
        } else if (onRoomSelectedArgs.getRoomId() != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = e0_2.y(31, getRoomId() != null ? getRoomId().hashCode() : 0, 31, R.id.onRoomSelected);
        return hashCode;
    }

    @Override
    public final String toString() {
        return "OnRoomSelected(actionId=" + R.id.onRoomSelected + "){roomId=" + getRoomId() + "}";
    }
}
