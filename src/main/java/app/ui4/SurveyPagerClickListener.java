/*
 * Previous/next buttons for the survey result pager, with variant 0 stepping back and every other
 * variant stepping forward. Both only call selectPosition on the activity's view model.
 */
package app.ui4;

import android.view.View;

import eu.renrinex.android.ShowSurveyResultActivity;

import app.pigs.SurveyResultPagerViewModel;

final public class SurveyPagerClickListener implements View.OnClickListener {

    public final ShowSurveyResultActivity host;
    public final int variant;

    public SurveyPagerClickListener(ShowSurveyResultActivity showSurveyResultActivity, int i) {
        this.variant = i;
        this.host = showSurveyResultActivity;
    }

    @Override
    public void onClick(View v) {
        ShowSurveyResultActivity activity = this.host;
        switch (this.variant) {
            case 0:
                SurveyResultPagerViewModel viewModel = activity.getViewModel();
                Integer d = (Integer) viewModel.position.getValue();
                // With no current position either button selects 0, and going back stops at 0.
                if (d == null) {
                    viewModel.selectPosition(0);
                } else if (d > 0) {
                    viewModel.selectPosition(d - 1);
                }

                return;
            default:
                SurveyResultPagerViewModel viewModel2 = activity.getViewModel();

                Integer pos = (Integer) viewModel2.position.getValue();
                if (pos == null) {
                    viewModel2.selectPosition(0);
                } else if (pos < viewModel2.resultIds.size() - 1) {
                    viewModel2.selectPosition(pos + 1);
                }
                return;
        }
    }
}
