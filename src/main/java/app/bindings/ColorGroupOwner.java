package app.bindings;

import android.database.Cursor;

import app.model.state.PenSummary;

/**
 * Reads one pen row of the picklist pen summary query (QueryHelpers.penSummaryQuery): the pen,
 * its picklist counts and its pig total. Counts of a pen without picklist pigs read as 0.
 */
public final class ColorGroupOwner {
    private ColorGroupOwner() {
    }

    public static PenSummary readPenSummary(Cursor cursor) {
        long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
        long roomId = cursor.getLong(cursor.getColumnIndexOrThrow("roomId"));
        int selected = cursor.getInt(cursor.getColumnIndexOrThrow("picklistSummary__selectedCount"));
        int forced = cursor.getInt(cursor.getColumnIndexOrThrow("picklistSummary__forcedCount"));
        int rejected = cursor.getInt(cursor.getColumnIndexOrThrow("picklistSummary__rejectedCount"));
        int mustGo = cursor.getInt(cursor.getColumnIndexOrThrow("picklistSummary__remainingMustGoCount"));
        int eligible = cursor.getInt(cursor.getColumnIndexOrThrow("picklistSummary__remainingEligibleCount"));
        int total = cursor.getInt(cursor.getColumnIndexOrThrow("pigGroupInfo_totalCount"));
        return new PenSummary(id, name, roomId, selected, forced, rejected, mustGo, eligible, total);
    }
}
