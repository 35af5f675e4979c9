/*
 * Dialog that shows a pig's details and offers a vaccinate action only when the pig has no
 * recorded administrations. onCreate loads the pig from the arguments into the PigDetailViewModel,
 * or dismisses when no row exists. onCreateView binds that detail model, wires the negative
 * button, and asks the VaccinationViewModel whether to show the positive button. Both view models
 * are created lazily. pigViewModel holds the VaccinationViewModel, and vaccinationViewModel holds
 * the PigDetailViewModel.
 */
package eu.renrinex.android.dialog;

import app.ui.binding.DialogPerformActionPigBinding;
import app.ui.binding.DualButtonBinding3;


import app.ui.BaseDialogFragment;
import app.ui.FragmentViewModelSupplier;
import app.ui.MultiFunctionLambda;
import app.ui.VaccinationPigInfoClickListener;
import app.ui.VaccinationPigInfoDialogFragmentArgs;
import app.ui.ViewModelOwnerSupplier;
import app.ui.ViewModelStoreLambda;

import kotlin.Lazy;

import app.model.Pig;

import app.db.Model;
import app.db.ModelFinder;


import kotlin.LazyKt;
import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;

import eu.renrinex.android.R;

import app.pigs.PigDetailViewModel;
import app.pigs.VaccinationViewModel;

import app.pig2.DatabaseTables;

import app.icons2.Icons;
import androidx.databinding.DataBindingUtil;
import kotlin.LazyThreadSafetyMode;

public final class VaccinationPigInfoDialogFragment extends BaseDialogFragment {

    public final Lazy pigViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(VaccinationViewModel.class), new FragmentViewModelSupplier(this, 0), new FragmentViewModelSupplier(this, 1), new FragmentViewModelSupplier(this, 2));

    public final Lazy vaccinationViewModel;

    /**
     * The PigDetailViewModel's store and factory come from a single lazily resolved owner that
     * both store lambdas share. LazyThreadSafetyMode.NONE skips synchronization, so that owner
     * must be resolved from one thread only.
     */
    public VaccinationPigInfoDialogFragment() {
        FragmentViewModelSupplier factoryFactory = new FragmentViewModelSupplier(this, 3);
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelOwnerSupplier(2, factoryFactory));
        this.vaccinationViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PigDetailViewModel.class), new ViewModelStoreLambda(lazy, 4), new ViewModelStoreLambda(lazy, 5), new MultiFunctionLambda(this, 2, lazy));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ModelFinder pigFinder = DatabaseTables.PIGS;
        VaccinationPigInfoDialogFragmentArgs args = VaccinationPigInfoDialogFragmentArgs.fromBundle(requireArguments());
        Intrinsics.checkNotNullExpressionValue(args, "fromBundle(...)");
        Number id = args.getPigId();
        Intrinsics.checkNotNullExpressionValue(id, "getPigId(...)");
        // A missing pig dismisses the dialog without setting the detail entity.
        Pig pig = (Pig) pigFinder.find(id.longValue());
        if (pig == null) {
            dismiss();
        } else {
            PigDetailViewModel vm2 = (PigDetailViewModel) this.vaccinationViewModel.getValue();
            vm2.setEntity(pig);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        int defaultIndex = DualButtonBinding3.NO_FLAGS;
        DualButtonBinding3 binding = (DualButtonBinding3) DataBindingUtil.inflate(inflater, R.layout.dialog_perform_action_pig, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setDetail((PigDetailViewModel) vaccinationViewModel.getValue());
        final MaterialButton negativeButton = binding.negativeButton;
        negativeButton.setOnClickListener(new VaccinationPigInfoClickListener(this, 0));
        // Reads the pig back from the detail model's live data. A null value leaves only the
        // negative button.
        Model pig = (Pig) ((PigDetailViewModel) vaccinationViewModel.getValue()).pigLiveData.getValue();
        if (pig != null) {
            VaccinationViewModel vm2 = (VaccinationViewModel) pigViewModel.getValue();
            Number id = pig.getId();
            Intrinsics.checkNotNullExpressionValue(id, "id(...)");
            // The vaccinate option appears only when the pig has no administrations. Otherwise, or
            // with no pig, the positive button is set to 8, which is View.GONE, so it takes no
            // space.
            if (!vm2.hasAdministrations(id.longValue())) {
                DialogPerformActionPigBinding dialogBinding = (DialogPerformActionPigBinding) binding;
                dialogBinding.setIcon(Icons.SYRINGE);
                final MaterialButton positiveButton = binding.positiveButton;
                positiveButton.setIconTint(androidx.core.content.ContextCompat.getColorStateList(positiveButton.getContext(), R.color.vaccination_pig_info));
                binding.positiveButton.setText(getText(R.string.dialog_vaccination_reminder_info_option_vaccinate));
                final MaterialButton positiveButton2 = binding.positiveButton;
                positiveButton2.setOnClickListener(new VaccinationPigInfoClickListener(this, 1));
            } else
                binding.positiveButton.setVisibility(8);
        } else
            binding.positiveButton.setVisibility(8);

        View view = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
        return view;
    }
}
