package app.model;

import app.db.Attribute;
import app.db.ColumnType;
import app.db.FieldRules;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.pig2.DatabaseTables;
import app.pig2.QueryHelpers;
import app.pig2.RecordQuery;

import androidx.lifecycle.e0_2;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A synced treatment plan: the pig phases it applies to, whether it is precautionary (planned from
 * an event such as birth plus the reminder interval, within a parity range), and its ordered steps.
 * Its name and description live in treatmentTranslations, one row per locale.
 */
public final class Treatment extends SyncedEntity {

    @Override
    public final String getTableName() {
        return "treatments";
    }

    @Override
    public final String getEntityName() {
        return "Treatment";
    }

    @Override
    public final void defineAttributes(HashMap attributes) {
        super.defineAttributes(attributes);
        attributes.put("farrowing", new Attribute(ColumnType.Boolean));
        attributes.put("nursery", new Attribute(ColumnType.Boolean));
        attributes.put("finisher", new Attribute(ColumnType.Boolean));
        attributes.put("breeding", new Attribute(ColumnType.Boolean));
        attributes.put("precautionary", new Attribute(ColumnType.Boolean));
        attributes.put("plannableReminderInterval", new Attribute(ColumnType.Integer));
        attributes.put("plannableEvent", new Attribute(ColumnType.String));
        attributes.put("plannableMinParity", new Attribute(ColumnType.Integer));
        attributes.put("plannableMaxParity", new Attribute(ColumnType.Integer));
    }

    /**
     * The treatment's steps, first position first. An unsaved treatment gets a query that never
     * matches.
     */
    public final RecordQuery getStepQuery() {
        QueryBuilder query = new QueryBuilder();
        if (isPersisted()) {
            SqlFilter treatmentFilter = new SqlFilter("treatmentSteps", "treatmentId");
            treatmentFilter.equalToValue(getId());
            QueryBuilder.appendFilters(query.whereClause, (ArrayList) query.whereArgs,
                    new SqlFilter[]{treatmentFilter}, true);
        } else {
            query.addFalseCondition();
        }
        query.addOrder("treatmentSteps", "position", 1, false);
        return new RecordQuery(ModelFinder.ensureTable(query, "treatmentSteps"), 5);
    }

    /** The name some callers use for getStepQuery. */
    public final RecordQuery getSteps() {
        return getStepQuery();
    }

    /** The name some callers use for getStepQuery. */
    public final RecordQuery steps() {
        return getStepQuery();
    }

    /** The name some callers use for getStepQuery. */
    public final RecordQuery getTreatmentSteps() {
        return getStepQuery();
    }

    /**
     * One column of this treatment's translation in the best matching locale (see
     * QueryHelpers.orderByLocale), or null when it has none.
     */
    private String translated(String column) {
        QueryBuilder body = DatabaseTables.TREATMENTS.where("_id=?", new Object[]{getId()});
        QueryBuilder translation = (QueryBuilder) QueryHelpers.translatedQuery("treatmentTranslations", column);
        QueryBuilder.appendFilters(translation.whereClause, (ArrayList) translation.whereArgs,
                new SqlFilter[]{e0_2.j("treatmentTranslations", "treatmentId", "treatments", "_id")}, true);
        return body.scalarString("(" + translation.toSql(false) + " LIMIT 1)");
    }

    public final String getNameLabel() {
        return translated("name");
    }

    public final String getName() {
        return getNameLabel();
    }

    public final String getDescriptionLabel() {
        return translated("description");
    }

    /**
     * The names of the drugs given in this treatment's steps, step by step and in drug position
     * order within a step.
     */
    public final String[] getDrugNames() {
        QueryBuilder drugs = new QueryBuilder();
        drugs.setTable("treatmentDrugs");
        FieldRules joined = drugs.addInnerJoin("treatmentSteps", "treatmentSteps._id=treatmentDrugs.treatmentStepId")
                .addInnerJoin("drugs", "drugs._id=treatmentDrugs.drugId")
                .where("treatmentSteps.treatmentId=?", getId())
                .orderBy("treatmentSteps", "position", 1, false)
                .orderBy("treatmentDrugs", "position", 1, false);
        return ((QueryBuilder) joined).pluckStringsOf("drugs", "name");
    }
}
