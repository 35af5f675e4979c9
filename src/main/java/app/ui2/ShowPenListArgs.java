/*
 * Navigation directions that carry a room id as a single roomId argument. The constructor stores
 * it in a map, and getArguments turns it into a Bundle for the action. equals, hashCode and
 * toString look only at that value.
 */
package app.ui2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

public final class ShowPenListArgs implements NavDirections {
    public final HashMap values;

    /**
     * The key is always stored, even for null, so getArguments always puts a roomId entry.
     */
    public ShowPenListArgs(Long roomId) {
        HashMap arguments = new HashMap();
        this.values = arguments;
        arguments.put("roomId", roomId);
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        HashMap arguments = this.values;
        if (arguments.containsKey("roomId")) {
            Long roomId = (Long) arguments.get("roomId");
            // Long is Serializable but not Parcelable, so a non-null id takes this branch; for
            // example, 7L is stored with putSerializable.
            if (!Parcelable.class.isAssignableFrom(Long.class) && roomId != null) {
                if (Serializable.class.isAssignableFrom(Long.class)) {
                    bundle.putSerializable("roomId", (Serializable) Serializable.class.cast(roomId));
                } else {
                    // Reached only for a type that is neither Parcelable nor Serializable; a Long
                    // never gets here.
                    throw new UnsupportedOperationException(Long.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
                }
            } else {
                // Only a null id reaches this line, and it is stored as a null Parcelable under
                // roomId.
                bundle.putParcelable("roomId", (Parcelable) Parcelable.class.cast(roomId));
            }
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return 2131298486;
    }

    public final Long getRoomId() {
        return (Long) this.values.get("roomId");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ShowPenListArgs.class != obj.getClass()) {
            return false;
        }
        ShowPenListArgs showPenListArgs = (ShowPenListArgs) obj;
        // Because the constructor always adds the key, two instances always agree here.
        if (this.values.containsKey("roomId") != showPenListArgs.values.containsKey("roomId")) {
            return false;
        }
        // Null-safe comparison: two null ids are equal, while null and non-null are not.
        if (getRoomId() != null ? !getRoomId().equals(showPenListArgs.getRoomId()) : showPenListArgs.getRoomId() != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Depends only on the room id's hash (0 for null) and the fixed action id, so equal
        // instances hash alike.
        return androidx.lifecycle.e0_2.y(31, getRoomId() != null ? getRoomId().hashCode() : 0, 31, 2131298486);
    }

    @Override
    public final String toString() {
        // A null id prints as null; an id of 7 prints as roomId=7.
        return "ShowPenList(actionId=2131298486){roomId=" + getRoomId() + "}";
    }
}
