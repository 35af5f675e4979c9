/*
 * Turns clicks on the survey-type screen into navigation. One of two fixed destinations is chosen
 * by caseIndex.
 */
package app.ui2;

import android.view.View;

import eu.renrinex.android.fragment.SelectSurveyableTypeFragment;
import androidx.navigation.ActionOnlyNavDirections;
import eu.renrinex.android.R;

public final class SurveyableTypeClickListener implements View.OnClickListener {
    public final SelectSurveyableTypeFragment fragment;
    /**
     * 0 navigates to showPenList, and every other value navigates to action8ba.
     */
    public final int caseIndex;

    public SurveyableTypeClickListener(SelectSurveyableTypeFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (caseIndex) {
            case 0:
                SyncAwareFragment fragment0 = fragment;
                // getClass() throws NullPointerException on a null fragment, so it acts as a null
                // check before navigating.
                fragment0.getClass();
                fragment0.navigate(new ActionOnlyNavDirections(R.id.showPenList));

                break;

            default:
                SyncAwareFragment fragment1 = fragment;
                fragment1.getClass();
                fragment1.navigate(new ActionOnlyNavDirections(R.id.action8ba));
                break;
        }
    }
}
