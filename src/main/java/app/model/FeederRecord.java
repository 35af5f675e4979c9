/*
 * Maps a feeder row in the feeders table, with a code, an empty weight, a last-filled time and a
 * required creation time. It also finds the pens linked to the feeder through the feedersPens join
 * table.
 */
package app.model;

import androidx.lifecycle.e0_2;

import app.db.Attribute;
import app.db.ColumnType;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.FieldRules;
import app.db.SqlFilter;
import app.databinding.adapters.ViewUtils;
import app.pig2.DatabaseTables;
import app.pig2.PenQuery;

import java.util.HashMap;

public final class FeederRecord extends SyncedEntity {
    @Override
    public String getEntityName() {
        return "Feeder";
    }
    
    @Override
    public String getTableName() {
        return "feeders";
    }
    
    public String getCode() {
        // Both getters return null when the column holds no value. getEmptyWeight keeps the boxed
        // Integer rather than unboxing it.
        return (String)this.getValue("code");
    }
    
    public Integer getEmptyWeight() {
        return (Integer)this.getValue("emptyWeight");
    }
    
    public PenQuery getPens() {
        // An unsaved feeder throws IllegalStateException here. The relation queries in the other
        // models return an empty query instead.
        if (!this.isPersisted()) {
            throw new IllegalStateException("This record has not been persisted yet");
        }
        final QueryBuilder pens = DatabaseTables.PENS;
        final SqlFilter joinCondition = e0_2.j("feedersPens", "penId", "pens", "_id");
        // Restricts the inner join on feedersPens to rows whose feederId is this feeder's id, so
        // only pens linked to this feeder are returned.
        final SqlFilter feederFilter = new SqlFilter("feedersPens", "feederId");
        feederFilter.equalToValue(this.getId());
        final FieldRules finder = ModelFinder.ensureTable(pens.innerJoinWhere("feedersPens", joinCondition, feederFilter), "pens");
        return new PenQuery(finder, 0);
    }
    
    @Override
    public void defineAttributes(final HashMap map) {
        super.defineAttributes(map);
        map.put("code", new Attribute(ColumnType.String));
        map.put("emptyWeight", new Attribute(ColumnType.Integer));
        // putAttribute stores the attribute and yields the next one of the given type
        final Attribute createdAt = ViewUtils.putAttribute(map, "userLastFilledAt", new Attribute(ColumnType.DateTime), ColumnType.DateTime);
        createdAt.required = true;
        map.put("createdAt", createdAt);
    }
}
