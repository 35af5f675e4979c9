/*
 * A reference-weight step: it records which row was picked and when, stores an entered value and
 * entry type in a shared WeightViewModel, then navigates with GrabPigletFromScaleAction. Weight
 * limits and group size both come from getReferenceQuery, which returns null here and can be
 * overridden. The two view models are resolved lazily through provider objects built in the
 * constructor.
 */
package eu.renrinex.android.fragment;

import app.listener.ClickListener;

import app.ui.binding.CollectNegativeWeighingReferenceWeightBinding;
import app.ui.binding.ReferenceWeightBinding;

import kotlin.Lazy;

import app.ui.ViewModelOwnerSupplier;
import app.ui.ViewModelStoreLambda;
import app.ui.MultiFunctionLambda;


import app.ui2.CollectGroupViewModelProvider;
import app.ui2.GrabPigletFromScaleAction;
import app.ui2.GroupLimitsFragment;

import app.db.FieldRules;
import app.db.QueryBuilder;

import app.helpers.AppHelper;
import app.helpers.WeightBounds;


import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.jvm.internal.Reflection;

import app.farm.util.JsonHelpers;

import app.pigs.LabelViewModel;
import app.pigs.WeightViewModel;

import eu.renrinex.android.R;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Date;
import androidx.databinding.DataBindingUtil;

public class CollectGroupReferenceWeightFragment extends GroupLimitsFragment {

    /**
     * Holds the row id passed to startWeighing, despite its name.
     */
    public Integer selectedWeight;

    /**
     * SystemClock.uptimeMillis at selection time, so it is measured from boot and stops while the
     * device sleeps.
     */
    public Long selectedWeightTime;

    public final Lazy headerViewModel;

    public final Lazy weightViewModel;

    public CollectGroupReferenceWeightFragment() {
        final CollectGroupViewModelProvider ownerProducer = new CollectGroupViewModelProvider(this, 3);
        // The owner is resolved once with LazyThreadSafetyMode.NONE, which has no locking, so it
        // must be read on a single thread. Both the store and the extras for the header model come
        // from it.
        final Lazy owner = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new ViewModelOwnerSupplier(7, ownerProducer));
        headerViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LabelViewModel.class), new ViewModelStoreLambda(owner, 14), new ViewModelStoreLambda(owner, 15), new MultiFunctionLambda(this, 7, owner));
        weightViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(WeightViewModel.class), new CollectGroupViewModelProvider(this, 0), new CollectGroupViewModelProvider(this, 1), new CollectGroupViewModelProvider(this, 2));
    }

    @Override
    public final boolean showsBatchAction() {
        return false;
    }

    @Override
    public final void refreshItems() {

    }

    @Override
    public final void startWeighing(int rowId) {
        selectedWeight = rowId;
        selectedWeightTime = SystemClock.uptimeMillis();
    }

    @Override
    public void handleInput(int value, String operation) {
        // remainingWeight and entryType are set before showNextStep navigates away. onCreate later
        // reads entryType back to preselect manual entry.
        final Lazy weightModel = weightViewModel;
        ((WeightViewModel) weightModel.getValue()).remainingWeight.setValue(value);
        ((WeightViewModel) weightModel.getValue()).entryType.setValue(operation);

        showNextStep();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The literal is on the left, so an unset entryType selects nothing instead of throwing.
        getRecordViewModel().setSelected("manual".equals(((WeightViewModel) weightViewModel.getValue()).entryType.getValue()));
        getScaleViewModel().setActive(false);

        ((LabelViewModel) headerViewModel.getValue()).setLabels(getString(R.string.header_reference_weight_selection_single), getString(R.string.header_reference_weight_selection_multiple));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ReferenceWeightBinding binding = (ReferenceWeightBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_collect_negative_weighing_reference_weight, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        final LabelViewModel header = (LabelViewModel) headerViewModel.getValue();
        final CollectNegativeWeighingReferenceWeightBinding bindingImpl = (CollectNegativeWeighingReferenceWeightBinding) binding;
        bindingImpl.setHeaderViewModel(header);
        binding.setReferenceWeight(getScaleViewModel());
        binding.setWeighingItem(this);
        binding.cardView.setOnClickListener(new ClickListener(23, this));

        ripple = binding.includedBinding.inputField;
        return binding.getRoot();
    }

    @Override
    public final Integer getGroupSize() {
        // The group is the reference query's pigs, whose age getBaseLimits reads; with no query, or
        // no pig in it, the size is unknown.
        final FieldRules referenceQuery = getReferenceQuery();
        // Zero pigs and a missing query both end as null rather than 0.
        final int pigCount = referenceQuery == null ? 0 : ((QueryBuilder) referenceQuery).count(null);
        return pigCount > 0 ? Integer.valueOf(pigCount) : null;
    }

    @Override
    public final WeightBounds getBaseLimits() {
        final FieldRules setQuery = getReferenceQuery();
        Date minDate = null;
        if(setQuery != null) {
            // Reads the average birth date of the query's pigs. Example: an average 20 days before
            // today gives days = 20, and weightRangeForDays(20) returns the limits.
            minDate = ((QueryBuilder)setQuery).scalarDate("AVG(bornOn)");
        }

        Integer days = null;
        if(minDate != null) {
            days = JsonHelpers.daysBetween(minDate, JsonHelpers.startOfToday());
        }

        // When there is no query or no dates, days stays null and is passed on as null.
        return AppHelper.weightRangeForDays(days);
    }

    public void showNextStep() {
        navigate(new GrabPigletFromScaleAction());
    }

    /**
     * Returns null here, so getBaseLimits passes a null age and getGroupSize a null size unless a
     * subclass supplies a query.
     */
    public FieldRules getReferenceQuery() {
        return null;
    }
}
