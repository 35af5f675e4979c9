/*
 * Defines a translation of a survey form field choice: a required, indexed link to the parent
 * choice, a required locale, a name and a description.
 */
package app.model;

import app.databinding.adapters.ViewUtils;
import app.db.Attribute;
import app.db.ColumnType;
import java.util.HashMap;

public final class FormFieldChoiceTranslation extends SyncedEntity {

    @Override
    public final String getEntityName() {
        return "SurveyFormFieldChoiceTranslation";
    }

    @Override
    public final String getTableName() {
        return "surveyFormFieldChoiceTranslations";
    }

    @Override
    public final void defineAttributes(HashMap attributes) {
        super.defineAttributes(attributes);

        Attribute choice;

        {
            Attribute parentId = new Attribute(ColumnType.Long);
            // The parent table name comes from a FormFieldChoice built with variant 0, which
            // selects the survey choice table.
            parentId.setRelation(1, (new FormFieldChoice(0)).getTableName());

            // The returned attribute is marked required and indexed, then threaded into the locale
            // column. The attribute returned for locale is stored as name.
            choice = ViewUtils.addColumnWithLength(attributes, "surveyFormFieldChoiceId", parentId, 8);
            choice.required = true;
            choice.indexed = true;
        }

        choice = ViewUtils.addColumnWithLength(attributes, "locale", choice, 40);
        choice.required = true;

        attributes.put("name", choice);

        attributes.put("description", new Attribute(300));
    }

}
