/*
 * Shows a survey form to fill in. If the fragment's arguments carry a result id, the form belongs
 * to an existing saved result. Otherwise it is a new result for the form selected in the shared
 * SurveyNavigationViewModel. onViewCreated works out the result and form, sets the title and a
 * shortened instructions text from the translation picked for the device locale, and passes the
 * form's fields with the result's stored values to AppHelper.buildFormFields. onSaveInstanceState
 * writes the current field values into the state bundle, which comes back to buildFormFields as
 * savedInstanceState when the view is rebuilt.
 */
package eu.renrinex.android.fragment;


import kotlin.jvm.internal.Reflection;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.binding.ExtendedFabBinding5;

import app.databinding.adapters.ScreenTask;

import app.pig2.DatabaseTables;
import app.pig2.PigQuery;
import app.pig2.QueryHelpers;

import app.ui2.SyncAwareFragment;

import app.helpers.AppHelper;

import java.util.Locale;

import app.model.FormTranslation;
import app.model.SurveyForm;
import app.model.SurveyResult;
import app.model.SyncedEntity;
import app.model.TransportFormField;

import app.ui.ClickDispatcher;
import app.ui.SelectionHost;

import app.farm.util.StringUtils;

import app.pigs.SurveyNavigationViewModel;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public class PerformSurveyFragment extends SyncAwareFragment implements SelectionHost {

    /**
     * Null means there are no arguments or the result-id key is absent, and the rest of the class
     * treats that as a new result. When the key is present, its stored long is returned, with 0
     * only as getLong's fallback.
     */
    public final Long getSurveyResultId() {
        Bundle arguments = getArguments();
        if ((arguments != null) && arguments.containsKey("nl.leeo.extra.SURVEY_RESULT_ID")) {
            return arguments.getLong("nl.leeo.extra.SURVEY_RESULT_ID", 0L);
        }
        return null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The options menu is enabled only when an existing result is being edited.
        setHasOptionsMenu(getSurveyResultId() != null);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ExtendedFabBinding5 binding = (ExtendedFabBinding5) DataBindingUtil.inflate(inflater, R.layout.fragment_survey_result_edit, container, false);
        binding.setViewProvider(new ScreenTask(20, this));
        return binding.getRoot();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        View rootView = getView();
        // getView is null once the view is gone, and then no field values are collected.
        if (rootView != null) {
            SurveyNavigationViewModel navigationViewModel = (SurveyNavigationViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(SurveyNavigationViewModel.class));
            SurveyForm formFromQueryInputType = (SurveyForm) navigationViewModel.selectedForm.getValue();
            if (formFromQueryInputType != null) {
                // The values of the selected form's fields inside the field container go into
                // outState, so a rebuilt view can show what was typed.
                AppHelper.collectFormValues((ViewGroup) rootView.findViewById(2131298691), formFromQueryInputType.getFields(), null, outState);
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        TextView titleView = (TextView) view.findViewById(2131298689);
        TextView instructionsView = (TextView) view.findViewById(2131298688);
        ViewGroup container = (ViewGroup) view.findViewById(2131298691);

        Long surveyResultId = getSurveyResultId();
        SurveyResult result;
        SurveyForm form;
        if (surveyResultId != null) {
            // An existing result is loaded from the survey results table, and its form comes from
            // resolving the result's form link.
            result = (SurveyResult) DatabaseTables.SURVEY_RESULTS.findById(surveyResultId);
            form = (SurveyForm) result.surveyFormLink.resolve();
        } else {
            SurveyNavigationViewModel navigationViewModel = (SurveyNavigationViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(SurveyNavigationViewModel.class));
            form = (SurveyForm) navigationViewModel.selectedForm.getValue();
            // A new result starts unsaved. Its form link is invalidated before surveyFormId is
            // set, so the link is not left holding a value resolved earlier.
            result = new SurveyResult();
            if (form != null) {
                long formId = form.getId();
                result.surveyFormLink.invalidate();
                result.setValue(formId, "surveyFormId");
            }
        }

        // With no form, from neither the result nor the view model, the title, instructions and
        // fields stay as inflated.
        if (form != null) {
            Locale locale = Locale.getDefault();
            // localizedOrder chooses among the form's translations for the default locale. When it
            // returns null, the title is cleared and the instructions are hidden.
            FormTranslation translation = (FormTranslation) QueryHelpers.localizedOrder(form.getTranslations(), locale);
            titleView.setText(translation == null ? null : (String) translation.getValue("name"));

            if ((translation != null) && !StringUtils.isBlank((String) translation.getValue("instructions"))) {
                CharSequence instructionText = Html.fromHtml((String) translation.getValue("instructions"));
                // Long instructions are cut off after 100 characters with an ellipsis
                instructionsView.setText(instructionText.length() > 100
                        ? TextUtils.concat(instructionText.subSequence(0, 100), "\u2026")
                        : instructionText);
                // The click handler gets the whole translation, not the shortened text. So a
                // 250-character text shows only its first 100 characters plus an ellipsis, but the
                // handler still has all of it.
                instructionsView.setOnClickListener(new ClickDispatcher(this, 15, translation));
                instructionsView.setVisibility(View.VISIBLE);
            } else {
                instructionsView.setVisibility(View.GONE);
            }

            // For a new result the query has no stored values, so the fields start empty unless
            // state was saved.
            PigQuery valuesQuery = result.buildValuesQuery();
            SyncedEntity surveyable = (SyncedEntity) ((SurveyNavigationViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(SurveyNavigationViewModel.class))).surveyable.getValue();
            if (surveyable != null) {
                // The surveyable's unloaded columns are loaded before the form fields are built with it.
                surveyable.dropStaleColumns();
            }
            // savedInstanceState is passed on so that values collected in onSaveInstanceState can
            // be applied again to the rebuilt fields.
            AppHelper.buildFormFields(this, container, form.getFields(), valuesQuery, savedInstanceState, surveyable);
        }
    }

    @Override
    public final TransportFormField getFormField(long fieldId) {
        // Fields are looked up by id in the survey form fields table. saveCheckedIds uses this to
        // turn an id back into a field.
        return (TransportFormField) DatabaseTables.SURVEY_FORM_FIELDS.findById(fieldId);
    }

    @Override
    public final void saveCheckedIds(long fieldId, long[] checkedIds) {
        // A change in a multiple-choice field is forwarded with its resolved field and the ids now
        // checked.
        AppHelper.onFormChoicesChanged(this, getFormField(fieldId), checkedIds);
    }
}
