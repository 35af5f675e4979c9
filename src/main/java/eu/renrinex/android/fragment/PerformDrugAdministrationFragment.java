/*
 * Drives the drug-administration form, whose rows are the DrugEntryForm entries of a
 * DrugUsageRecord kept in BarnPenViewModel. onCreate builds the TreatmentDetailsAdapter over that
 * record and watches its entry list. On a fresh start it also fills each chosen drug's
 * registration code and withdrawal period from the government data for the current location's
 * country. Scanned codes arrive from local broadcasts while the fragment is resumed or from
 * IntentIntegrator activity results, and lookupDrug places each one on a row. validateAndSave
 * checks every row and then finishes, stops on a bad quantity, or lists missing data in a dialog.
 */
package eu.renrinex.android.fragment;

import app.databinding.adapters.ActionDispatcher;

import app.ui.binding.CheckableCardBinding;
import app.ui.binding.CheckableListBinding;

import app.ui.DialogClickHandler;
import app.ui.CallbackHandler;
import app.ui.MultiCaseListener;
import app.ui.PickerDialogFragment;

import app.model.CustomerLocation;
import app.model.Drug;
import app.model.DrugGovernmentInfo;

import app.db.FieldRules;
import app.db.Model;
import app.db.ModelFinder;
import app.db.SqlFilter;

import app.pig2.EntityQuery;

import app.ui2.BaseFragment3;
import app.ui2.CallbackDispatcher;
import app.ui2.DialogActionListener;
import app.ui2.DialogCancelListener;
import app.ui2.DialogCloseListener;
import app.ui2.DispatchingClickListener;


import app.databinding.text.AppSettings;

import app.cache.holder.AnalyticsLogger;
import app.cache.holder.DialogUtils;


import app.host.DrugUsageResultContract;

import app.farm.DrugEntryForm;
import app.farm.DrugUsageRecord;
import app.farm.TreatmentStep;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.e0_2;
import androidx.recyclerview.widget.LinearLayoutManager;

import animation.EntryItemAnimator;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;


import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import androidx.preference.PreferenceManager;

import app.ui4.PenReminderKind;

import adapter.TreatmentDetailsAdapter;

import app.pigs.BarcodeData;
import app.pigs.BarnPenViewModel;
import app.pigs.DrugInfoViewModel;

import app.icons2.FontAwesomeIcon;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public class PerformDrugAdministrationFragment extends BaseFragment3 {
    /**
     * Created in onCreate and used by onCreateView and onDestroy, so both of those rely on
     * onCreate having run first.
     */
    public TreatmentDetailsAdapter adapter;
    /**
     * Attached to the record's entry list in onCreate and detached in onDestroy.
     */
    public final MultiCaseListener itemsChangedObserver = new MultiCaseListener(8, this);

    /**
     * Registered for the reader's key and barcode actions in onResume and unregistered in onPause,
     * so broadcasts are only received while the fragment is resumed.
     */
    public final CallbackHandler scanReceiver = new CallbackHandler(16, this);

    @Override
    public final void validateAndSave() {
        // showNames acts as a flag: 1 puts each row's label above its missing items, 0 leaves only
        // the bullets.
        int showNames = 1;
        boolean warningsEnabled = false;
        DrugUsageRecord viewModel = getDrugUsageRecord();
        Context context = requireContext();
        // A boolean resource supplies the default for the enableDrugMetadataMissingWarnings
        // preference.
        boolean warningsDefault = context.getResources().getBoolean(2131034123);
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("enableDrugMetadataMissingWarnings", warningsDefault)) {
            warningsEnabled = true;
        }
        // Insertion order keeps the dialog's sections in row order.
        LinkedHashMap missingByEntry = new LinkedHashMap();
        ArrayList<DrugEntryForm> entries = viewModel.entries;
        for (DrugEntryForm next : entries) {
            Float quantity = next.quantity.get();
            // A quantity below 0.1 stops validation at the first such row with an error and a
            // failed result, while null passes here. An entry of 0.1 is stored as 0.1f, which
            // widens to slightly above 0.1d and so passes.
            if (quantity != null && quantity.floatValue() < 0.1d) {
                DialogUtils.showError(requireContext(), 2131886818);
                navigateOnResult(false);
                return;
            }
            ArrayList missing = new ArrayList();
            // A drug, given by id or by government code, is always required. Quantity, expiry and
            // batch are reported only when the warnings preference is on.
            if (next.drugId.get() == null && next.govCode.get() == null) {
                missing.add(getString(2131886707));
            }
            if (warningsEnabled) {
                if (next.quantity.get() == null) {
                    missing.add(getString(2131886712));
                }
                if (next.expiresOn.get() == null) {
                    missing.add(getString(2131886709));
                }
                if (next.batch.get() == null) {
                    missing.add(getString(2131886708));
                }
            }
            // Rows with nothing missing stay out of the map, so an empty map means every row is
            // complete.
            if (!missing.isEmpty()) {
                missingByEntry.put(next, missing);
            }
        }
        if (!missingByEntry.isEmpty()) {
            SpannableStringBuilder message = new SpannableStringBuilder(getString(2131886806));
            // entry names are only listed when there is more than one entry
            if (entries.size() <= 1) {
                showNames = 0;
            }
            for (Map.Entry entry : (Set<Map.Entry>) missingByEntry.entrySet()) {
                if (showNames != 0) {
                    DrugEntryForm drugEntryForm = (DrugEntryForm) entry.getKey();
                    // The row label falls back from the picked drug's name, to its government
                    // code, to a numbered label. The index is made 1-based, so the third row is
                    // labelled with 3.
                    Drug drug = drugEntryForm.drugIdPicker.get();
                    CharSequence charSequence;
                    if (drug != null) {
                        charSequence = drug.getName();
                    } else if (drugEntryForm.govCode.get() != null) {
                        charSequence = (CharSequence) drugEntryForm.govCode.get();
                    } else {
                        charSequence = getString(2131886803, Integer.valueOf(entries.indexOf(drugEntryForm) + 1));
                    }
                    message.append((CharSequence) "\n\n");
                    int length = message.length();
                    message.append(charSequence).append((CharSequence) ":");
                    // StyleSpan(1) is bold. It covers the label and its colon, starting after the
                    // blank line.
                    message.setSpan(new StyleSpan(1), length, message.length(), 0);
                }
                for (CharSequence line : (List<CharSequence>) entry.getValue()) {
                    message.append((CharSequence) "\n• ").append(line);
                }
            }
            message.append("\n\n").append(getString(2131886805));
            com.google.android.material.datepicker.d_2 dialogBuilder = new com.google.android.material.datepicker.d_2(requireContext(), 2131100987);
            dialogBuilder.D(2131887922, (FontAwesomeIcon) dialogBuilder.f_3);
            dialogBuilder.w(message);
            dialogBuilder.s(-1, 2131888888, 0, null, new DialogClickHandler(7, this));
            // The value set here is capped at 4: six incomplete rows give 4, and two give 2.
            dialogBuilder.b = Math.min(missingByEntry.size(), 4);
            dialogBuilder.y(2131886614, null, new DialogCloseListener(6));
            ((Dialog) dialogBuilder.d).setOnCancelListener(new DialogCancelListener(2, this));
            dialogBuilder.G();
        } else {
            // With nothing missing, the form finishes straight away with success.
            navigateOnResult(true);
        }
    }

    /** Ends the administration with the given result, as validateAndSave does without missing data; the missing-data dialog's confirm button calls it. */
    public final void completeAdministration(boolean result) {
        navigateOnResult(result);
    }

    /**
     * Every method reaches the record through here. The first call creates an empty
     * DrugUsageRecord and stores it in penData, so later calls return that same instance. getPen
     * must hold a DrugUsageRecord or nothing for the cast to succeed.
     */
    public final DrugUsageRecord getDrugUsageRecord() {
        BarnPenViewModel barnPenViewModel = (BarnPenViewModel) getViewModelProvider().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BarnPenViewModel.class));
        DrugUsageRecord drugUsageRecord = (DrugUsageRecord) barnPenViewModel.getPen();
        if (drugUsageRecord == null) {
            drugUsageRecord = new DrugUsageRecord();
            barnPenViewModel.penData.setValue(drugUsageRecord);
        }
        return drugUsageRecord;
    }

    /**
     * position is the row a scan was started from, or null when the scan came in without one.
     */
    public final void lookupDrug(Integer position, String barcode) {
        DrugInfoViewModel drugInfoViewModel = (DrugInfoViewModel) getViewModelProvider().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DrugInfoViewModel.class));
        BarcodeData fromBarcode = DrugInfoViewModel.fromBarcode(barcode);
        // A code that cannot be parsed gets a dialog whose action listener carries the row and the
        // raw code.
        if (fromBarcode == null) {
            com.google.android.material.datepicker.d_2 dialogBuilder = new com.google.android.material.datepicker.d_2(requireContext(), 2131099949);
            dialogBuilder.D(2131886817, (FontAwesomeIcon) dialogBuilder.f_3);
            dialogBuilder.w(getString(2131886816, barcode));
            dialogBuilder.y(2131887456, null, null);
            dialogBuilder.s(-1, 2131888888, 0, null, new DialogActionListener(this, position, barcode, 5));
            dialogBuilder.G();
        } else if (position != null) {
            applyDrugToItem(position.intValue(), fromBarcode);
        } else {
            // Without a row, the scan goes to the first row that is empty (no drug id and no GTIN)
            // or already holds the scanned drug. With rows holding drug 5, nothing and drug 7, a
            // scan of drug 7 lands on row 1, because the empty row comes first. A code that
            // resolves to no drug matches only empty rows.
            int matchIndex = -1;
            ArrayList entries = getDrugUsageRecord().entries;
            int size = entries.size();
            int index = 0;
            while (true) {
                if (index < size) {
                    DrugEntryForm entry = (DrugEntryForm) entries.get(index);
                    Long value = entry.drugId.get();
                    // an empty entry or one holding the scanned drug takes the scan
                    if ((value != null || entry.gtin.get() != null) && (fromBarcode.drug == null || !Objects.equals(value, fromBarcode.drug.getId()))) {
                        index++;
                    } else {
                        matchIndex = index;
                        break;
                    }
                } else {
                    break;
                }
            }
            // When no row fits, the record and the parsed code are left in DrugInfoViewModel and a
            // PickerDialogFragment is shown; no row is changed.
            if (matchIndex == -1) {
                drugInfoViewModel.searchService = getDrugUsageRecord();
                drugInfoViewModel.drugInfo = fromBarcode;
                new PickerDialogFragment().show(getParentFragmentManager(), (String) null);
                return;
            }
            applyDrugToItem(matchIndex, fromBarcode);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        DrugUsageRecord viewModel = getDrugUsageRecord();
        TreatmentDetailsAdapter treatmentDetailsAdapter = new TreatmentDetailsAdapter(this, viewModel);
        this.adapter = treatmentDetailsAdapter;
        viewModel.entries.addOnListChangedCallback(this.itemsChangedObserver);
        // The adapter's listener is an activity-result launcher for DrugUsageResultContract when
        // AppSettings.isMLKitEnabled is true, and a CallbackDispatcher otherwise.
        if (AppSettings.isMLKitEnabled(requireContext())) {
            this.adapter.listener = registerForActivityResult(new DrugUsageResultContract(8), new ActionDispatcher(23, this));
        } else {
            this.adapter.listener = new CallbackDispatcher(0, this);
        }
        // Government data is filled only on a fresh creation. It applies to rows that have a drug
        // but lack a registration code or a withdrawal period.
        if (bundle == null) {
            Context context = requireContext();
            for (DrugEntryForm next : (Iterable<DrugEntryForm>) viewModel.entries) {
                Long value = next.drugId.get();
                if (value != null && (next.govCode.get() == null || next.withdrawalPeriod.get() == null)) {
                    next.drugId.set(value);
                    CustomerLocation customerLocation = PenReminderKind.session.getCurrentLocation(context);
                    // Without a current location or country code, the row is left as it is.
                    if (customerLocation != null && customerLocation.getCountryCode() != null) {
                        // The lookup is limited to drugGovernmentInfo rows for the location's
                        // country, and then to the first one for this drug.
                        FieldRules table = ModelFinder.ensureTable(new EntityQuery(15)
                                .having(new SqlFilter[]{e0_2.i("drugGovernmentInfo", "countryCode", customerLocation.getCountryCode())}),
                                "drugGovernmentInfo");
                        ModelFinder finder = new EntityQuery(table, 15).governmentInfoByDrug(value);
                        Model drugGovernmentInfo = (DrugGovernmentInfo) finder.findFirst(finder);
                        if (drugGovernmentInfo != null) {
                            next.govCode.set((String) drugGovernmentInfo.getValue("registrationCode"));
                            // Organic locations take the organic withdrawal period instead of the
                            // regular one.
                            if (((Boolean) customerLocation.getValue("organic")).booleanValue()) {
                                next.withdrawalPeriod.set((Integer) drugGovernmentInfo.getValue("organicWithdrawalPeriod"));
                            } else {
                                next.withdrawalPeriod.set((Integer) drugGovernmentInfo.getValue("withdrawalPeriod"));
                            }
                        }
                    }
                }
            }
        }
    }

    public final void applyDrugToItem(int position, BarcodeData barcodeData) {
        // Out-of-range positions and missing entries are ignored.
        if (position >= 0 && position < getDrugUsageRecord().entries.size()) {
            DrugEntryForm entry = getDrugUsageRecord().getEntry(position);
            if (entry != null) {
                AnalyticsLogger.log(6);
                // Scanning the same code onto a row again changes nothing, so fields edited after
                // the first scan are kept. A new code overwrites GTIN, dates, batch and serial
                // even with nulls, but the drug id is replaced only when the code resolved to a
                // drug.
                if (!Objects.equals(entry.barcode.get(), barcodeData.contents)) {
                    entry.setBarcode(barcodeData.contents);
                    Model drug = barcodeData.drug;
                    if (drug != null) {
                        entry.setDrugId(drug.getId());
                    }
                    entry.gtin.set(barcodeData.gtin);
                    entry.expiresOn.set(barcodeData.expiresOn);
                    entry.producedOn.set(barcodeData.producedOn);
                    entry.batch.set(barcodeData.batchNumber);
                    entry.serial.set(barcodeData.serialNumber);
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        CheckableListBinding listBinding = (CheckableListBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_perform_drug_administration, viewGroup, false);
        listBinding.setLifecycleOwner(getViewLifecycleOwner());
        // The adapter is created once in onCreate, so each new view gives it that view's lifecycle
        // owner.
        this.adapter.lifecycleOwner = getViewLifecycleOwner();
        // fails early when the fragment is not attached
        requireContext();
        listBinding.bwWeighRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        listBinding.bwWeighRecycler.setNestedScrollingEnabled(false);
        listBinding.bwWeighRecycler.setItemAnimator(new EntryItemAnimator(0));
        listBinding.bwWeighRecycler.setAdapter(this.adapter);
        DrugUsageRecord viewModel = getDrugUsageRecord();
        // Only a TreatmentStep record binds the card's view model and the adapter's treatment row.
        if (viewModel instanceof TreatmentStep) {
            TreatmentStep treatmentStep = (TreatmentStep) viewModel;
            CheckableCardBinding cardBinding = (CheckableCardBinding) listBinding;
            cardBinding.setViewModel(treatmentStep);
            listBinding.setRowItem(this.adapter.treatment);
        }
        // With exactly one pig selected, the button gets a different label.
        if (getSelectionViewModel().getModel().count(null) == 1) {
            listBinding.bwWeighing.setText(R.string.button_state_button);
        }
        listBinding.bwWeighing.setOnClickListener(new DispatchingClickListener(18, this));
        return listBinding.getRoot();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        TreatmentDetailsAdapter treatmentDetailsAdapter = this.adapter;
        // Both list callbacks are removed here: the adapter's own observer and this fragment's.
        treatmentDetailsAdapter.treatmentList.entries.removeOnListChangedCallback(treatmentDetailsAdapter.observer);
        getDrugUsageRecord().entries.removeOnListChangedCallback(this.itemsChangedObserver);
    }

    @Override
    public final void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(this.scanReceiver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("nl.leeo.rfid.reader.action.KEY_PRESSED");
        intentFilter.addAction("nl.leeo.rfid.reader.action.BARCODE_SCANNED");
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(this.scanReceiver, intentFilter);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // parseActivityResult returns null for results that are not from the scanner, and those go
        // to the base class. resultCode -1 is Activity.RESULT_OK, so a cancelled scan is dropped
        // and a successful one is looked up without a row.
        IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (intentResult != null) {
            if (resultCode == -1) {
                lookupDrug(null, intentResult.getContents());
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /** The missing-data dialog was cancelled: the administration ends with this result (false: the screen stays). */
    public final void setScanEnabled(boolean result) {
        completeAdministration(result);
    }
}
