/*
 * Serves as the choice record for two kinds of dynamic form. The variant fixed at construction
 * picks between them: 0 maps to the survey entity and table, and any other value maps to the
 * transport ones. Survey choices declare no name column and take their text from the translations
 * table through buildTranslationsQuery. Transport choices store name and description directly.
 * Both branches pass through addPositionColumn, which adds the sync columns and an indexed
 * position.
 */
package app.model;

import androidx.lifecycle.e0_2;
import app.db.Attribute;
import app.db.ColumnType;
import app.db.ModelFinder;
import app.db.FieldRules;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.pig2.PigQuery;
import app.pig2.QueryHelpers;
import app.ui4.ClientUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public final class FormFieldChoice extends SyncedEntity {

    /**
     * For variant 0, returns null if the choice is unsaved or if QueryHelpers.localizedOrder finds
     * no translation for the default locale. Otherwise it reads name from the chosen translation.
     * Other variants read their own name column.
     */
    public final String getLocalizedName() {
        switch (this.variant) {
            case 0: {
                if (!this.isPersisted()) {
                    return null;
                }

                Locale defaultLocale = Locale.getDefault();

                FormFieldChoiceTranslation fieldName = (FormFieldChoiceTranslation) QueryHelpers.localizedOrder(this.buildTranslationsQuery(), defaultLocale);

                if (fieldName == null) {
                    return null;
                }

                return (String) fieldName.getValue("name");
            }
        }

        return (String) this.getValue("name");
    }

    @Override
    public final String getEntityName() {
        switch (this.variant) {
            case 0:
                return "surveyFormFieldChoice";
        }

        return "transportFormFieldChoice";
    }

    @Override
    public final String getTableName() {
        switch (this.variant) {
            case 0:
                return "SurveyFormFieldChoices";
        }

        return "TransportFormFieldChoices";
    }
    
    /**
     * Always targets the survey translation table, whatever the variant. A saved choice filters on
     * surveyFormFieldChoiceId equal to its id, and an unsaved one falls back to
     * ClientUtils.createQuery.
     */
    public PigQuery buildTranslationsQuery() {
        if (this.isPersisted()) {
            Long parentId = this.getId();

            QueryBuilder query = new QueryBuilder();

            SqlFilter[] conditions = {e0_2.g(parentId, "surveyFormFieldChoiceTranslations", "surveyFormFieldChoiceId")};
            ArrayList whereArgs = (ArrayList) query.whereArgs;
            QueryBuilder.appendFilters(query.whereClause, whereArgs, conditions, true);

            FieldRules table = ModelFinder.ensureTable(query, "surveyFormFieldChoiceTranslations");

            return new PigQuery(table, 17);
        }

        FieldRules query = ClientUtils.createQuery("surveyFormFieldChoiceTranslations");

        return new PigQuery(query, 17);
    }

    @Override
    public final void defineAttributes(HashMap attributes) {
        // Only the survey branch returns early. Adding a column to the shared tail below would
        // therefore affect transport choices alone.
        switch (this.variant) {
            case 0:
                this.addPositionColumn(attributes);

                {
                    Attribute column = new Attribute(ColumnType.Long);
                    column.required = true;
                    column.setRelation(1, (new SurveyFormField()).getTableName());
                    attributes.put("surveyFormFieldId", column);
                }

                return;
        }

        this.addPositionColumn(attributes);

        {
            Attribute column = new Attribute(ColumnType.Long);
            column.required = true;
            column.setRelation(1, (new TransportFormField2()).getTableName());
            attributes.put("transportFormFieldId", column);
        }

        attributes.put("name", new Attribute(40));

        attributes.put("description", new Attribute(255));
    }

    /**
     * Calls super.defineAttributes itself, so defineAttributes must call this method rather than
     * the superclass method, or the sync columns would be added twice.
     */
    public final void addPositionColumn(HashMap<String, Attribute> attributes) {
        super.defineAttributes(attributes);

        {
            Attribute fieldPosition = new Attribute(ColumnType.Integer);
            fieldPosition.indexed = true;
            attributes.put("position", fieldPosition);
        }
    }

    public final int variant;

    /**
     * variant is assigned before redefineAttributes runs, so the attribute set is rebuilt with the
     * final variant value.
     */
    public FormFieldChoice(int variant) {
        super();
        this.variant = variant;
        redefineAttributes();
    }

}
