/*
 * Builds queries over the rooms table and turns rows into Room models; each method returns a new
 * RoomQuery tied to rooms, so calls chain. withGroupInfo attaches per-room pig aggregates from a
 * grouped pigs subquery. The ordering methods set the room order, and PigQuery2.withRoomPens also
 * uses whereUnnamed.
 */
package app.pig2;

import app.db.FieldRules;
import app.db.Model;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.model.Room;

public final class RoomQuery extends ModelFinder {
    @Override
    public final Model newModel() {
        return new Room();
    }

    public final RoomQuery withGroupInfo() {
        // Pigs passing whereAlive and whereNotRemoved are inner-joined to their pens and grouped
        // by pens.roomId, giving one row per room. The CASE turns breeding pigs in farrowing pens
        // into NULL, which MIN and MAX skip: a farrowing pen holding a sow and piglets reports
        // only the piglets' birth dates and weights.
        FieldRules pigs = PigQueries.addGroupInfoColumns(DatabaseTables.PIGS.whereAlive().whereNotRemoved(), null,
                new String[]{"pigGroupInfo_earliestBornOn", "pigGroupInfo_latestBornOn", "pigGroupInfo_lowestWeight",
                        "pigGroupInfo_highestWeight"}).innerJoinEq("pens", "_id", "pigs", "penId");
        String[] columns = {"roomId"};
        QueryBuilder q = (QueryBuilder) pigs;
        q.appendTableColumns("pens", false, columns);
        q.addGroupBy("pens", "roomId");
        QueryBuilder withInfo = q.addTableColumns(null,
                false,
                "MIN(CASE WHEN pens.type='farrowing' AND pigs.breedingPig=1 THEN NULL ELSE pigs.bornOn END) AS pigGroupInfo_earliestBornOn",
                "MAX(CASE WHEN pens.type='farrowing' AND pigs.breedingPig=1 THEN NULL ELSE pigs.bornOn END) AS pigGroupInfo_latestBornOn",
                "MIN(CASE WHEN pens.type='farrowing' AND pigs.breedingPig=1 THEN NULL ELSE weights.weight END) AS pigGroupInfo_lowestWeight",
                "MAX(CASE WHEN pens.type='farrowing' AND pigs.breedingPig=1 THEN NULL ELSE weights.weight END) AS pigGroupInfo_highestWeight");
        // Left-joined on roomId, so rooms with no matching pigs stay in the result with null
        // pigGroupInfo columns.
        return new RoomQuery(ModelFinder.ensureTable(addLeftJoinSubqueryEq(withInfo, "pigs_info", "roomId", "rooms", "_id"), "rooms"), 0);
    }

    public final RoomQuery whereUnnamed() {
        // Sorts first on whether name is null, then by name itself.
        QueryBuilder q = orderBy("rooms", "name IS NULL", 1, false);
        q.addOrder("rooms", "name", 1, true);
        return new RoomQuery(ModelFinder.ensureTable(q, "rooms"), 0);
    }

    /** The rooms in ascending id order. */
    public final RoomQuery orderById() {
        return new RoomQuery(ModelFinder.ensureTable(orderBy("rooms", "_id", 1, false), "rooms"), 0);
    }

    /** orderById under the name the RFID tag scan screen calls when it looks for the next room. */
    public final RoomQuery orderedRooms() {
        return orderById();
    }

    public RoomQuery(FieldRules q, int mode) {
        super(q, mode);
    }
}
