/*
 * A room of a barn in the rooms table. It resolves its barn by barnId and derives the following
 * room of the same barn from the order the id query returns. It also builds queries for the pens
 * that carry its roomId and for the pigs in those pens.
 */
package app.model;

import java.util.HashMap;

import androidx.lifecycle.e0_2;
import app.db.Attribute;
import app.db.ColumnType;
import app.db.ModelFinder;
import app.db.FieldRules;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.util.JsonHelpers;
import app.pig2.DatabaseTables;
import app.pig2.PenQuery;
import app.pig2.PigQuery2;

public final class Room extends SyncedEntity {

    public final Barn getBarn() {
        return (Barn) DatabaseTables.BARNS.findById((Long) this.getValue("barnId"));
    }

    public final String getName() {
        return (String) this.getValue("name");
    }

    /**
     * Reads the ids of all rooms with the same barnId and returns the id right after this one. For
     * ids [4, 7, 9], room 7 gives 9, while room 9, being last, gives null. The result is also null
     * when this room's id is not among them, and the order is the one the query returns.
     */
    public final Long getNextRoomId() {
        QueryBuilder query = DatabaseTables.ROOMS.query();
        SqlFilter sqlFilter = new SqlFilter("rooms", "barnId");
        sqlFilter.equalToValue((Long) this.getValue("barnId"));
        Long[] pluckLongsOf = query.having(new SqlFilter[]{sqlFilter}).pluckLongsOf("rooms", "_id");
        int indexOfValue = JsonHelpers.indexOfValue(this.getId(), pluckLongsOf);
        if (indexOfValue != -1 && indexOfValue < pluckLongsOf.length - 1) {
            return pluckLongsOf[indexOfValue + 1];
        }
        return null;
    }

    public final PenQuery getPens() {
        ModelFinder modelFinder = DatabaseTables.PENS;
        FieldRules where = modelFinder.where("roomId=?", new Object[]{this.getId()});
        return new PenQuery(ModelFinder.ensureTable(where, "pens"), 0);
    }

    /**
     * Starts from pigs that are not removed, inner-joins pens on pens._id = pigs.penId, and keeps
     * pens whose roomId is this room. whereDied is then applied to the result.
     */
    public final PigQuery2 getPigs() {
        QueryBuilder whereNotRemoved = DatabaseTables.PIGS.whereNotRemoved();
        SqlFilter columnJoin = e0_2.j("pens", "_id", "pigs", "penId");
        SqlFilter sqlFilter = new SqlFilter("pens", "roomId");
        sqlFilter.equalToValue(this.getId());
        return new PigQuery2(ModelFinder.ensureTable(whereNotRemoved.innerJoinWhere("pens", columnJoin, sqlFilter), "pigs"), 0).whereDied();
    }

    @Override
    public final String getTableName() {
        return "rooms";
    }

    /**
     * barnId is required and refers to barns. rfidTag is unique and indexed, so two rooms cannot
     * share a tag.
     */
    @Override
    public final void defineAttributes(HashMap hashMap) {
        super.defineAttributes(hashMap);
        ColumnType columnType = ColumnType.Long;
        Attribute attribute = new Attribute(columnType);
        attribute.required = true;
        new Barn();
        attribute.setRelation(1, "barns");
        hashMap.put("barnId", attribute);
        hashMap.put("name", new Attribute(20));
        Attribute attribute2 = new Attribute(50);
        attribute2.unique = true;
        attribute2.indexed = true;
        hashMap.put("rfidTag", attribute2);
    }

    @Override
    public final String getEntityName() {
        return "room";
    }
}
