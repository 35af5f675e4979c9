package eu.renrinex.android.fragment;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.lifecycle.e0_2;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.FragmentKt;

import com.google.android.material.datepicker.d_2;

import java.util.Date;

import app.databinding.text.AppSettings;
import app.farm.CullPigsObservation;
import app.farm.util.JsonHelpers;
import app.icons2.Icons;
import app.pig2.DatabaseTables;
import app.ui.CalendarConstraintsSetter;
import app.ui.binding.SwitchFieldsBinding;
import app.ui2.BaseFragment3;
import app.ui2.CullingClickListener;
import app.ui2.PerformCullingDialogClickListener;
import eu.renrinex.android.R;
import eu.renrinex.android.widget.DateView;

/**
 * Culling step of the perform-action flow: the culling date, whether the pigs leave the farm or move to a pen, and
 * whether a weight is registered. The weigh choice is remembered between cullings under the
 * "RegisteredCullingWeight" setting. The form is saved by the flow (PigActionType) once the step goes on.
 */
public final class PerformCullingFragment extends BaseFragment3 implements DateView.OnDateChangeListener {
    private static final String PREF_REGISTERED_CULLING_WEIGHT = "RegisteredCullingWeight";

    public SwitchFieldsBinding binding;

    /** Keeps the save button's label in step with the weigh choice. */
    private final Observable.OnPropertyChangedCallback registerWeightCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            updateWeightLabel(((CullPigsObservation) getViewModel()).registerWeight.get());
        }
    };

    /** True when culling observations are in use; they are then registered after the culling. */
    private boolean hasCullObservations() {
        return DatabaseTables.EMPTY_TABLE.notArchivedObservations().withProcessTypes("cullPigs").exists();
    }

    /**
     * Saves the weigh choice, when it was offered, so onCreate can restore it as the default next time, then opens the first follow-up
     * screen that applies: culling observations take precedence over weight registration. The base handling goes
     * on with the flow only when neither applies.
     */
    public final void performAction(boolean success) {
        boolean weigh = ((CullPigsObservation) getViewModel()).registerWeight.get();
        if (AppSettings.isWeighingEnabled(requireContext()) && getSelectionViewModel().getModel().count(null) == 1) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
            preferences.edit().putBoolean(PREF_REGISTERED_CULLING_WEIGHT, weigh).apply();
        }
        if (success && hasCullObservations()) {
            e0_2.s(R.id.registerObservation, FragmentKt.findNavController(this));
        } else if (success && weigh) {
            e0_2.s(R.id.actionaba, FragmentKt.findNavController(this));
        } else {
            navigateOnResult(success);
        }
    }

    /**
     * The save button was clicked. Removing the only selected pig from the farm asks for confirmation first; the
     * dialog's buttons continue from there, so the button stays disabled until the dialog is answered.
     */
    public final void handleClick(View view) {
        view.setEnabled(false);
        if (((CullPigsObservation) getViewModel()).removeFromFarm.get() && getSelectionViewModel().getModel().count(null) == 1) {
            d_2 builder = new d_2(requireContext(), R.style.LeeoTheme_AlertDialogTheme);
            builder.D(R.string.confirm_action_title, builder.f_3);
            builder.v(R.string.confirm_cull_remove_from_farm);
            builder.y(R.string.insemination_4, null, new PerformCullingDialogClickListener(this, 0));
            builder.s(DialogInterface.BUTTON_POSITIVE, R.string.do_not_remove, 0, Icons.REMOVE, new PerformCullingDialogClickListener(this, 1));
            builder.G();
            return;
        }
        performAction(true);
    }

    /** Opens a screen of the flow (the pen to move the pigs to). */
    public final void navigate(NavDirections directions) {
        FragmentKt.findNavController(this).navigate(directions);
    }

    /** The save button says "next" when a follow-up screen opens after it, otherwise it saves. */
    public final void updateWeightLabel(boolean registeredWeight) {
        int textId = !hasCullObservations() && !registeredWeight ? R.string.button_state_button : R.string.pig_pager_btn2;
        binding.saveButton.setText(textId);
    }

    @Override
    public final void onDateChanged(DateView view, Date date) {
        ((CullPigsObservation) getViewModel()).culledOn.set(date);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Only on first creation. After recreation the form keeps the user's current choice instead of the stored one.
        if (bundle == null) {
            ((CullPigsObservation) getViewModel()).registerWeight.set(
                    PreferenceManager.getDefaultSharedPreferences(requireContext()).getBoolean(PREF_REGISTERED_CULLING_WEIGHT, false));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        CullPigsObservation model = (CullPigsObservation) getViewModel();
        SwitchFieldsBinding switchFieldsBinding = (SwitchFieldsBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_perform_culling, viewGroup, false);
        this.binding = switchFieldsBinding;
        switchFieldsBinding.setLifecycleOwner(getViewLifecycleOwner());
        switchFieldsBinding.viewModel = model;
        switchFieldsBinding.invalidateAll();

        // Weight registration is offered only when weighing is enabled and exactly one pig is selected. Otherwise the
        // choice is forced off, so the stored setting cannot switch it on.
        if (AppSettings.isWeighingEnabled(requireContext()) && getSelectionViewModel().getModel().count(null) == 1) {
            switchFieldsBinding.setSwitchChecked(true);
        } else {
            model.registerWeight.set(false);
            switchFieldsBinding.setSwitchChecked(false);
        }

        // A missing date is shown and kept as today; null entry is disabled, so the form always holds a date.
        Date date = model.culledOn.get();
        if (date == null) {
            date = JsonHelpers.startOfToday();
            model.culledOn.set(date);
        }
        switchFieldsBinding.dateView.setDate(date);
        switchFieldsBinding.dateView.setNullEnabled(false);
        switchFieldsBinding.dateView.setShowPickerListener(new CalendarConstraintsSetter(getChildFragmentManager(), 7));
        switchFieldsBinding.dateView.setOnDateChangeListener(this);

        switchFieldsBinding.container.setOnClickListener(new CullingClickListener(this, 0));
        switchFieldsBinding.saveButton.setOnClickListener(new CullingClickListener(this, 1));

        model.registerWeight.addOnPropertyChangedCallback(registerWeightCallback);
        updateWeightLabel(model.registerWeight.get());
        return switchFieldsBinding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        ((CullPigsObservation) getViewModel()).registerWeight.removeOnPropertyChangedCallback(registerWeightCallback);
        super.onDestroyView();
    }
}
