/*
 * Maps a vaccination session in the vaccinationSessions table and builds queries over the records
 * linked to it: the devices used, the drug administrations recorded against it, and pig counts
 * taken from those administrations. Each relation query is filtered by this session's id when the
 * record is persisted, and it matches nothing otherwise. Both counts start from
 * getDrugAdministrations.
 */
package app.model;

import app.db.Attribute;
import app.db.ColumnType;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.FieldRules;
import app.db.SqlFilter;
import app.pig2.DatabaseTables;
import app.pig2.EntityQuery;
import app.pig2.PigQuery2;
import app.pig2.RecordQuery;

import java.util.ArrayList;
import java.util.HashMap;

public final class VaccinationSessionRecord extends SyncedEntity {
    @Override
    public String getEntityName() {
        return "VaccinationSession";
    }
    
    @Override
    public String getTableName() {
        return "vaccinationSessions";
    }
    
    public int countPigsVaccinated(final long pinnedId) {
        // Joins pigs to the session's drug administrations on pigs._id =
        // drugAdministrations.pigId. It then narrows the pigs with wherePenIds using the given id
        // and counts pigs._id on a copy of the query.
        return new PigQuery2(ModelFinder.ensureTable(this.getDrugAdministrations().innerJoinEq("pigs", "_id", "drugAdministrations", "pigId"), "pigs"), 0).wherePenIds(pinnedId).copy().countOfColumn("pigs", "_id");
    }
    
    public int countPigsNotVaccinated(final long pinnedId) {
        // Uses the same join as countPigsVaccinated, but narrows it with whereRoomIds instead of
        // wherePenIds before counting pigs._id.
        return new PigQuery2(ModelFinder.ensureTable(this.getDrugAdministrations().innerJoinEq("pigs", "_id", "drugAdministrations", "pigId"), "pigs"), 0).whereRoomIds(pinnedId).copy().countOfColumn("pigs", "_id");
    }
    
    public RecordQuery getDevices() {
        QueryBuilder query;
        // An unsaved session has no id, so matchNothing keeps the device query empty rather than
        // filtering on a missing id.
        if (this.isPersisted()) {
            query = new QueryBuilder();
            final SqlFilter filter = new SqlFilter("vaccinationSessionDevices", "vaccinationSessionId");
            filter.equalToValue(this.getId());
            final SqlFilter[] filters = { filter };
            final ArrayList whereArgs = (ArrayList)query.whereArgs;
            QueryBuilder.appendFilters(query.whereClause, whereArgs, filters, true);
        }
        else {
            query = new QueryBuilder();
            query.matchNothing();
        }
        final FieldRules finder = ModelFinder.ensureTable(query, "vaccinationSessionDevices");
        return new RecordQuery(finder, 9);
    }
    
    public EntityQuery getDrugAdministrations() {
        QueryBuilder query;
        if (this.isPersisted()) {
            final QueryBuilder drugAdministrations = DatabaseTables.DRUG_ADMINISTRATIONS;
            // Drug administrations are tied to a session through their vaccinationId column. This
            // query starts from DatabaseTables.DRUG_ADMINISTRATIONS via having, whereas getDevices
            // builds a fresh QueryBuilder.
            final SqlFilter filter = new SqlFilter("drugAdministrations", "vaccinationId");
            filter.equalToValue(this.getId());
            query = drugAdministrations.having(new SqlFilter[] { filter });
        }
        else {
            query = new QueryBuilder();
            query.matchNothing();
        }
        final FieldRules finder = ModelFinder.ensureTable(query, "drugAdministrations");
        return new EntityQuery(finder, 14);
    }
    
    @Override
    public void defineAttributes(final HashMap map) {
        super.defineAttributes(map);
        map.put("entryType", new Attribute(ColumnType.String));
        final Attribute createdAt = new Attribute(ColumnType.DateTime);
        createdAt.required = true;
        createdAt.indexed = true;
        map.put("createdAt", createdAt);
        map.put("finishedAt", new Attribute(ColumnType.Date));
    }
}
