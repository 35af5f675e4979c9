/*
 * Describes a navigation to the showPigs destination with two optional Long arguments, penId and
 * roomId, kept in a public map that starts empty. getArguments copies the map into a Bundle and
 * writes both keys even when one was never put, so the destination gets null for it. equals
 * compares key presence and then the values null-safely. hashCode and toString also include the
 * action id.
 */
package app.ui2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.e0_2;
import eu.renrinex.android.R;

import java.io.Serializable;
import java.util.HashMap;

public final class ShowPigsDirections2 implements androidx.navigation.NavDirections {
    /**
     * Entries put here become the arguments; only penId and roomId are read.
     */
    public final HashMap values;

    public ShowPigsDirections2() {
        this.values = new HashMap();
    }

    @Override
    public final Bundle getArguments()
    {
        HashMap result = this.values;
        Bundle bundle = new Bundle();

        if (result.containsKey("penId"))
        {
            Long penId = (Long) result.get("penId");
            // Long is not Parcelable, so a non-null penId such as 2L goes to putSerializable. A
            // null penId takes this first branch, and putParcelable stores the key with null.
            if (Parcelable.class.isAssignableFrom(Long.class) || penId == null) {
                bundle.putParcelable("penId", (Parcelable) Parcelable.class.cast(penId));
            } else if (Serializable.class.isAssignableFrom(Long.class)) {
                bundle.putSerializable("penId", (Serializable) Serializable.class.cast(penId));
            } else {
                throw new UnsupportedOperationException(Long.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // An unset key is still written as a null Serializable, so the bundle always holds
            // both keys.
            bundle.putSerializable("penId", null);
        }

        if (result.containsKey("roomId"))
        {
            Long roomId = ((Long) result.get("roomId"));
            // Same routing as penId: null goes to putParcelable, and a value goes to
            // putSerializable.
            if (Parcelable.class.isAssignableFrom(Long.class) || roomId == null) {
                bundle.putParcelable("roomId", (Parcelable) Parcelable.class.cast(roomId));
            } else if (Serializable.class.isAssignableFrom(Long.class)) {
                bundle.putSerializable("roomId", (Serializable) Serializable.class.cast(roomId));
            } else {
                throw new UnsupportedOperationException(Long.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            bundle.putSerializable("roomId", null);
        }

        return bundle;
    }

    @Override
    public final int getActionId()
    {
        // Used by the navigator, and also folded into hashCode and toString.
        return R.id.showPigs;
    }

    public Long getPenId() {
        return ((Long)this.values.get("penId"));
    }

    public Long getRoomId() {
        return ((Long)this.values.get("roomId"));
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && ShowPigsDirections2.class == object.getClass()) {
            ShowPigsDirections2 showPigs = (ShowPigsDirections2)object;

            if (this.values.containsKey("penId") != showPigs.values.containsKey("penId")) {
                return false;
            } else if (this.getPenId() != null) {
                if (!(this.getPenId().equals(showPigs.getPenId()))) {
                    return false;
                }
            } else if (showPigs.getPenId() != null) {
                return false;
            }

            // Same rule as penId: key presence must match, then two nulls match and two values
            // compare with Long.equals.
            if (this.values.containsKey("roomId") != showPigs.values.containsKey("roomId")) {
                return false;
            } else if (this.getRoomId() != null) {
                if (!(this.getRoomId().equals(showPigs.getRoomId()))) {
                    return false;
                }
            } else if (showPigs.getRoomId() != null) {
                return false;
            }

            return true;
        } else {
            return false;
        }
    }

    public int hashCode() {
        // The pen hash enters as (h + 31) * 31, so penId 2 gives (2 + 31) * 31 = 1023. The room
        // hash and action id are then combined with it by e0_2.y.
        return e0_2.y(((this.getPenId() != null ? this.getPenId().hashCode() : 0) + 31) * 31,
                this.getRoomId() != null ? this.getRoomId().hashCode() : 0, 31, this.getActionId());
    }

    public String toString() {
        // With penId 2 and no roomId this prints penId=2, roomId=null after the action id.
        return "ShowPigs(actionId=" + this.getActionId() + "){penId=" + this.getPenId() + ", roomId=" + this.getRoomId() + '}';
    }
}
