/*
 * Registers a piglet by ear tag or by code. Reads from the ScanTagFragment child arrive in
 * onTagScanned and are routed by type to scanPiglet. There the activity-scoped
 * BirthRegistrationViewModel validates them, and on success they are copied onto its piglet before
 * the flow advances. When a BarcodeCallback child attaches, its DeviceSyncViewModel gets the scan
 * prompt text and a message flag tied to canSave, and is hidden. Scanning restarts on every
 * resume.
 */
package eu.renrinex.android.fragment;

import app.ui.binding.InputActionBinding;
import app.ui.binding.FragmentScanPigletBinding;

import app.ui.ClickDispatcher;
import app.ui.EditorActionHandler;

import app.model.Pig;

import app.ui2.SyncAwareFragment;
import app.ui2.BarcodeCallback;
import app.ui2.TagScanCallback;

import app.helpers.AppHelper;


import androidx.navigation.fragment.FragmentKt;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.weight.filter.RfidReaderController;

import androidx.fragment.app.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.renvotro.ReaderRegistry;

import app.cache.holder.AnalyticsLogger;

import app.farm.util.StringUtils;

import app.pigs.DeviceSyncViewModel;
import app.pigs.BirthRegistrationViewModel;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public class ScanPigletFragment extends SyncAwareFragment implements TagScanCallback {
    @Override
    public final void onAttachFragment(Fragment childFragment) {
        if (childFragment instanceof BarcodeCallback) {
            Intrinsics.checkNotNullParameter(childFragment, "owner");
            ViewModelStore store = childFragment.getViewModelStore();
            ViewModelProvider.Factory factory = childFragment.getDefaultViewModelProviderFactory();
            androidx.lifecycle.ViewModelProvider viewModelProvider = e0_2.m(factory, "factory", store, factory, childFragment.getDefaultViewModelCreationExtras());
            KClass modelClass = Reflection.getOrCreateKotlinClass(DeviceSyncViewModel.class);
            String qualifiedName = modelClass.getQualifiedName();
            // Local and anonymous classes have no qualified name, so they cannot form the key.
            if (qualifiedName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            DeviceSyncViewModel scanViewModel = (DeviceSyncViewModel) viewModelProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
            scanViewModel.setText(getText(R.string.scan_piglet));
            // The message is shown while the birth registration cannot be saved.
            scanViewModel.setMessageShown(!((BirthRegistrationViewModel) getActivityViewModelProvider().get(Reflection.getOrCreateKotlinClass(BirthRegistrationViewModel.class))).canSave);
            scanViewModel.setVisible(false);
            return;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        InputActionBinding binding = (InputActionBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_scan_piglet, group, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        BirthRegistrationViewModel viewModel = (BirthRegistrationViewModel) getActivityViewModelProvider().get(Reflection.getOrCreateKotlinClass(BirthRegistrationViewModel.class));
        FragmentScanPigletBinding bindingImpl = (FragmentScanPigletBinding) binding;
        bindingImpl.setViewModel(viewModel);
        binding.inputField.setOnEditorActionListener(new EditorActionHandler(3, this));
        binding.actionButton.setOnClickListener(new ClickDispatcher(this, 23, binding));
        return binding.getRoot();
    }

    @Override
    public final int onTagScanned(ScanTagFragment fragment, String value, int type) {
        if (type == 1) {
            return scanPiglet(fragment.reader, value, null);
        }
        return scanPiglet(fragment.reader, null, value);
    }

    @Override
    public final void onResume() {
        // After the super call, scanning restarts in the child ScanTagFragment, which must exist
        // under that id; otherwise the cast yields null and the call throws.
        super.onResume();
        ((ScanTagFragment) getChildFragmentManager().findFragmentById(R.id.navHostFragment7ec)).startScanning();
    }

    /**
     * Returns the validator's result whenever it is not 1. Returns 0 when both inputs are null or
     * there is no piglet, and 1 once the piglet is updated and the flow has advanced. When both
     * values are given, only the RFID path is validated.
     */
    public final int scanPiglet(RfidReaderController reader, String rfid, String barcode) {
        BirthRegistrationViewModel viewModel = (BirthRegistrationViewModel) getActivityViewModelProvider().get(Reflection.getOrCreateKotlinClass(BirthRegistrationViewModel.class));
        if (rfid != null) {
            int result = viewModel.validateEarTag(requireContext(), reader, rfid);
            if (result != 1) {
                return result;
            }
        } else {
            if (barcode == null) {
                return 0;
            }
            int result = viewModel.validateCode(requireContext(), reader, barcode);
            if (result != 1) {
                return result;
            }
        }
        Pig piglet = (Pig) viewModel.piglet.getValue();
        if (piglet != null) {
            AnalyticsLogger.log(1);
            if (rfid != null) {
                // The tag string is turned into a tag object before it is stored.
                piglet.setEarTag(ReaderRegistry.createTagFromString(rfid));
            }
            // A blank barcode leaves the piglet's code unchanged.
            if (!StringUtils.isBlank(barcode)) {
                piglet.setCode(barcode);
            }
            // Advances the registration flow through this fragment's nav controller once the
            // piglet is updated.
            AppHelper.runFlowStep(requireContext(), (BirthRegistrationViewModel) getActivityViewModelProvider().get(Reflection.getOrCreateKotlinClass(BirthRegistrationViewModel.class)), FragmentKt.findNavController(this));
            return 1;
        }
        return 0;
    }

    /** onTagScanned under the name the editor action handler uses. */
    public final int onScanned(ScanTagFragment fragment, String value, int type) {
        return onTagScanned(fragment, value, type);
    }
}
