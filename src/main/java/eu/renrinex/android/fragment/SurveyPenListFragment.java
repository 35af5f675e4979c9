/*
 * Lets the user pick a pen to survey. Both list callbacks load the pen by id and call
 * handlePenSelection. That method reports a missing pen, asks for confirmation when the pen was
 * surveyed within the last 24 hours, or makes the pen the surveyable and opens the confirmation
 * screen. onResume clears any surveyable and sets the screen labels.
 */
package eu.renrinex.android.fragment;

import app.databinding.adapters.ActionCallback;
import app.cache.holder.AnalyticsLogger;
import app.cache.holder.DialogUtils;
import app.farm.util.JsonHelpers;
import app.helpers.AppHelper;
import app.model.Pen;
import app.pig2.DatabaseTables;
import app.pigs.LabelViewModel;
import app.pigs.SurveyNavigationViewModel;
import app.ui2.DialogDismissListener2;
import app.ui2.PenListFragment;
import app.ui2.ViewModelResumeRunnable;
import app.weight.filter.RfidReaderController;

import eu.renrinex.android.R;

import androidx.navigation.ActionOnlyNavDirections;

import kotlin.jvm.internal.Reflection;

import java.util.Date;

public class SurveyPenListFragment extends FilterablePenListFragment {

    @Override
    public final void onItemChanged(PenListFragment penListFragment, RfidReaderController rfidReaderController, long penId) {
        Pen pen = (Pen) DatabaseTables.PENS.findById(penId);
        // Only this callback logs the selection result; onItemRemoved runs the same selection and
        // discards the code.
        AnalyticsLogger.log(handlePenSelection(penListFragment, pen));
    }

    @Override
    public final void onItemRemoved(PenListFragment penListFragment, long penId) {
        Pen pen = (Pen) DatabaseTables.PENS.findById(penId);
        handlePenSelection(penListFragment, pen);
    }

    /**
     * Returns 0 when the pen is missing, 3 when confirmation is needed and 1 when the pen was
     * chosen; onItemChanged passes these codes to AnalyticsLogger.
     */
    public final int handlePenSelection(PenListFragment penListFragment, Pen pen) {
        RfidReaderController tagScanner = penListFragment.scanTagModule;

        if (pen == null) {
            // The reader is stopped while a message shows for 2000 ms, and the dismiss listener is
            // given the reader.
            tagScanner.stop();
            DialogUtils.showTimed(requireContext(), R.string.survey_pen_list_pen_selection, 2000, new DialogDismissListener2(tagScanner, 10));

            return 0;
        }

        Date lastSurveyTime = ((SurveyNavigationViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(SurveyNavigationViewModel.class))).findLastSurveyDate(pen);
        // Ask for confirmation when the pen was surveyed less than 24 hours ago
        if (lastSurveyTime != null && (JsonHelpers.clock.now().getTime() - lastSurveyTime.getTime()) / 3600000L < 24L) {
            tagScanner.stop();
            AppHelper.showDatePicker(requireContext(), lastSurveyTime, new ActionCallback(this, 19, pen), new ViewModelResumeRunnable(tagScanner, 0));

            return 3;
        } else {
            tagScanner.start();

            SurveyNavigationViewModel viewModel = (SurveyNavigationViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(SurveyNavigationViewModel.class));
            viewModel.setSurveyable(pen);

            navigate(new ActionOnlyNavDirections(R.id.confirmSurveySelectedFragment));

            return 1;
        }
    }

    @Override
    public final LabelViewModel getSelectionModel() {
        // No selection model is supplied for this list.
        return null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        SurveyNavigationViewModel surveyViewModel = (SurveyNavigationViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(SurveyNavigationViewModel.class));
        // postValue applies the null later on the main thread, not before this method returns.
        surveyViewModel.surveyable.postValue(null);

        LabelViewModel label = (LabelViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(LabelViewModel.class));
        // The first label is cleared and only the second is shown.
        label.setFirstLabel(null);
        label.setSecondLabel(getText(R.string.survey_pen_list));
    }
}
