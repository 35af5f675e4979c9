/*
 * Runs the death-report form for the selected pigs. It binds the DeathReport view model to the
 * layout, seeds the death date and the weigh-afterwards flag, and on save checks that a cause has
 * been picked before moving on. The view model's observe and registerWeight flags are the shared
 * state: the cards and onCreate set them, and navigateOnResult reads them to choose the
 * observation step, the weighing step or the base class's own result handling. The weigh choice is
 * written back to the RegisteredDropoutWeight setting on every result, so the next report starts
 * from it.
 */
package eu.renrinex.android.fragment;

import app.databinding.adapters.ActionDispatcher;

import app.ui.binding.SwitchDateBinding;

import app.ui2.BaseFragment3;
import app.ui2.DatePickerConstraints;
import app.ui2.DeathReasonListener;
import app.ui2.DispatchingClickListener;


import app.databinding.text.AppSettings;
import androidx.navigation.fragment.FragmentKt;

import app.farm.util.JsonHelpers;

import app.farm.DeathReport;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.e0_2;

import app.settings.SettingsStore;

import eu.renrinex.android.R;

import androidx.navigation.NavController;

import java.util.Date;

import com.google.android.material.snackbar.Snackbar;
import androidx.databinding.DataBindingUtil;

public final class PerformDeathReportFragment extends BaseFragment3 {
    /**
     * Set in onCreateView. validateAndSave uses its secondCard as the snackbar anchor and its
     * scroll container, so validateAndSave must not run before the view exists.
     */
    public SwitchDateBinding binding;

    @Override
    public final void validateAndSave() {
        boolean valid = true;
        // A missing deathType is the only check. The date always shows a value because
        // onCreateView falls back to the start of today.
        if (((DeathReport) getViewModel()).deathType.get() == null) {
            // A duration of -1 is Snackbar.LENGTH_SHORT.
            Snackbar.make(binding.secondCard, R.string.perform_death_report_make, -1).show();
            // scrollToDescendant is only available from API 29
            if (Build.VERSION.SDK_INT >= 29) {
                TextView titleView = binding.titleView;
                binding.scrollContainer.scrollToDescendant(titleView);
            }
            // Clearing observe as well means a failed attempt started from the first card does not
            // carry the observation detour into the next press of next.
            valid = false;
            ((DeathReport) getViewModel()).observe.set(false);
        }
        // This runs on both outcomes. With false, neither branch of navigateOnResult matches, so
        // the failure goes to the base class.
        navigateOnResult(valid);
    }

    @Override
    public final void navigateOnResult(boolean success) {
        NavController navController;
        // findNavController throws IllegalStateException when the fragment has no NavController. A
        // null controller later makes the observe and weigh branches return without navigating and
        // without calling the base class.
        try {
            navController = FragmentKt.findNavController(this);
        } catch (IllegalStateException unused) {
            navController = null;
        }
        boolean weigh = ((DeathReport) getViewModel()).registerWeight.get();
        // The flag is saved whatever the outcome. This includes false after onCreateView has
        // forced it off because weighing is not offered.
        SettingsStore settingsStore = new SettingsStore(requireContext());
        settingsStore.edit().putBoolean("RegisteredDropoutWeight", weigh);
        settingsStore.apply();
        // Observe wins over weighing. With success, observe and weigh all true, the observation
        // action is taken and the weighing branch is never reached.
        if (success && ((DeathReport) getViewModel()).observe.get()) {
            if (navController == null) {
                return;
            }
            e0_2.s(R.id.actionObserveBySow, navController);
        } else if (success && weigh) {
            if (navController == null) {
                return;
            }
            e0_2.s(R.id.actionPerformWeighing, navController);
        } else {
            super.navigateOnResult(success);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Only a fresh creation (no saved state) seeds registerWeight from the stored setting. It
        // defaults to false when the setting was never saved.
        if (bundle == null) {
            ((DeathReport) getViewModel()).registerWeight.set(new SettingsStore(requireContext()).preferences.getBoolean("RegisteredDropoutWeight", false));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        boolean weighingAvailable = true;
        DeathReport viewModel = (DeathReport) getViewModel();
        SwitchDateBinding switchDateBinding = (SwitchDateBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_select_death_condition, viewGroup, false);
        this.binding = switchDateBinding;
        switchDateBinding.setLifecycleOwner(getViewLifecycleOwner());
        switchDateBinding.setViewModel(viewModel);
        // An unset death date is shown as the start of today. Here it is only shown, not written
        // back to diedOn.
        Date value = viewModel.diedOn.get();
        if (value == null) {
            value = JsonHelpers.startOfToday();
        }
        switchDateBinding.dateView.setDate(value);
        switchDateBinding.dateView.setNullEnabled(false);
        switchDateBinding.dateView.setShowPickerListener(new DatePickerConstraints(this, getParentFragmentManager(), 1));
        switchDateBinding.dateView.setOnDateChangeListener(new ActionDispatcher(22, viewModel));
        // The second radio button reports reason 0 and the first reports reason 1.
        switchDateBinding.secondRadioButton.setOnCheckedChangeListener(new DeathReasonListener(viewModel, 0));
        switchDateBinding.radioButton.setOnCheckedChangeListener(new DeathReasonListener(viewModel, 1));
        // Weighing is offered only when the weighing setting is on and the selection holds exactly
        // one pig. With two pigs selected, registerWeight is forced to false, so navigateOnResult
        // cannot pick the weighing step.
        if (!AppSettings.isWeighingEnabled(requireActivity()) || getSelectionViewModel().getModel().count(null) != 1) {
            weighingAvailable = false;
        }
        switchDateBinding.setActive(weighingAvailable);
        if (!weighingAvailable) {
            viewModel.registerWeight.set(false);
        }
        switchDateBinding.secondCard.setOnClickListener(new DispatchingClickListener(17, this));
        // The choose-the-cause card goes on as next does, then on to the observation step for the cause
        // (navigateOnResult); back on the form, next goes on without it again.
        viewModel.observe.set(false);
        switchDateBinding.firstCard.setOnClickListener(view -> {
            viewModel.observe.set(true);
            onNextClicked();
        });
        return switchDateBinding.getRoot();
    }

    /** The selected pigs the death is reported for (the date picker reads their latest birth). */
    public final app.pigs.PigSelectionViewModel getDeathReportViewModel() {
        return getSelectionViewModel();
    }
}
