/*
 * Shows the answers stored in one survey result as a read-only list of label and value rows.
 * onViewCreated loads the result by the id argument and sets the form's localized name. It then
 * walks one cursor over form fields joined with the result's values, inflating a row per field and
 * formatting the value by field type. One SurveyFormField and one SurveyResultValue are refilled
 * from each cursor row. One database session serves the main query and the choice queries until it
 * is released at the end.
 */
package app.ui2;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.Locale;

import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.Model;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.farm.util.StringUtils;
import app.helpers.AppHelper;
import app.icons2.Colors;
import app.icons2.IconDrawable;
import app.icons2.Icons;
import app.model.FormFieldChoice;
import app.model.FormTranslation;
import app.model.SurveyForm;
import app.model.SurveyFormField;
import app.model.SurveyResult;
import app.model.SurveyResultValue;
import app.pig2.DatabaseTables;
import app.pig2.FormFieldChoiceQuery;
import app.pig2.PigQuery;
import app.pig2.QueryHelpers;
import io.sentry.android.core.SentryLogcatAdapter;

public class SurveyResultFieldsFragment extends SyncAwareFragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131493197, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        TextView nameView = view.findViewById(2131298689);
        ViewGroup fieldsGroup = view.findViewById(2131298691);

        View topview = view.findViewById(2131298688);
        // The top section is always hidden on this screen.
        topview.setVisibility(View.GONE);

        long surveyResultId = getRequiredLongArgument("nl.leeo.extra.SURVEY_RESULT_ID");
        SurveyResult surveyResult = (SurveyResult) DatabaseTables.SURVEY_RESULTS.findById(surveyResultId);

        // An unknown result id leaves the layout as inflated, with no name and no field rows.
        if (surveyResult != null) {
            SurveyForm surveyForm = (SurveyForm) surveyResult.form.load();
            Locale locale = Locale.getDefault();

            Model translation = (FormTranslation) QueryHelpers.findLocalized(surveyForm.getTranslations(), locale);
            // When findLocalized finds no translation, the name is set to null.
            nameView.setText(translation == null ? null : (String) translation.getValue("name"));

            PigQuery fieldsQuery = surveyForm.getFields();
            PigQuery valuesQuery = surveyResult.buildValuesQuery();

            DatabaseSession session = DatabaseManager.openSession();
            // These two objects are reused for every row rather than created per row, each loaded
            // from the current cursor position.
            SurveyFormField field = new SurveyFormField();
            SurveyResultValue value = new SurveyResultValue();
            Cursor c = ((QueryBuilder) AppHelper.buildFormValueQuery(fieldsQuery, valuesQuery)).queryAll(session);
            LayoutInflater inflater = LayoutInflater.from(requireContext());
            NumberFormat numberFormat = NumberFormat.getInstance();

            // Rows are added only after clearing any children the group already holds.
            fieldsGroup.removeAllViews();

            while (c.moveToNext()) {
                field.loadFromCursor(c);
                value.loadFromCursor(c);

                View fieldView = inflater.inflate(2131492937, fieldsGroup, false);

                TextView labelView = fieldView.findViewById(2131296989);
                TextView valueView = fieldView.findViewById(2131296991);
                
                switch (field.getFieldType()) {
                    case "boolean":
                        // A null booleanValue leaves the value text empty; true and false each get
                        // their own text and an icon sized by the same dimension.
                        if (value.getValue("booleanValue") != null) {
                            if ((boolean)value.getValue("booleanValue")) {
                                valueView.setText(2131888888);
                                Context context = valueView.getContext();
                                IconDrawable icon = new IconDrawable(context, Icons.YES_ICON);
                                icon.setSize(context.getResources().getDimensionPixelSize(2131165385));
                                valueView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                            } else {
                                valueView.setText(2131887456);
                                Context context = valueView.getContext();
                                IconDrawable icon = new IconDrawable(context, Colors.NO_ICON);
                                icon.setSize(context.getResources().getDimensionPixelSize(2131165385));
                                valueView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                            }
                        }
                        break;

                    case "choice":
                        if (field.isMultipleChoice()) {
                            FormFieldChoiceQuery choicesQuery = value.getChoices().withNameTranslation();
                            FormFieldChoiceQuery orderedQuery;
                            // Rebuild the ordered query for the same kind of choice table
                            switch (choicesQuery.kind) {
                                // Kind 0 reads the survey choice table and any other kind the
                                // transport table, both ordered by position.
                                case 0:
                                    orderedQuery = new FormFieldChoiceQuery(ModelFinder.forTable(
                                            choicesQuery.orderBy(null, "position", 1, false), "SurveyFormFieldChoices"), 0);
                                    break;
                                default:
                                    orderedQuery = new FormFieldChoiceQuery(ModelFinder.forTable(
                                            choicesQuery.orderBy(null, "position", 1, false), "TransportFormFieldChoices"), 1);
                                    break;
                            }
                            Cursor choices = ((QueryBuilder) orderedQuery).queryAll(session);

                            StringBuilder result = new StringBuilder();
                            // Column 0 of each row is used as the choice text. Each choice becomes
                            // a bullet line, and all but the last end with a semicolon and line
                            // break, so choices A and B give a bullet A with a semicolon, then
                            // bullet B on the next line.
                            while (choices.moveToNext()) {
                                result.append("\u2022 ");
                                result.append(choices.getString(0));

                                if (!choices.isLast()) {
                                    result.append(";\n");
                                }
                            }
                            choices.close();

                            valueView.setText(result);
                        } else {
                            ModelFinder choices = value.getChoices();
                            // A single-choice field shows only the first linked choice's localized
                            // name, or nothing when there is none.
                            FormFieldChoice fieldChoice = (FormFieldChoice) choices.findFirst(choices);
                            valueView.setText(fieldChoice == null ? null : fieldChoice.getLocalizedName());
                        }
                        break;

                    case "string":
                        valueView.setText(value.getStringValue());
                        break;

                    case "weight": {
                        Long weight = value.getLongValue();
                        // The stored long is narrowed to int with intValue before formatting; a
                        // null weight is passed on as null.
                        AppHelper.setWeightText(this, weight == null ? null : Integer.valueOf(weight.intValue()), valueView);
                        break;
                    }

                    case "integer":
                        if (value.getLongValue() != null) {
                            // Integers use the default locale's NumberFormat, so 12345 shows as
                            // 12,345 in an English locale. The field's numeric unit follows after
                            // a space when it is not empty.
                            valueView.setText(numberFormat.format(value.getLongValue()));

                            if (!StringUtils.isEmpty((String) field.getValue("numericUnit"))) {
                                valueView.append(" " + (String)field.getValue("numericUnit"));
                            }
                        }
                        break;

                    default:
                        // An unknown field type is only logged; its row is still added with the
                        // label and an empty value.
                        SentryLogcatAdapter.w("DynamicFormFields", "Unknown DynamicFormField type: " + field.getFieldType());
                        break;
                }

                labelView.setText(field.getFieldName());

                fieldsGroup.addView(fieldView);
            }

            c.close();
            // Cursor and session are closed only after all rows, because the choice queries in the
            // loop run on the same session.
            session.release(false);
        }
    }
}
