/*
 * Picks the boar for a natural insemination by scanning. Each scanned pig must be alive, male and
 * weaned. A valid pig is written as the boar into the InseminationRecord held by BarnPenViewModel
 * and shown through PigDetailViewModel. onCreateView binds the device state model, the callbacks
 * and that PigDetailViewModel. The three DismissableListener methods open the barcode scanner, the
 * reader settings and manual entry. selectPig both sets and clears the boar, starting or resetting
 * the reader to match.
 */
package eu.renrinex.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;


import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

import app.ui.binding.NaturalInseminationBaseBinding;
import app.ui.binding.NaturalInseminationBinding;

import app.farm.util.JsonHelpers;

import eu.renrinex.android.widget.RippleView;

import app.model.Pig;

import app.weight.filter.RfidReaderController;
import app.weight.filter.ScaleController;

import app.farm.InseminationRecord;

import app.ui2.DismissListener2;
import app.ui2.ScanPigFragment;

import app.cache.holder.AnalyticsLogger;
import app.cache.holder.DialogUtils;
import app.cache.holder.EarTagIssueDialogBuilder;

import app.pigs.BarnPenViewModel;
import app.pigs.DeviceSyncViewModel;
import app.pigs.PigDetailViewModel;
import androidx.databinding.DataBindingUtil;
import android.content.Intent;
import app.ui.holder.DismissableListener;
import eu.renrinex.android.RFIDReaderActivity;
import eu.renrinex.android.R;

public class NaturalInseminationFragment extends ScanPigFragment implements DismissableListener {

    /**
     * Kept as a field because getScanTagFeedbackView reads the ripple view from it after
     * inflation.
     */
    public NaturalInseminationBaseBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The prompt text is set in onCreate, before any view exists, so it is ready when
        // onCreateView binds the state model.
        getDeviceSyncViewModel().setText(getText(R.string.natural_insemination_action_read_tag_text));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (NaturalInseminationBaseBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_boar_insemination, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        DeviceSyncViewModel stateViewModel = getDeviceSyncViewModel();
        // Set the binding's state view model and request a rebind.
        NaturalInseminationBinding bindingImpl = (NaturalInseminationBinding) binding;
        bindingImpl.setStateViewModel(stateViewModel);
        binding.setCallbacks(this);

        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        // Built on this fragment's own store under the default key; selectPig uses the same
        // lookup, so its setEntity call updates the view model bound here.
        ViewModelProvider provider = e0_2.m(factory, "factory", store, factory, getDefaultViewModelCreationExtras());
        KClass kClass = Reflection.getOrCreateKotlinClass(PigDetailViewModel.class);
        String qualifiedName = kClass.getQualifiedName();
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        binding.setViewModel((PigDetailViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), kClass));
        binding.setListener(this);

        return binding.getRoot();
    }

    /** The scan panel's buttons (ControlPanelBinding): the camera scan ... */
    @Override
    public final void clear() {
        launchBarcodeScanner();
    }

    /** ... the reader settings ... */
    @Override
    public final void dismiss() {
        startActivity(new Intent(getActivity(), RFIDReaderActivity.class));
    }

    /** ... and the manual search. */
    @Override
    public final void reload() {
        onManualEntryClicked();
    }

    @Override
    public final RippleView getScanTagFeedbackView() {
        return binding.adapter.rippleView;
    }

    @Override
    public final int onPigScanned(ScaleController scaleController, Pig pig, int count) {
        // The checks run in a fixed order and the first match wins: a dead female pig, for
        // example, gets the ear-tag dialog rather than the not-male message.
        if (pig.isDead()) {
            AnalyticsLogger.log(0);
            EarTagIssueDialogBuilder manager = new EarTagIssueDialogBuilder(pig.getParsedEarTag().getCode(), false);
            manager.scaleController = scaleController;
            manager.arguments.putInt("Message", R.string.tag_scan_2);
            // Creating a new pig is offered only when the death time is unknown or earlier than
            // JsonHelpers.pastDate(24, 10).
            if (pig.getDeathReportedAt() == null || pig.getDeathReportedAt().before(JsonHelpers.pastDate(24, 10))) {
                manager.setCreateNewArgs(null);
            }
            manager.showEarTagIssueDialog();
            return -1;
        } else if (!pig.isMale()) {
            // A pig that is not male stops the controller before the 3500 message, while the
            // not-weaned branch below leaves the controller running.
            scaleController.stop();
            AnalyticsLogger.log(0);
            DialogUtils.showMessage(requireContext(), R.string.error_descriptor_case_13, 3500, new DismissListener2(scaleController, 15));
            return -1;
        } else if (!pig.isWeaned()) {
            AnalyticsLogger.log(0);
            DialogUtils.showMessage(requireContext(), R.string.insemination_detail_4, 3500, new DismissListener2(scaleController, 16));
            return -1;
        } else {
            AnalyticsLogger.log(1);
            // Returns 1 only for a live, male, weaned pig.
            selectPig(pig);
            return 1;
        }
    }

    /** The pig card's click (passes null): the boar is cleared and the reader restarts for a new scan. */
    public final void onFormChanged(Pig pig) {
        selectPig(pig);
    }

    public final void selectPig(Pig pig) {
        BarnPenViewModel sharedViewModel = (BarnPenViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(BarnPenViewModel.class));
        InseminationRecord insemination = (InseminationRecord) sharedViewModel.getPen();
        // The boar id is set, or cleared for null, and the other four source fields are always
        // reset so no earlier choice stays beside the new boar.
        insemination.boar.set(pig == null ? null : pig.getId());
        insemination.ejaculate.set(null);
        insemination.aiBoar.set(null);
        insemination.boarCode.set(null);
        insemination.breed.set(null);
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        ViewModelProvider provider = e0_2.m(factory, "factory", store, factory, getDefaultViewModelCreationExtras());
        KClass kClass = Reflection.getOrCreateKotlinClass(PigDetailViewModel.class);
        String qualifiedName = kClass.getQualifiedName();
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        ((PigDetailViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), kClass)).setEntity(pig);
        RfidReaderController scaleController = reader;
        // A null pig resets the reader; a chosen boar starts it.
        if (pig == null) {
            scaleController.reset();
        } else {
            scaleController.start();
        }
    }
}
