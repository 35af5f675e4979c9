package eu.renrinex.android.dialog;

import app.ui.binding.DialogPerformActionPigBinding;
import app.ui.binding.DualButtonBinding3;

import C.h;

import app.ui.BaseDialogFragment;
import app.ui.FragmentViewModelSupplier;
import app.ui.MultiFunctionLambda;
import app.ui.VaccinationPigInfoClickListener;
import app.ui.VaccinationPigInfoDialogFragmentArgs;
import app.ui.ViewModelOwnerSupplier;
import app.ui.ViewModelStoreLambda;

import D5.d_2;

import app.model.Pig;

import app.db.Model;
import app.db.ModelFinder;

import N0.g_2;

import N2.e0_2;
import N2.w6_2;

import S5.i_2;
import S5.q_2;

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

/**
 * Shows pig details and offers a vaccinate action only for a pig with no administrations. Note
 * that pigViewModel holds the VaccinationViewModel and vaccinationViewModel holds the
 * PigDetailViewModel.
 */
public final class VaccinationPigInfoDialogFragment extends BaseDialogFragment {

    public final h pigViewModel = w6_2.a(this, q_2.a(VaccinationViewModel.class), new FragmentViewModelSupplier(this, 0), new FragmentViewModelSupplier(this, 1), new FragmentViewModelSupplier(this, 2));

    public final h vaccinationViewModel;

    public VaccinationPigInfoDialogFragment() {
        FragmentViewModelSupplier factoryFactory = new FragmentViewModelSupplier(this, 3);
        // One lazy value feeds all three suppliers below, so they resolve against the same owner.
        d_2 lazy = e0_2.a(D5.e.NONE, new ViewModelOwnerSupplier(2, factoryFactory));
        this.vaccinationViewModel = w6_2.a(this, q_2.a(PigDetailViewModel.class), new ViewModelStoreLambda(lazy, 4), new ViewModelStoreLambda(lazy, 5), new MultiFunctionLambda(this, 2, lazy));
    }

    @Override
    public final void E0(Bundle savedInstanceState) {
        super.E0(savedInstanceState);

        ModelFinder pigFinder = DatabaseTables.PIGS;
        VaccinationPigInfoDialogFragmentArgs args = VaccinationPigInfoDialogFragmentArgs.fromBundle(Y0());
        i_2.e(args, "fromBundle(...)");
        Number id = args.getPigId();
        i_2.e(id, "getPigId(...)");
        Pig pig = (Pig) pigFinder.find(id.longValue());
        // An unknown pig id dismisses the dialog. Otherwise the pig becomes the detail view
        // model's entity.
        if (pig == null) {
            l1(false, false, false);
        } else {
            PigDetailViewModel vm2 = (PigDetailViewModel) this.vaccinationViewModel.getValue();
            vm2.setEntity(pig);
        }
    }

    @Override
    public final View G0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        i_2.f(inflater, "inflater");
        int defaultIndex = DualButtonBinding3.NO_FLAGS;
        DualButtonBinding3 binding = (DualButtonBinding3) g_2.c(inflater, 2131492992, container, false);
        i_2.e(binding, "inflate(...)");
        binding.U(q0());
        binding.setDetail((PigDetailViewModel) vaccinationViewModel.getValue());
        final MaterialButton negativeButton = binding.negativeButton;
        negativeButton.setOnClickListener(new VaccinationPigInfoClickListener(this, 0));
        // With no pig loaded, the positive button is hidden.
        Model pig = (Pig) ((PigDetailViewModel) vaccinationViewModel.getValue()).pigLiveData.d();
        if (pig != null) {
            VaccinationViewModel vm2 = (VaccinationViewModel) pigViewModel.getValue();
            Number id = pig.getId();
            i_2.e(id, "id(...)");
            // The vaccinate option is offered only when no administrations are recorded for this
            // pig.
            if (!vm2.hasAdministrations(id.longValue())) {
                DialogPerformActionPigBinding dialogBinding = (DialogPerformActionPigBinding) binding;
                dialogBinding.icon = Icons.SYRINGE;
                // The binding is marked dirty under its own lock before the change is notified and
                // the binding refreshed.
                synchronized (dialogBinding) {
                    dialogBinding.dirtyFlags |= 2L;
                }
                dialogBinding.notifyPropertyChanged(32);
                dialogBinding.Q();
                final MaterialButton positiveButton = binding.positiveButton;
                positiveButton.setIconTint(t0.f_2.c(positiveButton.getContext(), 2131099927));
                binding.positiveButton.setText(p0(R.string.dialog_vaccination_reminder_info_option_vaccinate));
                final MaterialButton positiveButton2 = binding.positiveButton;
                positiveButton2.setOnClickListener(new VaccinationPigInfoClickListener(this, 1));
            } else
                binding.positiveButton.setVisibility(8);
        } else
            binding.positiveButton.setVisibility(8);

        View view = binding.T;
        i_2.e(view, "getRoot(...)");
        return view;
    }
}
