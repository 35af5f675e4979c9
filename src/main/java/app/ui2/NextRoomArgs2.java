/*
 * Navigation directions that carry one roomId for a fixed action id. The constructor always stores
 * roomId in the map, and getArguments copies it into a new Bundle on each call. equals, hashCode
 * and toString all read it through getRoomId.
 */
package app.ui2;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

public final class NextRoomArgs2 implements NavDirections {
    /**
     * getRoomId unboxes the stored value, so the map must keep a Long under roomId; if that key is
     * removed, getRoomId throws.
     */
    public final HashMap arguments = new HashMap();

    @Override
    public final int getActionId() {
        return 2131297666;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("roomId")) {
            bundle.putLong("roomId", ((Long) this.arguments.get("roomId")).longValue());
        }
        return bundle;
    }

    public final long getRoomId() {
        return ((Long) this.arguments.get("roomId")).longValue();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            NextRoomArgs2 nextRoomArgs2 = (NextRoomArgs2) obj;
            // Both the presence of roomId and its value must match; the action id is fixed, so it
            // is not compared.
            return this.arguments.containsKey("roomId") == nextRoomArgs2.arguments.containsKey("roomId") && getRoomId() == nextRoomArgs2.getRoomId();
        }
        return false;
    }

    public final int hashCode() {
        // The room id is folded to an int as Long.hashCode does (roomId 5 gives 5) and then
        // combined with the fixed action id.
        return androidx.lifecycle.e0_2.y(31, (int) (getRoomId() ^ (getRoomId() >>> 32)), 31, 2131297666);
    }

    public final String toString() {
        return "NextRoom(actionId=2131297666){roomId=" + getRoomId() + "}";
    }

    public NextRoomArgs2(long roomId) {
        arguments.put("roomId", Long.valueOf(roomId));
    }
}
