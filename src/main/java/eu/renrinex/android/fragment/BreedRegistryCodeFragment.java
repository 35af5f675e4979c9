/*
 * Collects the piglet's breed registry code during birth registration. The code can be typed,
 * scanned with the camera or arrive as a local broadcast from a hardware reader. validateAndSave
 * rejects codes longer than a resource-defined limit or already used by a pig; otherwise it stores
 * the code on the piglet of the shared BirthRegistrationViewModel and advances the flow. Camera
 * results come through the ML Kit launcher registered in onCreate or through the IntentIntegrator
 * activity result, and scanReceiver is registered on resume and removed on stop.
 */
package eu.renrinex.android.fragment;

import app.databinding.adapters.ResultDispatcher;

import app.ui.binding.EditButtonsBinding;

import app.http.DeviceSet;

import app.ui.CallbackHandler;

import app.model.Pig;

import app.ui2.SyncAwareFragment;
import app.ui2.CallbackDispatcher;
import app.ui2.BreedRegistryClickListener;

import app.helpers.AppHelper;


import app.databinding.text.AppSettings;
import androidx.navigation.fragment.FragmentKt;

import app.cache.holder.DialogUtils;
import app.cache.holder.AnalyticsLogger;

import app.pig2.DatabaseTables;


import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import eu.renrinex.android.R;

import app.renvotro.ScanndyReader;
import app.renvotro.ReaderRegistry;
import app.renvotro.Reader;

import app.farm.util.StringUtils;

import app.ui4.PenReminderKind;

import app.screen.ScanBarcodeContract;

import app.pigs.BirthRegistrationViewModel;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import androidx.databinding.DataBindingUtil;

public class BreedRegistryCodeFragment extends SyncAwareFragment {
    public EditButtonsBinding binding;
    public androidx.activity.result.ActivityResultLauncher scanLauncher;
    public final CallbackHandler scanReceiver = new CallbackHandler(12, this);

    /**
     * Does nothing without a view or with an empty code. A code that fails validation is put into
     * the input field so it can be corrected; a valid code has already advanced the flow.
     */
    public final void applyScannedCode(String code) {
        if (getView() != null && !StringUtils.isEmpty(code) && !StringUtils.isEmpty(code) && !validateAndSave(code)) {
            this.binding.inputEdit.setText(code);
        }
    }

    public final boolean validateAndSave(String code) {
        // The length limit comes from an integer resource; a null code skips both the length and
        // uniqueness checks.
        if (code != null && code.length() > getResources().getInteger(2131361845)) {
            AnalyticsLogger.setLevel(0);
            DialogUtils.showToast(getActivity(), R.string.message_tag_reference_too_long, 3500, null);
            return false;
        } else if (code != null && DatabaseTables.PIGS.query().newQuery().where("breedRegistryCode=?", new Object[]{code}).exists()) {
            AnalyticsLogger.setLevel(0);
            DialogUtils.showToast(getActivity(), R.string.message_tag_reference_not_unique, 3500, null);
            return false;
        } else {
            BirthRegistrationViewModel birthRegistrationViewModel = (BirthRegistrationViewModel) getViewModelProvider().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BirthRegistrationViewModel.class));
            Pig piglet = birthRegistrationViewModel.getOrCreatePiglet();
            String breedRegistryCode = StringUtils.emptyToNull(code);
            piglet.setValue(breedRegistryCode, "breedRegistryCode");
            Context context = requireContext();
            // Saving and advancing happen together, so a true result means navigation has already
            // been triggered.
            AppHelper.runFlowStep(context, birthRegistrationViewModel, FragmentKt.findNavController(this));
            return true;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            // -1 is Activity.RESULT_OK; a cancelled scan is consumed without touching the field,
            // and only results IntentIntegrator does not recognise reach the superclass.
            if (resultCode == -1) {
                applyScannedCode(result.getContents());
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launcher exists only when ML Kit scanning is enabled, so scanLauncher stays null
        // otherwise; the activity result API requires it to be registered before the fragment
        // starts.
        if (AppSettings.isMLKitEnabled(requireContext())) {
            this.scanLauncher = registerForActivityResult(new ScanBarcodeContract(), new ResultDispatcher(11, this));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int defaultValue = EditButtonsBinding.DEFAULT_VALUE;
        this.binding = (EditButtonsBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_breed_registry_code, container, false);
        Context context = requireContext();
        EditButtonsBinding binding = this.binding;
        PenReminderKind.bindAlphanumericToggle(context, binding.inputEdit, binding.viewModelHolder.switchToggle, "BreedRegistryCode");
        this.binding.secondButton.setOnClickListener(new BreedRegistryClickListener(this, 0));
        this.binding.thirdButton.setOnClickListener(new BreedRegistryClickListener(this, 1));
        this.binding.firstButton.setOnClickListener(new BreedRegistryClickListener(this, 2));
        return this.binding.getRoot();
    }

    @Override
    public final void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("nl.leeo.rfid.reader.action.BARCODE_SCANNED");
        intentFilter.addAction("nl.leeo.rfid.reader.action.KEY_PRESSED");
        // Unregistering first stops a repeated onResume from adding the receiver twice, because
        // LocalBroadcastManager keeps one record per registration.
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(this.scanReceiver);
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(this.scanReceiver, intentFilter);
        Reader activeReader = ReaderRegistry.getActiveReader(requireContext());
        // A reader of the ScanndyReader type is also sent a command on each resume.
        if (activeReader instanceof ScanndyReader) {
            ((ScanndyReader) activeReader).sendCommand(4, 15000);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Removed on stop rather than pause, so broadcasts still arrive while the fragment is
        // paused but visible.
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(this.scanReceiver);
    }
}
