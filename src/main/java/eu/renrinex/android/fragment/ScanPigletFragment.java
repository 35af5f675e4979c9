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

import N0.g_2;

import app.databinding.text.FragmentScope;

import S5.e;
import S5.i_2;
import S5.q_2;

import app.weight.filter.RfidReaderController;

import V0.v_2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.f0_2;
import androidx.lifecycle.h0_2;

import app.renvotro.ReaderRegistry;

import app.cache.holder.AnalyticsLogger;

import app.farm.util.StringUtils;

import app.pigs.DeviceSyncViewModel;
import app.pigs.BirthRegistrationViewModel;

/**
 * Scan step of birth registration. A piglet is looked up by RFID tag or barcode through the
 * activity-scoped BirthRegistrationViewModel.
 */
public class ScanPigletFragment extends SyncAwareFragment implements TagScanCallback {
    @Override
    public final void C0(v_2 childFragment) {
        // Only BarcodeCallback children get a DeviceSyncViewModel configured; other children are
        // left as they are.
        if (childFragment instanceof BarcodeCallback) {
            i_2.f(childFragment, "owner");
            h0_2 store = childFragment.U();
            f0_2 factory = childFragment.G();
            R1.i_2 viewModelProvider = e0_2.m(factory, "factory", store, factory, childFragment.H());
            e modelClass = q_2.a(DeviceSyncViewModel.class);
            String qualifiedName = modelClass.b();
            if (qualifiedName == null) {
                // Local and anonymous classes have no qualified name, so no key could be built for
                // them.
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            // The key is built the same way as androidx's default ViewModel key, so it resolves to
            // the child's default DeviceSyncViewModel instance.
            DeviceSyncViewModel scanViewModel = (DeviceSyncViewModel) viewModelProvider.n(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
            scanViewModel.setText(p0(2131886517));
            // The message is shown only while the registration cannot be saved.
            scanViewModel.setMessageShown(!((BirthRegistrationViewModel) getActivityViewModelProvider().a(q_2.a(BirthRegistrationViewModel.class))).canSave);
            scanViewModel.setVisible(false);
            return;
        }
    }

    @Override
    public final View G0(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        int layoutMarker = InputActionBinding.initMarker;
        InputActionBinding binding = (InputActionBinding) g_2.c(inflater, 2131493182, group, false);
        binding.U(q0());
        BirthRegistrationViewModel viewModel = (BirthRegistrationViewModel) getActivityViewModelProvider().a(q_2.a(BirthRegistrationViewModel.class));
        FragmentScanPigletBinding bindingImpl = (FragmentScanPigletBinding) binding;
        bindingImpl.viewModel = viewModel;
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 1L;
        }
        bindingImpl.notifyPropertyChanged(13);
        bindingImpl.Q();
        binding.inputField.setOnEditorActionListener(new EditorActionHandler(3, this));
        binding.actionButton.setOnClickListener(new ClickDispatcher(23, this, binding));
        return binding.T;
    }

    @Override
    public final int onTagScanned(ScanTagFragment fragment, String value, int type) {
        // Type 1 is treated as an RFID tag; every other type is treated as a barcode.
        if (type == 1) {
            return scanPiglet(fragment.reader, value, null);
        }
        return scanPiglet(fragment.reader, null, value);
    }

    @Override
    public final void P0() {
        // Assumes a ScanTagFragment child with this id already exists; without one the cast call
        // throws.
        super.P0();
        ((ScanTagFragment) h0().E(2131298284)).startScanning();
    }

    /**
     * RFID takes precedence over barcode. With neither, 0 is returned. Any scan result other than
     * 1 is returned unchanged before the piglet is touched.
     */
    public final int scanPiglet(RfidReaderController reader, String rfid, String barcode) {
        BirthRegistrationViewModel viewModel = (BirthRegistrationViewModel) getActivityViewModelProvider().a(q_2.a(BirthRegistrationViewModel.class));
        if (rfid != null) {
            int result = viewModel.scanRfid(Z0(), reader, rfid);
            if (result != 1) {
                return result;
            }
        } else {
            if (barcode == null) {
                return 0;
            }
            int result = viewModel.scanBarcode(Z0(), reader, barcode);
            if (result != 1) {
                return result;
            }
        }
        Pig piglet = (Pig) viewModel.piglet.d();
        if (piglet != null) {
            AnalyticsLogger.log(1);
            if (rfid != null) {
                // The tag is stored in the form given by ReaderRegistry.formatTag, not as scanned.
                piglet.setRfidTag(ReaderRegistry.formatTag(rfid));
            }
            // A blank barcode leaves any existing barcode on the piglet untouched.
            if (!StringUtils.isBlank(barcode)) {
                piglet.setBarcode(barcode);
            }
            AppHelper.runFlowStep(Z0(), (BirthRegistrationViewModel) getActivityViewModelProvider().a(q_2.a(BirthRegistrationViewModel.class)), FragmentScope.scopeOf(this));
            return 1;
        }
        // A successful scan that leaves no piglet still reports 0.
        return 0;
    }
}
