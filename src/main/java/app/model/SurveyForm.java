/*
 * A survey form definition with a creation time, flags for the kinds of subject it applies to
 * (pigs, pens, pig groups, all on by default), and optional planning settings for event, reminder
 * interval, sex, breed and parity range. It reaches its fields through SurveyFormField rows and
 * its names through surveyFormTranslations. getTranslatedName builds a translation subquery tied
 * to SurveyForms._id and reads one string from it for this form.
 */
package app.model;

import app.databinding.adapters.ViewUtils;
import app.db.Attribute;
import app.db.ColumnType;
import app.db.FieldRules;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.pig2.DatabaseTables;
import app.pig2.PigQuery;
import app.pig2.QueryHelpers;
import app.ui4.ClientUtils;
import java.util.ArrayList;
import java.util.HashMap;

public final class SurveyForm extends SyncedEntity {
   /**
    * Selects SurveyFormField rows whose surveyFormId equals the current id; unlike
    * getTranslations, there is no isPersisted branch.
    */
   public final PigQuery getFields() {
      QueryBuilder query = new QueryBuilder();
      query.addWhere("surveyFormId=?", this.getId());
      FieldRules rules = ModelFinder.ensureTable(query, "SurveyFormField");
      return new PigQuery(rules, 18);
   }

   @Override
   public final String getEntityName() {
      return "surveyForm";
   }

   @Override
   public final String getTableName() {
      return "SurveyForms";
   }

   public final String getTranslatedName() {
      // The outer query selects this form's own row by _id; the translated name is read from it as
      // a computed column.
      QueryBuilder formQuery = DatabaseTables.SURVEY_FORMS.where("_id=?", new Object[]{this.getId()});
      // translatedQuery gives a query over surveyFormTranslations reading name, and the filter
      // built next ties its surveyFormId to the outer SurveyForms._id.
      FieldRules rules = QueryHelpers.translatedQuery("surveyFormTranslations", "name");
      SqlFilter[] filters = new SqlFilter[]{androidx.lifecycle.e0_2.j("surveyFormTranslations", "surveyFormId", "SurveyForms", "_id")};
      QueryBuilder translationQuery = (QueryBuilder)rules;
      ArrayList arguments = (ArrayList)translationQuery.whereArgs;
      QueryBuilder.appendFilters(translationQuery.whereClause, arguments, filters, true);
      // The translation query is rendered to SQL and wrapped in parentheses, so it can stand as a
      // scalar subquery in the outer select.
      StringBuilder subquery = new StringBuilder("(");
      subquery.append(translationQuery.toSql(false));
      subquery.append(")");
      String sql = subquery.toString();
      // scalarString evaluates the parenthesised subquery as the selected expression for this
      // form's row.
      return formQuery.scalarString(sql);
   }

   public final PigQuery getTranslations() {
      FieldRules rules;
      // A saved form filters translations by its own id; an unsaved form uses
      // ClientUtils.createQuery instead, as it has no id yet.
      if (this.isPersisted()) {
         Long id = this.getId();
         // getClass() makes a null id fail here with NullPointerException rather than later inside
         // the filter.
         id.getClass();
         QueryBuilder query = new QueryBuilder();
         SqlFilter[] filters = new SqlFilter[]{androidx.lifecycle.e0_2.g(id, "surveyFormTranslations", "surveyFormId")};
         ArrayList arguments = (ArrayList)query.whereArgs;
         QueryBuilder.appendFilters((StringBuilder)query.whereClause, arguments, filters, true);
         rules = ModelFinder.ensureTable(query, "surveyFormTranslations");
         return new PigQuery(rules, 21);
      } else {
         rules = ClientUtils.createQuery("surveyFormTranslations");
         return new PigQuery(rules, 21);
      }
   }

   public final boolean isApplicableToPigs() {
      // Unboxes applicableToPigs, which defaults to TRUE.
      return (Boolean)this.getValue("applicableToPigs");
   }

   @Override
   public final void defineAttributes(HashMap definitions) {
      super.defineAttributes(definitions);
      Attribute attribute = new Attribute(ColumnType.DateTime);
      attribute.required = true;
      definitions.put("createdAt", attribute);
      ColumnType booleanType = ColumnType.Boolean;
      attribute = new Attribute(booleanType);
      attribute.required = true;
      // The same TRUE default goes to applicableToPigs, applicableToPens and
      // applicableToPigGroups, so a new form applies to all three.
      Boolean enabled = Boolean.TRUE;
      attribute.defaultValue = enabled;
      attribute = ViewUtils.addTypedAttribute(definitions, "applicableToPigs", attribute, booleanType);
      attribute.required = true;
      attribute.defaultValue = enabled;
      attribute = ViewUtils.addTypedAttribute(definitions, "applicableToPens", attribute, booleanType);
      attribute.required = true;
      attribute.defaultValue = enabled;
      definitions.put("applicableToPigGroups", attribute);
      attribute = new Attribute(ColumnType.String);
      attribute.indexed = true;
      definitions.put("plannableEvent", attribute);
      ColumnType integerType = ColumnType.Integer;
      attribute = new Attribute(integerType);
      attribute.indexed = true;
      definitions.put("plannableReminderInterval", attribute);
      definitions.put("plannableSex", new Attribute(10));
      attribute = new Attribute(ColumnType.Long);
      new Breed();
      // plannableBreedId relates to breeds, and the attributes returned after it become the
      // indexed plannableMinParity and plannableMaxParity integers.
      attribute.setRelation(2, "breeds");
      attribute = ViewUtils.addTypedAttribute(definitions, "plannableBreedId", attribute, integerType);
      attribute.indexed = true;
      attribute = ViewUtils.addTypedAttribute(definitions, "plannableMinParity", attribute, integerType);
      attribute.indexed = true;
      definitions.put("plannableMaxParity", attribute);
   }
}
