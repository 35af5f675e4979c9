/*
 * A weighing screen that stores a weight as the selected feeder's emptyWeight. Two lazily created
 * view models are used: LabelViewModel for the titles and FeederViewModel for the selected feeder
 * and its feeding status. onCreate switches the record model to manual when the feeding status is
 * "manual". handleInput stores the weight, then moves on to the full-feeder weight screen when no
 * empty weight was stored before, or goes back otherwise. onResume titles the screen as a first
 * registration or an update by the same test.
 */
package eu.renrinex.android.fragment;

import kotlin.Lazy;


import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.fragment.FragmentKt;

import kotlin.jvm.internal.Reflection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.binding.RegisterEmptyFeederWeightBinding;
import app.ui.binding.RegisterEmptyFeederWeightBindingBase;

import eu.renrinex.android.R;

import androidx.navigation.ActionOnlyNavDirections;

import java.util.Locale;

import app.model.FeederRecord;

import app.ui.holder.ValueStatus;

import app.ui2.AbstractWeighingFragment;
import app.ui2.RegisterEmptyFeederWeightViewModelLambda;

import app.pigs.FeederViewModel;
import app.pigs.LabelViewModel;
import androidx.databinding.DataBindingUtil;

public final class RegisterEmptyFeederWeightFragment extends AbstractWeighingFragment {
    /**
     * Resolved on first getValue; Kotlin's Lazy returns the same instance on every later call.
     */
    public final Lazy labelViewModel;
    public final Lazy feederViewModel;

    public RegisterEmptyFeederWeightFragment() {
        this.labelViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LabelViewModel.class), new RegisterEmptyFeederWeightViewModelLambda(this, 0), new RegisterEmptyFeederWeightViewModelLambda(this, 1), new RegisterEmptyFeederWeightViewModelLambda(this, 2));
        this.feederViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FeederViewModel.class), new RegisterEmptyFeederWeightViewModelLambda(this, 3), new RegisterEmptyFeederWeightViewModelLambda(this, 4), new RegisterEmptyFeederWeightViewModelLambda(this, 5));
    }

    @Override
    public final void startWeighing(int i) {
    }

    @Override
    public final boolean showsBatchAction() {
        // This screen offers no batch action.
        return false;
    }

    @Override
    public final void handleInput(int weight, String filePath) {
        final FeederViewModel viewModel = (FeederViewModel)feederViewModel.getValue();
        final FeederRecord feeder = (FeederRecord) viewModel.selectedFeeder.getValue();
        // With no selected feeder, the weight is dropped.
        if (feeder == null) {
            return;
        }
        // Read before the update because it decides where to go next.
        final boolean first = feeder.getEmptyWeight() == null;
        feeder.updateValue(weight, "emptyWeight");
        if (first) {
            this.navigate(new ActionOnlyNavDirections(R.id.registerFullFeederWeightFragment));
        } else {
            FragmentKt.findNavController(this).popBackStack();
        }
    }

    @Override
    public final void refreshItems() {
    }

    @Override
    public final ValueStatus statusFor(int value) {
        final String string = this.getString(R.string.confirm);
        final Locale default1 = Locale.getDefault();
        final String lowerCase = string.toLowerCase(default1);
        return ValueStatus.ok(this.getString(R.string.value_press_to_confirm, lowerCase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The string literal comes first, so a null feeding status means not manual.
        this.getRecordViewModel().setManual("manual".equals(((FeederViewModel)feederViewModel.getValue()).feedingStatus.getValue()));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // static read that only loads the binding class
        final int bindingId = RegisterEmptyFeederWeightBindingBase.bindingId;
        final RegisterEmptyFeederWeightBindingBase binding = (RegisterEmptyFeederWeightBindingBase) DataBindingUtil.inflate(inflater, R.layout.fragment_register_empty_feeder_weight, container, false);
        binding.setLifecycleOwner(this.getViewLifecycleOwner());
        // The subclass gives access to setFragment and to the info ripple and confirm button used
        // below.
        final RegisterEmptyFeederWeightBinding binding2 = (RegisterEmptyFeederWeightBinding)binding;
        binding2.setFragment(this);
        binding.setMeasure(this);
        binding.setWeightModel(this.getRecordViewModel());
        binding.setRegisterModel(this.getScaleViewModel());
        binding.setFeederModel(this.getInputViewModel());
        this.ripple = binding2.infoView.ripple;
        this.bindActionButton(binding2.confirmButton);
        final View root = binding.getRoot();
        return root;
    }

    @Override
    public final void onResume() {
        super.onResume();
        final Lazy labelsHolder = this.labelViewModel;
        final LabelViewModel value = (LabelViewModel)labelsHolder.getValue();
        final FeederRecord feeder = (FeederRecord) ((FeederViewModel)feederViewModel.getValue()).selectedFeeder.getValue();
        final Object emptyWeight = feeder != null ? feeder.getEmptyWeight() : null;
        // The first title says register while the selected feeder has no empty weight yet, and
        // update once it has one.
        value.setFirstLabel(this.getText(emptyWeight == null ? R.string.title_register_empty_feeder_weight : R.string.title_update_empty_feeder_weight));
        ((LabelViewModel)labelsHolder.getValue()).setSecondLabel(this.getText(R.string.title_register_feeder_weight));
    }
}
