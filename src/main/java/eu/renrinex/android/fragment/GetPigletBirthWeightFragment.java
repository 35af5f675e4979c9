/*
 * Piglet birth-weight step. Input sets weight and entryType on the BirthRegistrationViewModel, and
 * runFlowStep moves the flow on; refreshItems clears the weight and runs the same step. onCreate
 * passes remainingCount to applyPigId, then observes remainingCount, the sow tag and the weight
 * observer's target, each with its own FragmentObserver kind. Both the assessment text and the
 * card set up in onViewCreated depend on remainingCount.
 */
package eu.renrinex.android.fragment;

import app.ui.binding.CardBinding2;

import app.model.Pig;

import app.ui2.DispatchingClickListener;
import app.ui2.FragmentObserver;
import app.ui2.PigWeightBaseFragment;

import app.helpers.AppHelper;


import androidx.navigation.fragment.FragmentKt;

import kotlin.jvm.internal.Reflection;

import app.weight.filter.ReadWeightObserver;

import android.os.Bundle;
import android.view.View;

import app.pigs.BirthRegistrationViewModel;
import app.pigs.SowCardViewModel2;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public class GetPigletBirthWeightFragment extends PigWeightBaseFragment {
    @Override
    public final boolean showsBatchAction() {
        // The batch action is on here, unlike on the group-limit screens.
        return true;
    }

    @Override
    public final void refreshItems() {
        // The weight is cleared before runFlowStep, so the flow moves on with no stored weight.
        getBirthWeightViewModel().weight.setValue(null);
        AppHelper.runFlowStep(requireContext(), getBirthWeightViewModel(), FragmentKt.findNavController(this));
    }

    @Override
    public final void handleInput(int i2, String str) {
        BirthRegistrationViewModel viewModel = getBirthWeightViewModel();
        viewModel.weight.setValue(Integer.valueOf(i2));
        getBirthWeightViewModel().entryType.setValue(str);
        AppHelper.runFlowStep(requireContext(), getBirthWeightViewModel(), FragmentKt.findNavController(this));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Manual entry is preselected only when entryType is "manual".
        getRecordViewModel().setSelected("manual".equals(getBirthWeightViewModel().entryType.getValue()));
        SowCardViewModel2 scaleViewModel = getScaleViewModel();
        applyPigId((Integer) getBirthWeightViewModel().remainingCount.getValue());
        // These observers use the fragment's lifecycle, not the view's, so they stay registered
        // until the fragment itself is destroyed.
        getBirthWeightViewModel().remainingCount.observe(this, new FragmentObserver(this, 0));
        scaleViewModel.sowTagLiveData.observe(this, new FragmentObserver(this, 1));
        ReadWeightObserver observer = this.weightObserver;
        observer.getClass();
        observer.target.observe(this, new FragmentObserver(this, 2));
    }

    @Override
    public final CharSequence getAssessmentText() {
        // Example: with minimumValid 2, a count of 5 gives the second assessment text, and a count
        // of 2 or less gives the manual-tag text. A null count gives the first text.
        Integer count = (Integer) getBirthWeightViewModel().remainingCount.getValue();
        if (count == null) {
            return getText(R.string.get_piglet_birth_weight_assessment_text);
        }
        if (count.intValue() > getWeightBounds().minimumValid) {
            return getText(R.string.get_piglet_birth_weight_assessment_text_2);
        }
        return getText(R.string.manual_tag_assessment_text);
    }

    @Override
    public final Pig getPigSource() {
        return this.getBirthWeightViewModel().getOrCreatePiglet();
    }

    /**
     * Looked up on each call; the provider returns the same instance while its store holds one.
     */
    public final BirthRegistrationViewModel getBirthWeightViewModel() {
        return (BirthRegistrationViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(BirthRegistrationViewModel.class));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        CardBinding2 binding = (CardBinding2) DataBindingUtil.bind(view);
        if (binding != null) {
            // The card is marked selected, titled and made clickable only when remainingCount is
            // set and the pig query has a row. Otherwise the layout's defaults stay.
            if (!(getBirthWeightViewModel().remainingCount.getValue() == null || !getBirthWeightViewModel().getPigQuery().exists())) {
                binding.setSelected(true);
                binding.primaryText.setText(R.string.get_piglet_birth_weight_title);
                DispatchingClickListener listener = new DispatchingClickListener(7, this);
                binding.card.setOnClickListener(listener);
            }
        }
    }

    @Override
    public final String getSource() {
        return "BirthWeight";
    }

    /** getBirthWeightViewModel under the name the weight observer calls it by. */
    public final BirthRegistrationViewModel getViewModel() {
        return getBirthWeightViewModel();
    }
}
