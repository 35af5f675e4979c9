/*
 * Models one filled-in survey, linked to its form and to the record it describes through
 * surveyableType and surveyableId. buildValuesQuery lists its answers from SurveyResultValues by
 * surveyResultId. surveyFormLink and its alias form resolve the form through surveyFormId.
 */
package app.model;

import app.databinding.adapters.ViewUtils;
import app.db.Attribute;
import app.db.ColumnType;
import app.db.QueryBuilder;
import app.farm.util.JsonHelpers;
import app.pig2.DatabaseTables;
import app.pig2.PigQuery;
import app.relation.BelongsTo;
import java.util.HashMap;

public final class SurveyResult extends SyncedEntity {

    /**
     * Binds this result's id to the surveyResultId parameter. The table is set only if the builder
     * is not already keyed on SurveyResultValues and has no join to it.
     */
    public final PigQuery buildValuesQuery() {
        QueryBuilder query = new QueryBuilder();
        query.addWhere("surveyResultId=?", this.getId());

        if (!JsonHelpers.equalsNullSafe(query.getKey(), "SurveyResultValues") && !query.hasJoin("SurveyResultValues")) {
            query.setTable("SurveyResultValues");
        }

        return new PigQuery(query, 23);
    }

    public final long getSurveyableId() {
        // The cast unboxes through Long, so an unset surveyableId throws NullPointerException
        // rather than returning 0.
        return (long) this.getValue("surveyableId");
    }

    public final String getSurveyableType() {
        return (String) this.getValue("surveyableType");
    }

    /**
     * Both fields refer to the same BelongsTo instance, so resolving through either one gives the
     * same form.
     */
    public final BelongsTo surveyFormLink = new BelongsTo(this, "surveyFormId", DatabaseTables.SURVEY_FORMS);
    /** surveyFormLink under the name the survey result screen reads. */
    public final BelongsTo form = surveyFormLink;

    @Override
    public final String getEntityName() {
        return "surveyResult";
    }

    @Override
    public final String getTableName() {
        return "SurveyResults";
    }

    @Override
    public final void defineAttributes(HashMap attributes) {
        super.defineAttributes(attributes);

        Attribute haloId;

        {
            Attribute column = new Attribute(ColumnType.Long);
            column.required = true;
            column.setRelation(1, (new SurveyForm()).getTableName());

            // The form relation is stored as surveyFormId. The returned attribute is marked
            // required and indexed and stored as surveyableType. The next returned attribute is
            // stored as surveyableId with the same flags.
            haloId = ViewUtils.addColumnWithLength(attributes, "surveyFormId", column, 60);
        }

        {
            haloId.required = true;
            haloId.indexed = true;
        }

        haloId = ViewUtils.addColumn(attributes, "surveyableType", haloId, ColumnType.Long);

        {
            haloId.indexed = true;
            haloId.required = true;
        }

        attributes.put("surveyableId", haloId);

        {
            Attribute field = new Attribute(ColumnType.DateTime);
            attributes.put("createdAt", field);
        }
    }

}
