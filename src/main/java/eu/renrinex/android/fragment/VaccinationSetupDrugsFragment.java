/*
 * Sets up the drugs for a vaccination session. A TreatmentDetailsAdapter edits the DrugUsageRecord
 * held by VaccinationViewModel, and scanned drug barcodes are written into its entries. In
 * onCreate, either an ML Kit result launcher or a CallbackDispatcher becomes the adapter's
 * listener. onActivityResult hands a ZXing result to assignTag, which either picks an entry for
 * updateDrugItem or opens a picker dialog. Reader broadcasts are received only while the fragment
 * is resumed, session data is saved on each pause, and the list observers added in onCreate are
 * removed in onDestroy.
 */
package eu.renrinex.android.fragment;

import app.ui.binding.RecyclerBinding;

import animation.EntryItemAnimator;

import app.ui.CallbackHandler;
import app.ui.MultiCaseListener;
import app.ui.PickerDialogFragment;

import app.model.VaccinationSessionDeviceRecord;

import app.ui2.ActionClickListener;
import app.ui2.SyncAwareFragment;
import app.ui2.CallbackDispatcher;
import app.ui2.CallbackAdapter;

import app.db.Model;


import app.databinding.text.AppSettings;

import app.cache.holder.AnalyticsLogger;

import app.screen.ScanBarcodeContract;
import eu.renrinex.android.activity.ScanDrugActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.farm.DrugEntryForm;
import app.farm.DrugUsageRecord;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;


import eu.renrinex.android.R;


import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.Objects;

import adapter.TreatmentDetailsAdapter;

import app.pigs.DrugInfoViewModel;
import app.pigs.VaccinationViewModel;
import app.pigs.SowStateViewModel;
import app.pigs.BarcodeData;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableList;

public class VaccinationSetupDrugsFragment extends SyncAwareFragment {
    public RecyclerBinding binding;
    public TreatmentDetailsAdapter drugsAdapter;
    /**
     * Registered in onResume and unregistered in onPause for the reader's key-press and barcode
     * actions.
     */
    public final CallbackHandler readerReceiver = new CallbackHandler(28, this);
    /**
     * Added to the setup's item list in onCreate and removed from it in onDestroy.
     */
    public final MultiCaseListener itemsObserver = new MultiCaseListener(10, this);

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        DrugUsageRecord drugSetup = getDrugSetup();
        TreatmentDetailsAdapter treatmentDetailsAdapter = new TreatmentDetailsAdapter(this, drugSetup);
        this.drugsAdapter = treatmentDetailsAdapter;
        treatmentDetailsAdapter.showWarning = true;
        treatmentDetailsAdapter.showBadge = true;
        // isIdalEntry controls the adapter's summary row, the extra entry for the twin device
        // model, the 0.2 quantity default and the "idal" sow event below.
        boolean isIdalEntry = getSessionViewModel().isIdalEntry();
        this.drugsAdapter.showSummary = isIdalEntry;
        ObservableList items = drugSetup.items;
        if (isIdalEntry) {
            Model device = (VaccinationSessionDeviceRecord) getSessionViewModel().device.getValue();
            // When the device model matches the twin string and there is exactly one entry, a
            // second entry is added. A later onCreate then sees two entries and adds none.
            if (device != null && device.attributes.containsKey("model") && Intrinsics.areEqual((String) device.get("model"), "IDAL 3G TWIN")
                    && items.size() == 1) {
                drugSetup.addEntry();
            }
            // Entries without a quantity default to 0.2
            for (DrugEntryForm drugEntryForm : (Iterable<DrugEntryForm>) items) {
                if (drugEntryForm.quantity.get() == null) {
                    drugEntryForm.setQuantity(0.2F);
                }
            }
        }
        SowStateViewModel sowStateViewModel = (SowStateViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(SowStateViewModel.class));
        // sowState is set to "vaccination" on every create. sowEvents is set only for IDAL entry;
        // otherwise it keeps whatever value it had before.
        sowStateViewModel.sowState.setValue("vaccination");
        if (isIdalEntry) {
            sowStateViewModel.sowEvents.setValue("idal");
        }
        items.addOnListChangedCallback(this.itemsObserver);
        // registerForActivityResult must be called before the fragment is created, which onCreate
        // satisfies. Without ML Kit, the adapter gets a CallbackDispatcher instead.
        if (AppSettings.isMLKitEnabled(requireContext())) {
            ActivityResultLauncher launcher = registerForActivityResult(new ScanBarcodeContract(ScanDrugActivity.class), new CallbackAdapter(11, this));
            this.drugsAdapter.listener = launcher;
            return;
        }
        this.drugsAdapter.listener = new CallbackDispatcher(1, this);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = (RecyclerBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_vaccination_setup_drugs, viewGroup, false);
        this.binding.setLifecycleOwner(getViewLifecycleOwner());
        // The view lifecycle owner changes each time the view is recreated, so the adapter is
        // given the new one here rather than in onCreate.
        this.drugsAdapter.lifecycleOwner = getViewLifecycleOwner();
        RecyclerView recyclerView = this.binding.itemList;
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        this.binding.itemList.setNestedScrollingEnabled(false);
        this.binding.itemList.setItemAnimator(new EntryItemAnimator(0));
        this.binding.itemList.setAdapter(this.drugsAdapter);
        this.binding.actionButton.setOnClickListener(new ActionClickListener(13, this));
        return this.binding.getRoot();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        TreatmentDetailsAdapter treatmentDetailsAdapter = this.drugsAdapter;
        // Removes both list observers. drugSetup.items is the same list that received
        // itemsObserver in onCreate, looked up again through getOrCreateSession.
        treatmentDetailsAdapter.treatmentList.items.removeOnListChangedCallback(treatmentDetailsAdapter.observer);
        DrugUsageRecord drugSetup = getDrugSetup();
        MultiCaseListener observer = this.itemsObserver;
        drugSetup.items.removeOnListChangedCallback(observer);
    }

    @Override
    public final void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(this.readerReceiver);
        // The session is saved on every pause, so edits survive leaving the screen.
        getSessionViewModel().saveSessionData(requireContext(), false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("nl.leeo.rfid.reader.action.KEY_PRESSED");
        intentFilter.addAction("nl.leeo.rfid.reader.action.BARCODE_SCANNED");
        // A new IntentFilter is built on each resume, so the receiver listens only between
        // onResume and onPause.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(this.readerReceiver, intentFilter);
    }

    public final DrugUsageRecord getDrugSetup() {
        // The session is looked up on each call rather than stored, so callers always get the view
        // model's current session.
        return getSessionViewModel().getOrCreateSession();
    }

    public final VaccinationViewModel getSessionViewModel() {
        return (VaccinationViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(VaccinationViewModel.class));
    }

    public final void assignTag(Integer position, String contents) {
        DrugInfoViewModel drugInfoViewModel = (DrugInfoViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(DrugInfoViewModel.class));
        // A null position means the scan was not aimed at a particular entry. A barcode that
        // fromBarcode cannot parse shows an error dialog and changes nothing.
        BarcodeData fromBarcode = DrugInfoViewModel.fromBarcode(contents);
        if (fromBarcode == null) {
            com.google.android.material.datepicker.d_2 dialog = new com.google.android.material.datepicker.d_2(requireContext(),
                    2131099788);
            dialog.D(R.string.toast_invalid_barcode, dialog.f_3);
            dialog.v(R.string.scan_drug_barcode);
            dialog.s(-1, android.R.string.ok, 2131099753, null, null);
            dialog.G();
            return;
        }
        if (position != null) {
            updateDrugItem(position, fromBarcode);
            return;
        }
        // Use the first entry that is empty or already holds the scanned drug
        ArrayList list = getDrugSetup().items;
        int size = list.size();
        int i = 0;
        // An entry counts as empty only when both drugId and gtin are null. Example: with entries
        // [drug 5, empty], a scan of drug 7 skips index 0 and takes index 1, while a scan of drug
        // 5 takes index 0. A scan whose drug is null can land only on an empty entry.
        while (i < size) {
            DrugEntryForm drugEntryForm = (DrugEntryForm) list.get(i);
            Long drugId = drugEntryForm.drugId.get();
            if (drugId != null || drugEntryForm.gtin.get() != null) {
                Model drug = fromBarcode.drug;
                if (drug == null || !Objects.equals(drugId, drug.getId())) {
                    i++;
                    continue;
                }
            }
            position = i;
            break;
        }
        // When no empty or matching entry exists, the setup and the parsed barcode are stored on
        // DrugInfoViewModel before the PickerDialogFragment is shown.
        if (position == null) {
            AnalyticsLogger.log(6);
            drugInfoViewModel.searchService = getDrugSetup();
            drugInfoViewModel.drugInfo = fromBarcode;
            new PickerDialogFragment().show(getChildFragmentManager(), null);
            return;
        }
        updateDrugItem(position, fromBarcode);
    }

    public final void updateDrugItem(int position, BarcodeData barcodeData) {
        // Positions outside the item list are ignored, so a stale position cannot throw.
        if (position >= 0 && position < getDrugSetup().items.size()) {
            DrugEntryForm drugEntryForm = getDrugSetup().getEntry(position);
            if (drugEntryForm != null) {
                AnalyticsLogger.log(6);
                Object barcode = drugEntryForm.barcode.get();
                String scannedContents = barcodeData.contents;
                // Scanning content identical to the entry's barcode changes nothing. New content
                // replaces the barcode and sets gtin, dates, batch and serial even when they are
                // null, but drugId changes only when the barcode resolves to a drug.
                if (!Objects.equals(barcode, scannedContents)) {
                    drugEntryForm.setBarcode(scannedContents);
                    Model drug = barcodeData.drug;
                    if (drug != null) {
                        drugEntryForm.setDrugId(drug.getId());
                    }
                    drugEntryForm.gtin.set(barcodeData.gtin);
                    drugEntryForm.expiresOn.set(barcodeData.expiresOn);
                    drugEntryForm.producedOn.set(barcodeData.producedOn);
                    drugEntryForm.batch.set(barcodeData.batchNumber);
                    drugEntryForm.serial.set(barcodeData.serialNumber);
                }
            }
        }
    }

    @Override
    public final void onActivityResult(int request, int result, Intent intent) {
        IntentResult parseActivityResult = IntentIntegrator.parseActivityResult(request, result, intent);
        if (parseActivityResult != null) {
            // -1 is Activity.RESULT_OK. A cancelled ZXing scan is consumed without any change, and
            // only results ZXing does not recognise are passed to super.
            if (result == -1) {
                assignTag(null, parseActivityResult.getContents());
            }
            return;
        }
        super.onActivityResult(request, result, intent);
    }

    /** The session view model (getSessionViewModel). */
    public final VaccinationViewModel getViewModel() {
        return getSessionViewModel();
    }
}
