/*
 * Value holding a room, the text of its pen names and a pig count, with equality, hash and text
 * all built from these three final fields.
 */
package adapter;

import app.model.Room;
import kotlin.jvm.internal.Intrinsics;

public final class RoomSummary {
    public final CharSequence penNames;
    public final Room room;
    public final int pigCount;

    public RoomSummary(Room room, CharSequence charSequence, int n) {
        this.room = room;
        this.penNames = charSequence;
        this.pigCount = n;
    }

    /**
     * Two summaries are equal only when room, pen names and pig count all match; fields are
     * compared through Intrinsics.areEqual, which accepts nulls.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RoomSummary)) {
            return false;
        }
        RoomSummary roomSummary = (RoomSummary)obj;
        if (!Intrinsics.areEqual(this.room, roomSummary.room)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.penNames, roomSummary.penNames)) {
            return false;
        }
        return this.pigCount == roomSummary.pigCount;
    }

    public final int hashCode() {
        // Calls hashCode on room and penNames directly, so both must be non-null before hashing.
        return (this.room.hashCode() * 31 + this.penNames.hashCode()) * 31 + this.pigCount;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RoomSummary(room=");
        sb.append(this.room);
        sb.append(", penNames=");
        sb.append((Object)this.penNames);
        sb.append(", pigCount=");
        sb.append(this.pigCount);
        sb.append(')');
        return sb.toString();
    }
}
