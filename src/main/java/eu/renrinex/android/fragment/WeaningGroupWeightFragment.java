/*
 * Handles the group weighing step of weaning. The pig set is the explicit selectedPigIds when any
 * exist, otherwise the selection's unweaned pigs. From that set it derives the group size and
 * weight limits, the latter from the pigs' average birth date. After input or a refresh, it either
 * binds the view model and shows the summary, when no ids are selected, or runs the next flow step
 * through AppHelper.runFlowStep.
 */
package eu.renrinex.android.fragment;

import kotlin.Lazy;

import app.ui2.GroupLimitsFragment;
import app.ui2.WeaningGroupWeightStoreProvider;

import app.db.QueryBuilder;
import app.db.SqlFilter;

import app.helpers.AppHelper;
import app.helpers.WeightBounds;

import androidx.fragment.app.FragmentViewModelLazyKt;

import app.farm.util.JsonHelpers;

import app.pig2.DatabaseTables;

import androidx.navigation.fragment.FragmentKt;

import kotlin.jvm.internal.Reflection;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;

import java.util.Date;

import app.pigs.LabelViewModel;
import app.pigs.WeaningViewModel;
import eu.renrinex.android.R;

public final class WeaningGroupWeightFragment
extends GroupLimitsFragment {

    public final Lazy weighingViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(WeaningViewModel.class), new WeaningGroupWeightStoreProvider(this, 0), new WeaningGroupWeightStoreProvider(this, 1), new WeaningGroupWeightStoreProvider(this, 2));
    public final Lazy toolbarViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LabelViewModel.class), new WeaningGroupWeightStoreProvider(this, 3), new WeaningGroupWeightStoreProvider(this, 4), new WeaningGroupWeightStoreProvider(this, 5));

    @Override
    public boolean showsBatchAction() {
        // Always true, so this step always offers the batch action.
        return true;
    }

    @Override
    public void refreshItems() {
        // Clearing remainingCount before choosing the next step means a later screen does not see
        // a stale group value.
        this.getWeighingViewModel().remainingCount.setValue(null);
        if(this.getWeighingViewModel().selectedPigIds.isEmpty()) {
            this.navigate(new ActionOnlyNavDirections(R.id.summary));
            return;
        }

        AppHelper.runFlowStep(this.getContext(), this.getWeighingViewModel(), FragmentKt.findNavController(this));
    }

    @Override
    public void handleInput(int remainingCount, String syncStatus) {
        this.getWeighingViewModel().remainingCount.setValue(remainingCount);
        this.getWeighingViewModel().syncStatus.setValue(syncStatus);
        if(this.getWeighingViewModel().selectedPigIds.isEmpty()) {
            // bind is called with the stored values before going to the summary; refreshItems goes
            // to the summary without binding.
            this.getWeighingViewModel().bind(this.requireContext());
            this.navigate(new ActionOnlyNavDirections(R.id.summary));
        }
        else {
            AppHelper.runFlowStep(this.getContext(), this.getWeighingViewModel(), FragmentKt.findNavController(this));
        }
    }

    @Override
    public void onCreate(Bundle arg3) {
        super.onCreate(arg3);
        // The "manual" sync status preselects manual entry; any other value, including null,
        // leaves it unselected.
        this.getScaleViewModel().setEnabled(true);
        this.getRecordViewModel().setSelected("manual".equals(this.getWeighingViewModel().syncStatus.getValue()));
    }

    @Override
    public Integer getGroupSize() {
        // With no ids and an empty selection there is no group, so the group size is null.
        if(this.getWeighingViewModel().selectedPigIds.isEmpty() && this.getWeighingViewModel().getSelection().isEmpty()) {
            return null;
        }

        int pigCount = this.getPigQuery().count(null);
        // A count of zero also gives null, so callers never receive a group size of 0.
        return pigCount > 0 ? Integer.valueOf(pigCount) : null;
    }

    @Override
    public WeightBounds getBaseLimits() {
        // The age is the number of days from the average birth date to the start of today, for
        // example 21 for pigs born on average three weeks earlier. A null average, as with no
        // pigs, passes null into weightRangeForDays.
        Object averageBornOn = this.getPigQuery().scalarDate("AVG(bornOn)");
        Integer ageDays = averageBornOn != null ? Integer.valueOf(JsonHelpers.daysBetween(((Date)averageBornOn), JsonHelpers.startOfToday())) : null;
        return AppHelper.weightRangeForDays(ageDays);
    }

    public WeaningViewModel getWeighingViewModel() {
        return (WeaningViewModel) this.weighingViewModel.getValue();
    }

    public QueryBuilder getPigQuery() {
        // Explicit ids take precedence and are used without the not-weaned filter. The selection's
        // unweaned pigs are used only when no ids are stored.
        if(this.getWeighingViewModel().selectedPigIds.isEmpty()) {
            return this.getWeighingViewModel().getSelection().getModel().whereNotWeaned();
        }

        QueryBuilder pigs = DatabaseTables.PIGS;
        SqlFilter pigFilter = new SqlFilter("pigs", "_id");
        pigFilter.inValues(this.getWeighingViewModel().selectedPigIds);
        return pigs.having(new SqlFilter[]{pigFilter});
    }

    @Override
    public void onResume() {
        super.onResume();
        // The count is recomputed on each resume and picks the plural form of the label.
        int v0 = this.getPigQuery().count(null);
        ((LabelViewModel)this.toolbarViewModel.getValue()).setSecondLabel(this.getResources().getQuantityString(R.plurals.weaning_group_weight, v0, new Object[]{Integer.valueOf(v0)}));
    }
}
