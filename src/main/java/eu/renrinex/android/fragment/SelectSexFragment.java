/*
 * Lets the user pick a piglet's sex with two radio buttons and then scan an ear tag or a barcode
 * to record it during birth registration. onCreate sets the text and flags of the shared scanner
 * view model, and onCreateView binds the birth registration model and the scanner model and wires
 * four click listeners. A tag read or barcode scan is ignored while no sex is checked; otherwise
 * the model validates it, and a valid scan goes through saveSex. saveSex stores the sex and
 * identifier on the piglet, then either saves it and restarts the reader or stops the reader and
 * hands over to the next flow step.
 */
package eu.renrinex.android.fragment;

import app.cache.holder.AnalyticsLogger;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.binding.RadioOptionBinding;
import app.ui.binding.PenScanItemBinding;

import app.farm.util.StringUtils;

import eu.renrinex.android.R;

import app.helpers.AppHelper;
import helpers.FlowStep;
import helpers.StepCondition;

import app.model.Pig;

import app.renvotro.ReaderRegistry;

import app.ui2.BarcodeCallback;
import app.ui2.SelectSexClickListener;

import app.databinding.text.AppSettings;
import androidx.navigation.fragment.FragmentKt;
import app.databinding.text.WeightSensorUtils;

import app.pigs.BirthRegistrationViewModel;
import app.pigs.DeviceSyncViewModel;


import kotlin.jvm.internal.Reflection;

import androidx.navigation.NavController;
import androidx.databinding.DataBindingUtil;

public class SelectSexFragment extends BarcodeCallback {

    /**
     * Set in onCreateView; tintStatus checks it for null, but the scan handlers and onResume use
     * it directly and so need the view to exist.
     */
    public RadioOptionBinding binding;
    /**
     * Assigned in onCreateView, so onTagRead, onBarcodeScanned, saveSex and onResume all require
     * the view to have been created first.
     */
    public BirthRegistrationViewModel model;
    /** The scanner's view model, which tells whether the reader reads. */
    public DeviceSyncViewModel viewModel;

    /** Lets the reader read (true) or stops it (false). */
    public final void setActive(boolean active) {
        if (active) {
            startReader();
        } else {
            stopReader();
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DeviceSyncViewModel syncModel = getScannerViewModel();
        // Keeps the scanner model that onCreate configures, so other code can reach it without
        // going back through getScannerViewModel.
        viewModel = syncModel;
        syncModel.setText(getText(R.string.select_sex));
        syncModel.setMessageShown(false);
        syncModel.setVisible(false);
        // The progress value is the status icon size in pixels, passed as is.
        syncModel.setProgress(getResources().getDimensionPixelSize(R.dimen.item_status_icon_size));
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = (RadioOptionBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_select_sex, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        final PenScanItemBinding bindingImpl = (PenScanItemBinding) binding;
        // The birth registration model is written straight into the binding; the dirty flag and
        // invalidateAll that follow make the layout rebind with it.
        bindingImpl.selectedItem = (BirthRegistrationViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(BirthRegistrationViewModel.class));
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 0x20L;
        }
        bindingImpl.notifyPropertyChanged(209);
        bindingImpl.invalidateAll();
        binding.setRadioState(getScannerViewModel());

        binding.extraView.setHandler(this);

        // Fetched the same way as the model bound to the layout above, so the scan handlers and
        // the layout work on the same piglet.
        model = (BirthRegistrationViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(BirthRegistrationViewModel.class));

        binding.secondRadio.setOnClickListener(new SelectSexClickListener(this, 0));
        binding.firstRadio.setOnClickListener(new SelectSexClickListener(this, 1));
        binding.actionButton.setOnClickListener(new SelectSexClickListener(this, 2));
        binding.firstCard.setOnClickListener(new SelectSexClickListener(this, 3));

        return binding.getRoot();
    }

    @Override
    public final boolean startReaderOnResume() {
        // Returning false leaves the reader alone on resume; onResume below starts or resets it
        // itself.
        return false;
    }

    @Override
    public final boolean isBarcodeEntryEnabled() {
        return AppSettings.isBarcodeScanEnabled(requireContext());
    }

    @Override
    public final void onTagRead(final String data) {
        final String sex;
        // Any id other than the two sex buttons, including -1 when nothing is checked, returns at
        // once: the scan is dropped and nothing flashes.
        switch (binding.radioGroup.getCheckedRadioButtonId()) {
            case R.id.rb_male:
                sex = "male";
                break;

            case R.id.rb_female:
                sex = "female";
                break;

            default:
                return;
        }
        // Only a result of 1 counts as valid; any other result goes to tintStatus, where -1 and 2
        // flash a colour and values such as 0 flash nothing.
        int result = model.validateEarTag(requireContext(), reader, data);
        if (result == 1) {
            AnalyticsLogger.play(1);
            saveSex(sex, data, null);
            tintStatus(1);
            return;
        }
        tintStatus(result);
    }

    @Override
    public final void onBarcodeScanned(final String data) {
        final String sex;
        switch (binding.radioGroup.getCheckedRadioButtonId()) {
            case R.id.rb_male:
                sex = "male";
                break;

            case R.id.rb_female:
                sex = "female";
                break;

            default:
                return;
        }
        // Same path as onTagRead, except the code is checked with validateCode and saved as the
        // code, with a null ear tag.
        int result = model.validateCode(requireContext(), reader, data);
        if (result == 1) {
            AnalyticsLogger.play(1);
            saveSex(sex, null, data);
            tintStatus(1);
            return;
        }
        tintStatus(result);
    }

    public final void saveSex(String sex, String earTag, String hokNumber) {
        // A scan that arrives while the fragment is not resumed saves nothing.
        if (!isResumed()) {
            return;
        }
        final Pig p = model.getOrCreatePiglet();
        // Both identifiers are written on every save, so a barcode save sets the ear tag to null.
        p.setEarTag(earTag == null ? null : ReaderRegistry.createTagFromString(earTag));
        p.setCode(StringUtils.normalize(hokNumber));
        p.setValue(sex, "sex");
        final NavController source = FragmentKt.findNavController(this);
        final Context context = requireContext();
        final BirthRegistrationViewModel flowModel = model;
        final FlowStep step = AppHelper.getFlowEntry(context, flowModel, source);
        // When the flow entry is not available, the method skips saving and stops the reader to
        // run the flow step instead.
        if (step.available) {
            // Worked case: if the next step's condition holds and that step is complete, the loop
            // breaks and the piglet is saved. If the condition is null or fails, the reader stops
            // and the flow moves on. If it holds but the step is not complete, the walk goes on to
            // the step after it.
            if (!step.isComplete()) {
                // Walk past following steps whose condition holds; a step without a holding condition still needs input
                FlowStep next = step.next;
                while (next != null) {
                    final StepCondition condition = next.condition;
                    if (condition == null || !condition.isMet(flowModel)) {
                        stopReader();
                        AppHelper.runFlowStep(requireContext(), model, source);
                        return;
                    }
                    if (next.isComplete()) {
                        break;
                    }
                    next = next.next;
                }
            }
            // After saving, the reader restarts after the delay from the settings, so the next
            // piglet can be scanned.
            model.savePiglet(requireContext());
            startReaderDelayed(WeightSensorUtils.getReaderRestartDelay(requireContext()));
            return;
        }
        stopReader();
        AppHelper.runFlowStep(requireContext(), model, source);
    }

    // Flashes the scan view in the colour belonging to the scan result
    public final void tintStatus(int result) {
        // A result arriving before the view exists, or after the binding is gone, is ignored.
        if (binding != null) {
            final int accentColor;
            switch (result) {
                case -1:
                    accentColor = 2131099793;
                    break;

                case 1:
                    accentColor = 2131100945;
                    break;

                case 2:
                    accentColor = 2131099954;
                    break;

                default:
                    accentColor = 0;
                    break;
            }
            if (accentColor != 0) {
                binding.extraView.indicator.flash(accentColor, 0.5f);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        final Pig pig = (Pig) model.piglet.getValue();
        // A sex is chosen and the piglet is absent or not dead: show the second card and reset the
        // reader. Otherwise hide the card and start the reader.
        if (binding.radioGroup.getCheckedRadioButtonId() != -1
            && (pig == null || !pig.isDead())) {
            binding.secondCard.setVisibility(View.VISIBLE);
            reader.reset();
        } else {
            binding.secondCard.setVisibility(View.GONE);
            reader.start();
        }
    }
}
