/*
 * Defines a translation of a survey form: an optional link to the form, a locale and name that are
 * both required, and free-text instructions. It is laid out column for column like
 * FormFieldTranslation.
 */
package app.model;

import app.databinding.adapters.ViewUtils;
import app.db.Attribute;
import app.db.ColumnType;
import java.util.HashMap;

public final class FormTranslation extends SyncedEntity {

    @Override
    public final String getEntityName() {
        return "SurveyFormTranslation";
    }

    @Override
    public final String getTableName() {
        return "surveyFormTranslations";
    }

    @Override
    public final void defineAttributes(HashMap attributes) {
        super.defineAttributes(attributes);

        {
            Attribute parentId = new Attribute(ColumnType.Long);
            parentId.setRelation(1, (new SurveyForm()).getTableName());
            attributes.put("surveyFormId", parentId);
        }

        {
            Attribute column;

            {
                // The required, indexed attribute is stored under locale. The attribute
                // addColumnWithLength returns is marked required and becomes name.
                Attribute localeColumn = new Attribute(8);
                localeColumn.required = true;
                localeColumn.indexed = true;

                {
                    column = ViewUtils.addColumnWithLength(attributes, "locale", localeColumn, 40);
                    column.required = true;
                }
            }

            attributes.put("name", column);
        }

        {
            Attribute fieldDescription = new Attribute(ColumnType.String);
            attributes.put("instructions", fieldDescription);
        }
    }

}
