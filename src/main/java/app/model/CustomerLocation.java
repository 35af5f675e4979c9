/*
 * Models a customer location and the queries that reach its related rows. Barns and breeding
 * registration configurations are looked up by this location's id only once it is persisted.
 * Before that, the barns query falls back to ClientUtils.createQuery and the configurations query
 * is made to match nothing. Coordinates are not stored as plain degrees: updateCoordinates writes
 * the sine and cosine of each angle into four double columns, which defineAttributes declares. The
 * working cycle is built from two columns and only when both are set.
 */
package app.model;

import androidx.lifecycle.e0_2;
import app.db.Attribute;
import app.db.ColumnType;
import app.db.ModelFinder;
import app.db.FieldRules;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.db.WorkingCycle;
import app.helpers.AppHelper;
import app.pig2.EntityQuery;
import app.ui4.ClientUtils;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public final class CustomerLocation extends SyncedEntity {

    @Override
    public final String getEntityName() {
        return "CustomerLocation";
    }

    @Override
    public final String getTableName() {
        return "customerLocations";
    }

    /**
     * When saved, the query filters barns on customer_location_id equal to this id and wraps it as
     * an EntityQuery with code 6. The unsaved branch returns the same wrapper around
     * ClientUtils.createQuery("barns").
     */
    public final EntityQuery getBarnsQuery() {
        if (this.isPersisted()) {
            QueryBuilder query = new QueryBuilder();

            SqlFilter condition = new SqlFilter("barns", "customer_location_id");
            condition.equalToValue(this.getId());
            SqlFilter[] conditions = {condition};
            ArrayList whereArgs = (ArrayList) query.whereArgs;
            // The filter is written straight into the builder's where clause and argument list, so
            // the id is bound as a parameter rather than pasted into the SQL.
            QueryBuilder.appendFilters(query.whereClause, whereArgs, conditions, true);

            FieldRules table = ModelFinder.ensureTable(query, "barns");
            return new EntityQuery(table, 6);
        }

        return new EntityQuery(ClientUtils.createQuery("barns"), 6);
    }

    /**
     * A saved location filters on customerLocationId, which is spelled differently from the barns
     * column. An unsaved one gets a false condition, so the query returns no rows instead of every
     * configuration.
     */
    public final EntityQuery getBreedingRegistrationConfigurationsQuery() {
        if (this.isPersisted()) {
            QueryBuilder query = new QueryBuilder();

            SqlFilter condition = new SqlFilter("breedingRegistrationConfigurations", "customerLocationId");
            condition.equalToValue(this.getId());
            SqlFilter[] conditions = {condition};
            ArrayList whereArgs = (ArrayList) query.whereArgs;
            QueryBuilder.appendFilters(query.whereClause, whereArgs, conditions, true);

            query.setTable("breedingRegistrationConfigurations");

            return new EntityQuery(query, 8);
        }

        QueryBuilder query = new QueryBuilder();
        query.addFalseCondition();

        query.setTable("breedingRegistrationConfigurations");
        return new EntityQuery(query, 8);
    }

    /**
     * A missing latitude or longitude clears all four columns, so one half of a pair can never
     * stay set alongside a stale other half. Example: a latitude whose radian value is 0 stores
     * latitudeSin 0 and latitudeCos 1.
     */
    public final void updateCoordinates(Double latitude, Double longitude) {
        if (latitude == null || longitude == null) {
            this.setValue(null, "latitudeSin");
            this.setValue(null, "latitudeCos");
            this.setValue(null, "longitudeSin");
            this.setValue(null, "longitudeCos");
            return;
        }

        this.setValue(Math.sin(AppHelper.toRadians(latitude)), "latitudeSin");
        this.setValue(Math.cos(AppHelper.toRadians(latitude)), "latitudeCos");
        this.setValue(Math.sin(AppHelper.toRadians(longitude)), "longitudeSin");
        this.setValue(Math.cos(AppHelper.toRadians(longitude)), "longitudeCos");
    }

    public final String getCountryCode() {
        return (String) this.getValue("countryCode");
    }

    /**
     * Finds the first genetic breeding configuration whose customerLocationId equals this id. An
     * unsaved location returns null without running any query.
     */
    public final GeneticBreedingConfigurationRecord getGeneticBreedingConfiguration() {
        if (this.isPersisted()) {
            QueryBuilder baseQuery = e0_2.l("geneticBreedingConfigurations");
            QueryBuilder query = new EntityQuery(baseQuery, 25);

            Long id = this.getId();
            SqlFilter condition = e0_2.g(id, "geneticBreedingConfigurations", "customerLocationId");
            // The filter is applied through having, and the result is then wrapped in a second
            // EntityQuery whose findFirst gives the record.
            FieldRules filtered = ModelFinder.ensureTable(query.having(new SqlFilter[]{condition}), "geneticBreedingConfigurations");

            ModelFinder query2 = new EntityQuery(filtered, 25);
            return (GeneticBreedingConfigurationRecord) query2.findFirst(query2);
        }

        return null;
    }

    public final String getGovernmentCode() {
        return (String) this.getValue("governmentCode");
    }

    public final String getName() {
        return (String) this.getValue("name");
    }

    /** The name as shown in lists (getName). */
    public final String getDisplayName() {
        return getName();
    }

    /**
     * Returns null unless both workingCycleDuration and workingCycleStartOn are set. Otherwise the
     * duration and start date go into WorkingCycle together with the constant 5.
     */
    public final WorkingCycle getWorkingCycle() {
        Integer interval = (Integer) this.getValue("workingCycleDuration");
        Date startDate = (Date) this.getValue("workingCycleStartOn");

        if (interval == null || startDate == null) {
            return null;
        }

        return new WorkingCycle(interval, 5, startDate);
    }

    @Override
    public final void defineAttributes(HashMap attributes) {
        super.defineAttributes(attributes);

        {
            // Name is the only required text column. The government and customer codes, address
            // and country code may be left empty.
            Attribute field = new Attribute(50);
            field.required = true;
            attributes.put("name", field);
        }

        attributes.put("governmentCode", new Attribute(30));

        attributes.put("customerName", new Attribute(50));

        attributes.put("customerGovernmentCode", new Attribute(30));

        attributes.put("address", new Attribute(ColumnType.String));

        attributes.put("countryCode", new Attribute(5));

        {
            // The booleans have fixed defaults: organic starts false and layoutLocked starts true.
            Attribute field = new Attribute(ColumnType.Boolean);
            field.required = true;
            field.defaultValue = Boolean.FALSE;
            attributes.put("organic", field);
        }

        // These four doubles hold only what updateCoordinates writes, so they are either all null
        // or all set from one coordinate pair.
        attributes.put("latitudeSin", new Attribute(ColumnType.Double));
        attributes.put("latitudeCos", new Attribute(ColumnType.Double));
        attributes.put("longitudeSin", new Attribute(ColumnType.Double));
        attributes.put("longitudeCos", new Attribute(ColumnType.Double));

        {
            Attribute field = new Attribute(ColumnType.Boolean);
            field.required = true;
            field.defaultValue = Boolean.TRUE;
            attributes.put("layoutLocked", field);
        }

        {
            attributes.put("workingCycleStartOn", new Attribute(ColumnType.Date));
        }
        {
            attributes.put("workingCycleDuration", new Attribute(ColumnType.Integer));
        }
    }

}
