/*
 * Click listener for the survey finished screen, with four behaviours picked by kind. It starts
 * the next survey, goes to the pen list, takes another navigation action, or closes the activity
 * with a success result. Starting a survey goes straight on, unless the last survey date is
 * recent. In that case a date picker opens first, and the survey travels with its callback.
 */
package app.ui2;

import android.view.View;

import app.databinding.adapters.ActionCallback;
import app.farm.util.JsonHelpers;
import app.helpers.AppHelper;
import app.model.SyncedEntity;

import eu.renrinex.android.R;
import eu.renrinex.android.fragment.SurveyFinishedFragment;

import java.util.Date;

public final class SurveyFinishedClickListener implements View.OnClickListener {
    public final int kind;
    public final SurveyFinishedFragment fragment;

    public SurveyFinishedClickListener(SurveyFinishedFragment surveyFinishedFragment, int i) {
        this.kind = i;
        this.fragment = surveyFinishedFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        SurveyFinishedFragment surveyFinishedFragment = this.fragment;
        switch (i) {
            case 0:
                SyncedEntity survey = surveyFinishedFragment.getSurveyViewModel().findNextSurveyable();
                // With nothing left to survey, the click does nothing.
                if (survey != null) {
                    Date lastDate = surveyFinishedFragment.getSurveyViewModel().findLastSurveyDate(survey);
                    // Less than 24 hours after the last date the dialog is shown first
                    if (lastDate == null || (JsonHelpers.clock.now().getTime() - lastDate.getTime()) / 3600000 >= 24) {
                        surveyFinishedFragment.getSurveyViewModel().setSurveyable(survey);
                        surveyFinishedFragment.navigate(DefaultCallbacks.createDefaultAction());
                        break;
                    } else {
                        AppHelper.showDatePicker(surveyFinishedFragment.requireContext(), lastDate, new ActionCallback(surveyFinishedFragment, 16, survey), null);
                        break;
                    }
                }
                break;
            case 1:
                SyncAwareFragment baseFragment2 = surveyFinishedFragment;
                baseFragment2.getClass();
                baseFragment2.navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.showPenList));
                break;
            case 2:
                SyncAwareFragment baseFragment22 = surveyFinishedFragment;
                baseFragment22.getClass();
                baseFragment22.navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.action8ba));
                break;
            default:
                androidx.fragment.app.Fragment host = surveyFinishedFragment;
                // -1 is Activity.RESULT_OK, set before finish so that the calling activity
                // receives it.
                host.requireActivity().setResult(-1);
                host.requireActivity().finish();
                break;
        }
    }
}
