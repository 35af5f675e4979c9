/*
 * Weighs piglets one by one during weaning. The reference weight comes from remainingCount in the
 * shared WeaningViewModel, which the group reference step fills, and is kept current by an
 * observer. After each input or refresh, submitWeighing either finishes the run or runs the next
 * flow step. A run finishes when the flow is on its last step, the selection is not empty and at
 * most one unweaned pig remains. Finishing binds the view model, clears the piglet and count, and
 * navigates to the actionButton destination.
 */
package eu.renrinex.android.fragment;

import app.ui.binding.CardBinding2;

import kotlin.Lazy;

import app.ui.FragmentCallback;

import app.model.Pig;

import app.ui2.ActionClickListener;
import app.ui2.ObserverWrapper;
import app.ui2.PigWeightBaseFragment;
import app.ui2.WeaningIndividualWeighingViewModelSource;
import app.ui2.WeaningWeighingCallback;

import app.helpers.AppHelper;

import androidx.navigation.fragment.FragmentKt;
import androidx.fragment.app.FragmentViewModelLazyKt;


import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.ActionOnlyNavDirections;

import app.pigs.LabelViewModel;
import app.pigs.WeaningViewModel;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public final class WeaningIndividualWeighingFragment
extends PigWeightBaseFragment {

    public final Lazy weighingViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(WeaningViewModel.class), new WeaningIndividualWeighingViewModelSource(this, 0), new WeaningIndividualWeighingViewModelSource(this, 1), new WeaningIndividualWeighingViewModelSource(this, 2));
    public final Lazy toolbarViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LabelViewModel.class), new WeaningIndividualWeighingViewModelSource(this, 3), new WeaningIndividualWeighingViewModelSource(this, 4), new WeaningIndividualWeighingViewModelSource(this, 5));

    @Override
    public boolean showsBatchAction() {
        // Always true, so this step always offers the batch action.
        return true;
    }

    @Override
    public void refreshItems() {
        // Refreshing clears the stored count before submitting, so the flow step sees no value
        // from the previous piglet.
        this.getWeighingViewModel().weaningCount.setValue(null);
        this.submitWeighing();
    }

    @Override
    public void handleInput(int weaningCount, String syncStatus) {
        this.getWeighingViewModel().weaningCount.setValue(weaningCount);
        this.getWeighingViewModel().syncStatus.setValue(syncStatus);
        this.submitWeighing();
    }

    @Override
    public void onCreate(Bundle arg3) {
        super.onCreate(arg3);
        // The "manual" sync status preselects manual entry; any other value, including null,
        // leaves it unselected.
        this.getRecordViewModel().setSelected("manual".equals(this.getWeighingViewModel().syncStatus.getValue()));
        // The current value is applied once here, because the observer below only forwards later
        // changes.
        this.setReferenceWeight((Integer) this.getWeighingViewModel().remainingCount.getValue());
        // As the callback arguments name, remainingCount changes go to setReferenceWeight and
        // scale weights go to setHeader. These observers use the fragment, not its view, as
        // lifecycle owner.
        this.getWeighingViewModel().remainingCount.observe(this, new ObserverWrapper(9, new WeaningWeighingCallback(1, this, WeaningIndividualWeighingFragment.class, "setReferenceWeight", "setReferenceWeight(Ljava/lang/Integer;)V", 0, 0)));
        this.getScaleViewModel().sowWeightLiveData.observe(this, new ObserverWrapper(9, new WeaningWeighingCallback(1, this, WeaningIndividualWeighingFragment.class, "setHeader", "setHeader(Ljava/lang/Integer;)V", 0, 1)));
        this.selectionHelper.target.observe(this, new ObserverWrapper(9, new FragmentCallback(16, this)));
    }

    @Override
    public CharSequence getAssessmentText() {
        // A null reference gives the first text and a value above minimumValid gives the second.
        // Anything else gives the manual tag text; for example, with minimumValid 500, 600 picks
        // the second text and 500 the manual one, because the comparison is strict.
        Integer v0 = (Integer) this.getWeighingViewModel().remainingCount.getValue();
        if(v0 == null) {
            CharSequence text = this.getText(R.string.get_piglet_birth_weight_assessment_text);
            Intrinsics.checkNotNull(text);
            return text;
        }

        if(v0.intValue() > this.getWeightBounds().minimumValid) {
            CharSequence text = this.getText(R.string.get_piglet_birth_weight_assessment_text_2);
            Intrinsics.checkNotNull(text);
            return text;
        }

        CharSequence text = this.getText(R.string.manual_tag_assessment_text);
        Intrinsics.checkNotNull(text);
        return text;
    }

    @Override
    public Pig getPigSource() {
        // The pig being weighed comes from the shared view model rather than from this fragment.
        return (Pig) this.getWeighingViewModel().pigletToWean.getValue();
    }

    public WeaningViewModel getWeighingViewModel() {
        return (WeaningViewModel) this.weighingViewModel.getValue();
    }

    public void submitWeighing() {
        Context v0 = this.getContext();
        // A fragment without a context cannot navigate, so the call does nothing.
        if(v0 == null) {
            return;
        }

        NavController v4 = FragmentKt.findNavController(this);
        // Finish weaning when the last pig of the selection has been handled
        if(AppHelper.getFlowEntry(v0, this.getWeighingViewModel(), v4).isLastStep() && !this.getWeighingViewModel().getSelection().isEmpty() && this.getWeighingViewModel().getSelection().getModel().whereNotWeaned().count(null) <= 1) {
            // Clearing pigletToWean and weaningCount after binding means the next weaning run
            // starts with no leftover piglet or count.
            this.getWeighingViewModel().bind(v0);
            this.getWeighingViewModel().pigletToWean.setValue(null);
            this.getWeighingViewModel().weaningCount.setValue(null);
            this.navigate(new ActionOnlyNavDirections(R.id.actionButton));
            return;
        }

        AppHelper.runFlowStep(v0, this.getWeighingViewModel(), v4);
    }

    @Override
    public void onViewCreated(View arg5, Bundle arg6) {
        Intrinsics.checkNotNullParameter(arg5, "view");
        CardBinding2 v5 = (CardBinding2) DataBindingUtil.bind(arg5);
        ((LabelViewModel)this.toolbarViewModel.getValue()).setSecondLabel(this.getString(R.string.weaning_individual_weighing));
        // The card is made clickable only when the view has a binding and a reference weight is
        // already known.
        if(v5 != null && this.getWeighingViewModel().remainingCount.getValue() != null) {
            v5.setSelected(true);
            v5.primaryText.setText(R.string.weaning_scan_pig_label);
            v5.card.setOnClickListener(new ActionClickListener(14, this));
        }
    }
}
