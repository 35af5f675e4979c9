/*
 * Holds one answer in a survey result and manages its selected choices through the
 * SurveyResultValueChoices link table. addLinks inserts one link row per choice id, and
 * removeLinks deletes the rows for the given ids. buildChoiceQuery joins the link table back to
 * SurveyFormFieldChoices. The two link methods require the value to be saved first, because every
 * link row carries its id.
 */
package app.model;

import androidx.lifecycle.e0_2;
import app.databinding.adapters.ViewUtils;
import app.db.Attribute;
import app.db.ColumnType;
import app.db.Model;
import app.db.ModelFinder;
import app.db.FieldRules;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.pig2.FormFieldChoiceQuery;
import app.pig2.PigQuery;
import app.relation.BelongsTo;
import java.util.ArrayList;
import java.util.HashMap;

public final class SurveyResultValue extends DynamicFormFieldValue {

    @Override
    public final void addLinks(ArrayList<Long> fieldChoiceIds) {
        // Throws before any write when the value is unsaved, since the link rows need its id.
        if (this.isNew()) {
            throw new IllegalStateException("Entity is not saved yet");
        }

        // One link model is reused for every id. clearChanges at the start of each pass drops the
        // previous pass's pending values before the two ids are set again and saved. An empty list
        // saves nothing.
        Model link = new SyncTable(6);

        for (Long fieldChoiceId : fieldChoiceIds) {
            link.clearChanges();

            link.setValue(this.getId(), "surveyResultValueId");
            link.setValue(fieldChoiceId, "surveyFormFieldChoiceId");

            // Each link is saved on its own, so a failure on the third id leaves the first two
            // saved.
            link.saveOrThrow();
        }
    }

    @Override
    public final void removeLinks(ArrayList<Long> fieldChoiceIds) {
        if (this.isNew()) {
            throw new IllegalStateException("Entity id is missing");
        }

        // The two filters are appended to the same clause and argument list, giving
        // surveyResultValueId = this id combined with surveyFormFieldChoiceId in the given ids.
        // Only this value's links are deleted.
        QueryBuilder filter = e0_2.l("SurveyResultValueChoices");

        SqlFilter firstLink = new SqlFilter("SurveyResultValueChoices", "surveyResultValueId");
        firstLink.equalToValue(this.getId());
        ArrayList whereArgs = (ArrayList) filter.whereArgs;
        StringBuilder whereClause = (StringBuilder) filter.whereClause;
        QueryBuilder.appendFilters(whereClause, whereArgs, new SqlFilter[]{firstLink}, true);

        SqlFilter link = new SqlFilter("SurveyResultValueChoices", "surveyFormFieldChoiceId");
        link.inValues(fieldChoiceIds);

        QueryBuilder.appendFilters(whereClause, whereArgs, new SqlFilter[]{link}, true);

        filter.delete2();
    }

    @Override
    public final TransportFormField getParentField() {
        // Resolves surveyFormFieldLink and casts the result to SurveyFormField.
        return (SurveyFormField) this.surveyFormFieldLink.resolve();
    }

    @Override
    public final String getParentFieldKey() {
        return "surveyFormFieldId";
    }

    @Override
    public final FormFieldChoiceQuery getChoices() {
        return this.buildChoiceQuery();
    }

    /**
     * When saved, the query inner-joins choices to link rows on _id = surveyFormFieldChoiceId and
     * keeps those whose surveyResultValueId is this id. When unsaved, a false condition makes it
     * return no choices.
     */
    public final FormFieldChoiceQuery buildChoiceQuery() {
        FieldRules table;

        if (this.isPersisted()) {
            QueryBuilder query = e0_2.l("SurveyFormFieldChoices");

            SqlFilter joinCondition = e0_2.j("SurveyFormFieldChoices", "_id", "SurveyResultValueChoices", "surveyFormFieldChoiceId");
            SqlFilter valueCondition = new SqlFilter("SurveyResultValueChoices", "surveyResultValueId");
            valueCondition.equalToValue(this.getId());
            table = query.innerJoinWhere("SurveyResultValueChoices", joinCondition, valueCondition);
        } else {
            QueryBuilder query = new QueryBuilder();
            table = query;
            query.addFalseCondition();
        }

        return new FormFieldChoiceQuery(ModelFinder.ensureTable(table, "SurveyFormFieldChoices"), 0);
    }

    /**
     * The link reads surveyFormFieldId and looks it up in the SurveyFormField table through a
     * PigQuery with code 18.
     */
    public final BelongsTo surveyFormFieldLink = new BelongsTo(this, "surveyFormFieldId", new PigQuery(ModelFinder.ensureTable(new QueryBuilder(), "SurveyFormField"), 18));

    @Override
    public final String getTableName() {
        return "SurveyResultValues";
    }

    @Override
    public final void defineAttributes(HashMap attributes) {
        super.defineAttributes(attributes);

        Attribute haloId;

        {
            Attribute column = new Attribute(ColumnType.Long);
            column.required = true;
            column.setRelation(1, (new SurveyResult()).getTableName());
            // The required result relation is stored as surveyResultId. The returned attribute
            // becomes the required surveyFormFieldId, which both surveyFormFieldLink and
            // getParentFieldKey use.
            haloId = ViewUtils.addColumn(attributes, "surveyResultId", column, ColumnType.Long);
        }

        {
            haloId.required = true;
            haloId.setRelation(1, (new SurveyFormField()).getTableName());
        }
        attributes.put("surveyFormFieldId", haloId);
    }

    @Override
    public final String getEntityName() {
        return "surveyResultValue";
    }

}
