/*
 * Finds form field choices in one of two tables, chosen by kind: kind 0 reads
 * SurveyFormFieldChoices with a translated name, and any other kind reads
 * TransportFormFieldChoices. newModel, getNameColumn and withNameTranslation all branch on the
 * same kind, so the model, the selected columns and the name column stay in step.
 */
package app.pig2;

import androidx.lifecycle.e0_2;

import app.db.FieldRules;
import app.db.Model;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.model.FormFieldChoice;

import java.util.ArrayList;

public final class FormFieldChoiceQuery extends ModelFinder {
    /**
     * 0 selects survey choices; any other value takes the transport path, and withNameTranslation
     * hands back kind 1 for it.
     */
    public final int kind;

    public FormFieldChoiceQuery(FieldRules q, int kind) {
        super(q);
        this.kind = kind;
    }

    @Override
    public final Model newModel() {
        return new FormFieldChoice(kind == 0 ? 0 : 1);
    }

    /**
     * Gives the column to read the display name from, matching what withNameTranslation selects:
     * the subquery alias for kind 0 and the plain name column otherwise.
     */
    public final String getNameColumn() {
        return kind == 0 ?
                "surveyFormFieldChoice_name_translation" : "name";
    }

    public final FormFieldChoiceQuery withNameTranslation() {
        switch (kind) {
            case 0 -> {
                String[] columns = new String[2];
                columns[0] = "SurveyFormFieldChoices.*";
                FieldRules translations = QueryHelpers.translatedQuery("surveyFormFieldChoiceTranslations", "name");
                SqlFilter[] choiceId = {e0_2.j("surveyFormFieldChoiceTranslations", "surveyFormFieldChoiceId",
                        "SurveyFormFieldChoices", "_id")};
                QueryBuilder translationSubquery = (QueryBuilder) translations;
                ArrayList conditionArgs = (ArrayList) translationSubquery.whereArgs;
                QueryBuilder.appendFilters(translationSubquery.whereClause, conditionArgs, choiceId, true);
                // LIMIT 1 keeps the scalar subquery to at most one translation per choice row; the
                // alias is the column getNameColumn returns for kind 0.
                columns[1] = "(" + translationSubquery.toSql(false) + " LIMIT 1) AS surveyFormFieldChoice_name_translation";
                return new FormFieldChoiceQuery(ModelFinder.ensureTable(new FormFieldChoiceQuery(ModelFinder.ensureTable(addTableColumns(null, false, columns), "SurveyFormFieldChoices"), 0),
                        "SurveyFormFieldChoices"), 0);
            }
        }
        // Every non-zero kind ends up here, so the result is built with kind 1 and selects only
        // name from TransportFormFieldChoices.
        return new FormFieldChoiceQuery(ModelFinder.ensureTable(addTableColumns(null, false, new String[]{"name"}), "TransportFormFieldChoices"), 1);
    }
}
