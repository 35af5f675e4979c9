/*
 * Lists pig groups that hold at least one pig and starts a survey on the group the user picks.
 * onCreate replaces the inherited dbConnection with a filtered query before reloading.
 * onItemStateChanged either asks for confirmation of a recent survey or stores the group in the
 * shared SurveyNavigationViewModel and moves to the sort screen. onResume resets the survey state
 * and the header labels.
 */
package eu.renrinex.android.fragment;

import app.ui2.PigGroupSearchFragment;

import app.model.PigGroup;

import app.db.QueryBuilder;
import app.db.ModelFinder;
import app.db.SqlFilter;

import app.farm.util.JsonHelpers;

import app.pig2.DatabaseTables;
import app.pig2.PigGroupQuery;


import android.os.Bundle;
import android.text.format.DateUtils;

import androidx.navigation.ActionOnlyNavDirections;

import java.util.Date;

import app.pigs.LabelViewModel;
import app.pigs.SurveyNavigationViewModel;

import app.helpers.AppHelper;

import app.databinding.adapters.ActionCallback;

import eu.renrinex.android.R;

public class SurveyPigGroupListFragment extends PigGroupSearchFragment {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        QueryBuilder query = DatabaseTables.PIG_GROUPS.joinPigGroupPigs();
        SqlFilter totalCountFilter = new SqlFilter("pigGroupInfo_totalCount");
        totalCountFilter.greaterThanNumber(0);
        // The HAVING filter keeps only groups whose pigGroupInfo_totalCount is above 0, so empty
        // groups never appear in the list.
        QueryBuilder filtered = query.having(new SqlFilter[]{totalCountFilter});
        // A builder that is not already a PigGroupQuery is wrapped, with its table ensured to be
        // PigGroups, before it replaces the inherited dbConnection ahead of the reload.
        dbConnection = filtered instanceof PigGroupQuery ? (PigGroupQuery) filtered : new PigGroupQuery(ModelFinder.ensureTable(filtered, "PigGroups"), 0);
        restartLoader(true);
    }

    @Override
    public final void onItemStateChanged(int position, Object itemId) {
        Long id = (Long) itemId;
        // A null item id is ignored: no group is loaded and nothing navigates.
        if (id == null) {
            return;
        }
        PigGroup pigGroup = (PigGroup) DatabaseTables.PIG_GROUPS.findById(id);
        Date lastSurveyDate = ((SurveyNavigationViewModel) getViewModelProvider().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SurveyNavigationViewModel.class))).findLastSurveyDate(pigGroup);
        // A survey made less than 24 hours ago asks for confirmation first
        if (lastSurveyDate != null && (JsonHelpers.clock.now().getTime() - lastSurveyDate.getTime()) / DateUtils.HOUR_IN_MILLIS < 24L) {
            // The hour count uses integer division, so any age under 24 full hours lands here. A
            // survey 23 h 50 min old gives 23 and asks first, while one 24 h 10 min old gives 24
            // and goes straight on to selection.
            AppHelper.confirmRecentSurvey(requireContext(), lastSurveyDate, new ActionCallback(this, 20, pigGroup), null);
            return;
        }
        ((SurveyNavigationViewModel) getViewModelProvider().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SurveyNavigationViewModel.class))).selectPigGroup(pigGroup);
        navigate(new ActionOnlyNavDirections(R.id.action_pigGroupListFragment_to_surveySortFragment));
    }

    @Override
    public final void onResume() {
        super.onResume();
        SurveyNavigationViewModel surveyNavigationViewModel = (SurveyNavigationViewModel) getViewModelProvider().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SurveyNavigationViewModel.class));
        // postValue hands the reset to the main thread asynchronously, so observers see surveyable
        // become null only after this method returns.
        surveyNavigationViewModel.surveyable.postValue(null);

        LabelViewModel labelViewModel = (LabelViewModel) getViewModelProvider().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LabelViewModel.class));
        labelViewModel.setFirstLabel(null);
        labelViewModel.setSecondLabel(getString(R.string.survey_piggroups_label));
    }
}
