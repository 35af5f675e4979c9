/*
 * Models one step of a treatment as a row in treatmentSteps, holding its treatment id, position,
 * interval and optional flag. Drugs and the translated description are not stored on the row;
 * queries built here fetch them. getKeyCriteria selects the steps that come after this one in the
 * same treatment.
 */
package app.model;

import app.db.Attribute;
import app.db.ColumnType;
import app.db.Model;
import app.db.ModelFinder;
import app.db.FieldRules;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.pig2.DatabaseTables;
import app.pig2.QueryHelpers;
import app.pig2.RecordQuery;
import app.databinding.adapters.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;

public final class TreatmentStep extends Model {

    public int getPosition() {
        // Unboxes the stored value, so the position must have been set as an Integer.
        return (Integer) getValue("position");
    }

    public long getTreatmentId() {
        return (Long)getValue("treatmentId");
    }

    /** getTreatmentDrugs under the name the treatment sync uses. */
    public RecordQuery getDrugs() {
        return getTreatmentDrugs();
    }

    public RecordQuery getTreatmentDrugs() {
        QueryBuilder baseQuery;
        // Only a persisted step has an id to filter treatmentDrugs.treatmentStepId by. An unsaved
        // step gets a condition that matches no rows, so its query comes back empty rather than
        // unfiltered.
        if (isPersisted()) {
            baseQuery = new QueryBuilder();
            SqlFilter stepFilter = new SqlFilter("treatmentDrugs", "treatmentStepId");
            stepFilter.equalToValue(getId());
            SqlFilter[] filters = {stepFilter};
            ArrayList arguments = (ArrayList) baseQuery.whereArgs;
            QueryBuilder.appendFilters(baseQuery.whereClause, arguments, filters, true);
        } else {
            // an unsaved step has no drugs
            baseQuery = new QueryBuilder();
            baseQuery.addFalseCondition();
        }
        FieldRules drugsQuery = ModelFinder.ensureTable(baseQuery, "treatmentDrugs");
        return new RecordQuery(drugsQuery, 4);
    }

    @Override
    public void defineAttributes(HashMap map) {
        Attribute treatmentId = new Attribute(ColumnType.Long);
        treatmentId.required = true;
        new Treatment();
        treatmentId.references(1, "treatments");
        map.put("treatmentId", treatmentId);
        ColumnType integerType;
        Attribute position = new Attribute(integerType = ColumnType.Integer);
        position.required = true;
        position.indexed = true;
        // The position attribute is put into the map only through putAndCreate. The attribute that
        // call returns, typed integerType, becomes interval.
        Attribute interval = ViewUtils.putAndCreate(map, "position", position, integerType);
        interval.required = true;
        map.put("interval", interval);
        Attribute optional = new Attribute(ColumnType.Boolean);
        optional.required = true;
        map.put("optional", optional);
    }

    public QueryBuilder getKeyCriteria() {
        // Matches steps of the same treatment with a strictly greater position. For a step at
        // position 2, that is positions 3, 4 and so on, and never the step itself.
        QueryBuilder steps = DatabaseTables.TREATMENT_STEPS;
        SqlFilter treatmentFilter = new SqlFilter("treatmentId");
        treatmentFilter.equalToValue(this.getTreatmentId());
        SqlFilter positionFilter = new SqlFilter("position");
        positionFilter.greaterThanNumber(this.getPosition());
        return steps.having(new SqlFilter[]{treatmentFilter, positionFilter});
    }

    @Override
    public String getTableName() {
        return "treatmentSteps";
    }

    @Override
    public String getEntityName() {
        return "TreatmentStep";
    }

    /** The step's translated description, shown as its note (getDescriptionQuery). */
    public String getNote() {
        return getDescriptionQuery();
    }

    public String getDescriptionQuery() {
        // The description is read as a scalar subquery on this step's row. The
        // translated-description query is joined on treatmentStepTranslations.treatmentStepId =
        // treatmentSteps._id and wrapped in parentheses so it can stand as a selected expression.
        QueryBuilder body = DatabaseTables.TREATMENT_STEPS.where("_id=?", new Object[]{getId()});
        FieldRules translationQuery = QueryHelpers.translatedQuery("treatmentStepTranslations", "description");
        SqlFilter[] joinFilters = {androidx.lifecycle.e0_2.j("treatmentStepTranslations", "treatmentStepId", "treatmentSteps",
                "_id")};
        QueryBuilder childQuery = (QueryBuilder) translationQuery;
        ArrayList arguments = (ArrayList) childQuery.whereArgs;
        QueryBuilder.appendFilters(childQuery.whereClause, arguments, joinFilters, true);
        return body.scalarString("(" + childQuery.toSql(false) + ")");
    }

}
