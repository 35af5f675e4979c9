/*
 * A field of a survey form, built on TransportFormField with a required surveyFormId. Its choices
 * are the SurveyFormFieldChoices rows for this field ordered by position, reached through any of
 * the three choice getters. Its name and instructions come from the translation that
 * localizedOrder picks for the default locale. validate adds a check that valueType is one of five
 * allowed strings.
 */
package app.model;

import app.db.Attribute;
import app.db.ColumnType;
import app.db.ErrorMap;
import app.db.FieldRules;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.farm.util.JsonHelpers;
import app.pig2.FormFieldChoiceQuery;
import app.pig2.PigQuery;
import app.pig2.QueryHelpers;
import app.ui4.ClientUtils;
import java.util.HashMap;
import java.util.Locale;

public final class SurveyFormField extends TransportFormField {
   /**
    * Selects choices by surveyFormFieldId equal to this id, ordered by position so they come back
    * in their set order.
    */
   public final FormFieldChoiceQuery buildChoicesQuery() {
      QueryBuilder query = new QueryBuilder();
      query.addWhere("surveyFormFieldId=?", this.getId());
      query.addOrder(null, "position", 1, false);
      FieldRules rules = ModelFinder.ensureTable(query, "SurveyFormFieldChoices");
      return new FormFieldChoiceQuery(rules, 0);
   }

   @Override
   public final FormFieldChoiceQuery queryChoices() {
      return this.buildChoicesQuery();
   }

   public final FormFieldChoiceQuery getChoices() {
      return queryChoices();
   }

   /** queryChoices under the name the survey form sync uses. */
   public final FormFieldChoiceQuery getChoicesQuery() {
      return queryChoices();
   }

   public final PigQuery queryTranslations() {
      // A saved field queries translations for its id; an unsaved one gets a
      // ClientUtils.createQuery query on surveyFormFieldTranslations.
      if (this.isPersisted()) {
         return PigQuery.forFieldTranslations(this.getId());
      }
      return new PigQuery(ClientUtils.createQuery("surveyFormFieldTranslations"), 19);
   }

   @Override
   public final String getEntityName() {
      return "surveyFormField";
   }

   @Override
   public final String getFieldId() {
      // Returns the chosen translation's instructions text as the field id, or null when
      // localizedOrder finds no translation.
      FormFieldTranslation translation = (FormFieldTranslation)QueryHelpers.localizedOrder(this.queryTranslations(), Locale.getDefault());
      if (translation == null) {
         return null;
      } else {
         return (String)translation.getValue("instructions");
      }
   }

   @Override
   public final String getFieldName() {
      // Same lookup as getFieldId but returns the translated name; each call runs its own query.
      FormFieldTranslation translation = (FormFieldTranslation)QueryHelpers.localizedOrder(this.queryTranslations(), Locale.getDefault());
      if (translation == null) {
         return null;
      } else {
         return (String)translation.getValue("name");
      }
   }

   @Override
   public final String getTableName() {
      return "SurveyFormField";
   }

   @Override
   public final void defineAttributes(HashMap definitions) {
      super.defineAttributes(definitions);
      Attribute attribute = new Attribute(ColumnType.Long);
      attribute.required = true;
      new SurveyForm();
      attribute.setRelation(1, "SurveyForms");
      definitions.put("surveyFormId", attribute);
   }

   @Override
   public final ErrorMap validate() {
      ErrorMap errors = super.validate();
      // If the attribute definitions lack valueType, IllegalArgumentException is thrown before any
      // value is checked.
      if (this.attributes.containsKey("valueType")) {
         Object[] allowedTypes = new Object[]{"boolean", "integer", "string", "choice", "weight"};
         // An unset valueType passes this check; a set one outside the list, such as "date", adds
         // an inclusion error to those from super.validate.
         if (this.values.containsKey("valueType") && !JsonHelpers.containsValue(this.getValue("valueType"), allowedTypes)) {
            errors.addError("valueType", "inclusion");
         }

         return errors;
      } else {
         throw new IllegalArgumentException("Attribute definition 'valueType' does not exist");
      }
   }

   /** The field's value type: boolean, integer, string, choice or weight. */
   public final String getFieldType() {
      return (String) this.getValue("valueType");
   }
}
