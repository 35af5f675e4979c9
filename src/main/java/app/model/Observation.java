/*
 * Models an observation kept in the observations table, with its type, finitude and archive time,
 * plus queries for the processes and translations that point at it through observationId. The
 * display name comes from an ObservationTranslation produced through a Lazy, so the translation is
 * not fetched until getName first asks for it.
 */
package app.model;

import java.util.ArrayList;
import java.util.HashMap;

import app.databinding.adapters.ViewUtils;
import app.db.Attribute;
import app.db.ColumnType;
import app.db.FieldRules;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.pig2.EntityQuery;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class Observation extends SyncedEntity {
    public final Lazy lazyName$delegate;

    public Observation() {
        // The translation is wrapped in a Lazy rather than loaded in the constructor.
        PenRecord initializer = new PenRecord(1, this);
        lazyName$delegate = LazyKt.lazy(initializer);
    }

    @Override
    public final String getTableName() {
        return "observations";
    }

    public final String getFinitude() {
        return (String)this.getValue("finitude");
    }

    public final String getName() {
        // A null name becomes an empty string.
        String name = (String)((ObservationTranslation)this.lazyName$delegate.getValue()).getValue("name");
        return name == null ? "" : name;
    }

    /**
     * Filters observationProcesses.observationId by this id and wraps the builder directly.
     * getObservationTranslations does the same but also binds the query to its table through
     * ModelFinder.ensureTable.
     */
    public final EntityQuery getObservationProcesses() {
        QueryBuilder query = new QueryBuilder();
        SqlFilter filter = new SqlFilter("observationProcesses", "observationId");
        filter.equalToValue(this.getId());
        SqlFilter[] filters = {filter};
        ArrayList arguments = (ArrayList)query.whereArgs;
        QueryBuilder.appendFilters((StringBuilder)query.whereClause, arguments, filters, true);
        return new EntityQuery(query);
    }

    public final EntityQuery getObservationTranslations() {
        QueryBuilder query = new QueryBuilder();
        SqlFilter filter = new SqlFilter("observationTranslations", "observationId");
        filter.equalToValue(this.getId());
        SqlFilter[] filters = {filter};
        ArrayList arguments = (ArrayList)query.whereArgs;
        QueryBuilder.appendFilters((StringBuilder)query.whereClause, arguments, filters, true);
        FieldRules rules = ModelFinder.ensureTable(query, "observationTranslations");
        return new EntityQuery(rules, 0);
    }

    @Override
    public final void defineAttributes(HashMap attributes) {
        super.defineAttributes(attributes);
        Attribute var2 = new Attribute(10);
        var2.required = true;
        var2.indexed = true;
        // type is required and indexed; the attribute returned by putAndCreateSized becomes the
        // required finitude column.
        Attribute var1 = ViewUtils.putAndCreateSized(attributes, "type", var2, 10);
        var1.required = true;
        attributes.put("finitude", var1);
        var1 = new Attribute(ColumnType.DateTime);
        var1.indexed = true;
        attributes.put("archivedAt", var1);
    }

    @Override
    public final String getEntityName() {
        return "Observation";
    }

    /** How long the observation lasts: "finite", "snapshot" ... (getFinitude). */
    public final String getDurationType() {
        return getFinitude();
    }
}
