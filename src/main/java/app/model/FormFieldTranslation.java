/*
 * Defines a translation of a survey form field: an optional link to the field, a required and
 * indexed locale, a required name and free-text instructions.
 */
package app.model;

import app.databinding.adapters.ViewUtils;
import app.db.Attribute;
import app.db.ColumnType;
import java.util.HashMap;

public final class FormFieldTranslation extends SyncedEntity {

    @Override
    public final String getEntityName() {
        return "SurveyFormFieldTranslation";
    }

    @Override
    public final String getTableName() {
        return "surveyFormFieldTranslations";
    }

    @Override
    public final void defineAttributes(HashMap attributes) {
        super.defineAttributes(attributes);

        {
            Attribute parentId = new Attribute(ColumnType.Long);
            parentId.setRelation(1, (new SurveyFormField()).getTableName());
            attributes.put("surveyFormFieldId", parentId);
        }

        {
            Attribute column;

            {
                // The locale attribute is marked required and indexed before it goes to
                // addColumnWithLength. The attribute returned by that call is marked required and
                // stored as name.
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
            // The instructions column is declared with no required flag.
            Attribute fieldDescription = new Attribute(ColumnType.String);
            attributes.put("instructions", fieldDescription);
        }
    }

}
