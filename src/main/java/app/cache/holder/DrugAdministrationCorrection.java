/*
 * Drives the drug administration form of the error correction screen as a ViewDelegate, for the
 * selection passed in as api action ids (longs). restoreState has to run first, because it builds
 * the drug adapter and the scan launcher that clearSelection and createView use. clearSelection
 * opens a session and loads the non-archived drugs into that adapter, and refresh closes the
 * session again. createView prefills each field only when the selection shares a single value, and
 * bindView enables submit while any of eight check boxes is checked. A zxing scan result reaches
 * fillFromScannedCode through handleActivityResult, and addSelection turns the checked fields into
 * one DrugAdministrationUpdate for the selection.
 */
package app.cache.holder;

import app.db.DatabaseSession;
import app.ui2.ViewDelegate;
import adapter.HeaderFooterCursorAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.lifecycle.e0_2;
import app.bindings.GtinChecksum;
import app.barcode.ParsedBarcode;
import app.bindings.BarcodeValidator;
import app.databinding.adapters.ActivityResultHandler;
import app.databinding.text.AppSettings;
import app.databinding.text.TimestampConverter;
import app.db.DatabaseManager;
import app.db.FieldRules;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.sync.DrugAdministrationUpdate;
import app.farm.sync.FieldChanges;
import app.farm.sync.PigRelationSync;
import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;
import app.forms.DrugAdministrationFormBinding;
import app.helpers.AppHelper;
import app.icons2.FontAwesomeIcon;
import app.listeners.ClickListener;
import app.model.Drug;
import app.pig2.DatabaseTables;
import app.pig2.EntityQuery;
import app.pig2.PigQuery2;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import app.screen.ScanBarcodeContract;
import app.ui.CalendarConstraintsSetter;
import app.ui2.ActionDialogListener;
import app.ui2.CheckBoxHandler;
import app.ui2.CompanyLoginCallback;
import app.ui2.ErrorCorrectionFragment;
import app.ui2.SelectionListener4;
import eu.renrinex.android.activity.ScanDrugActivity;
import eu.renrinex.android.widget.DateView;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

/**
 * The drug administration part of the error correction screen: lists the non-archived drugs,
 * prefills the form from the selected administrations, fills the barcode fields from a scanned
 * code and applies the checked changes, or deletes the selection after a confirmation.
 */
public final class DrugAdministrationCorrection implements ViewDelegate {
    /**
     * Host screen; every field lookup goes through its getView(), which can be null once the view
     * is gone, so fillFromScannedCode and addSelection check it first.
     */
    public ErrorCorrectionFragment fragment;
    /** Open from clearSelection until refresh, while the drug adapter uses its cursor. */
    public DatabaseSession session;
    /**
     * Created in restoreState; clearSelection gives it the drug cursor and release detaches it.
     * createView sets it on the drug spinner, so restoreState must have run before createView.
     */
    public HeaderFooterCursorAdapter adapter;
    /** The barcode scan launcher: an ML Kit result launcher or the zxing scan callback. */
    public Object scanLauncher;

    /**
     * Builds the administration query shared by getSelectedModel and addSelection's sync, so the
     * rows that are shown and the rows that are corrected come from the same joins and filter.
     */
    public static EntityQuery buildDrugAdministrationQuery(long[] longs)
    {
        // Joins the administrations to apiActionRelations, using the association columns named
        // here so that only relations of type "DrugAdministration" that point at an
        // administration's _id are matched.
        FieldRules drugAdministrations=DatabaseTables.DRUG_ADMINISTRATIONS.innerJoinWhere("apiActionRelations", e0_2.i("apiActionRelations", "associationType", "DrugAdministration"), e0_2.j("apiActionRelations", "associationId", "drugAdministrations", "_id"));
        SqlFilter[] filters={e0_2.k("apiActionRelations", "apiActionId", longs)};
        QueryBuilder query=(QueryBuilder)drugAdministrations;
        // The apiActionId filter built from longs is appended to the query's where clause and
        // arguments; the cast relies on innerJoinWhere returning a QueryBuilder.
        QueryBuilder.appendFilters(query.whereClause,(ArrayList)query.whereArgs,filters,true);
        FieldRules table=ModelFinder.ensureTable(query,"drugAdministrations");
        return new EntityQuery(table,14);
    }

    /**
     * Fills the form from one scanned string and checks the box of each field it fills, so
     * addSelection will apply those values; fields the code does not carry keep their current
     * text.
     */
    public void fillFromScannedCode(String scannedCode) {
        View rootView = fragment.getView();

        // A view that is gone or an empty scan does nothing, with no dialog and no field change.
        if (rootView != null && !StringUtils.isEmpty(scannedCode)) {
            boolean shortValidChecksum;
            // Only 12, 13 or 14 characters reach the checksum test; for example a 13-digit code is
            // tested, while a 20-character code skips it and goes on to BarcodeValidator.
            if (scannedCode.length() != 12 && scannedCode.length() != 13 && scannedCode.length() != 14) {
                shortValidChecksum = false;
            } else {
                shortValidChecksum = GtinChecksum.isValid(scannedCode);
            }

            CheckBox barcodeCheckBox;
            TextView barcodeSubmitTextView;
            if (shortValidChecksum) {
                // Plain 12 to 14 digit code with a valid check digit
                barcodeCheckBox = rootView.findViewById(2131296626);
                barcodeSubmitTextView = rootView.findViewById(2131296974);

                barcodeCheckBox.setChecked(true);
                barcodeSubmitTextView.setText(scannedCode);
            } else if (BarcodeValidator.isValid(scannedCode)) {
                ParsedBarcode parsedBarcode = new ParsedBarcode(scannedCode);

                if (parsedBarcode.hasField(1)) {
                    barcodeCheckBox = rootView.findViewById(2131296626);
                    barcodeSubmitTextView = rootView.findViewById(2131296974);

                    barcodeCheckBox.setChecked(true);
                    barcodeSubmitTextView.setText(parsedBarcode.getField(1));
                }

                CheckBox batchCheckBox;
                TextView batchTextView;
                if (parsedBarcode.hasField(10)) {
                    batchCheckBox = rootView.findViewById(2131296623);
                    batchTextView = rootView.findViewById(2131296971);

                    batchCheckBox.setChecked(true);
                    batchTextView.setText(parsedBarcode.getField(10));
                }

                if (parsedBarcode.hasField(17)) {
                    CheckBox expiresOnCheckBox = rootView.findViewById(2131296624);
                    DateView expiresOnView = rootView.findViewById(2131296972);

                    expiresOnCheckBox.setChecked(true);
                    // The parsed date is taken at the start of that day in the device's default
                    // zone and converted through an Instant into the Date the DateView expects.
                    Date expiresOn = TimestampConverter.toDate(parsedBarcode.getDateField(17).atStartOfDay(org.threeten.bp.ZoneId.systemDefault()).toInstant());
                    expiresOnView.setDate(expiresOn);
                }

                // These variables are reused for another pair of views: the whole scanned string
                // is always written to the field that addSelection reads as "barcode", whichever
                // parsed fields were found.
                batchCheckBox = rootView.findViewById(2131296613);
                batchTextView = rootView.findViewById(2131296476);
                batchCheckBox.setChecked(true);
                batchTextView.setText(scannedCode);

            } else {
                // A code that passes neither test only shows a dialog with an OK button; no field
                // or check box changes.
                com.google.android.material.datepicker.d_2 builder = new com.google.android.material.datepicker.d_2(
                        fragment.requireContext(),
                        2131099788
                );
                builder.D(2131886817, (FontAwesomeIcon) builder.f_3);
                builder.v(2131886815);
                builder.y(android.R.string.ok, null, null);
                builder.G();
            }
        }
    }

    /**
     * Keeps the submit button enabled only while at least one of the eight change boxes is
     * checked.
     */
    @Override
    public void bindView(View view) {
        CheckBox drugCheck = view.findViewById(2131296622);
        CheckBox quantityCheck = view.findViewById(2131296633);
        CheckBox remarkCheck = view.findViewById(2131296635);
        CheckBox barcodeCheck = view.findViewById(2131296613);
        CheckBox gtinCheck = view.findViewById(2131296626);
        CheckBox governmentCodeCheck = view.findViewById(2131296625);
        CheckBox batchNumberCheck = view.findViewById(2131296623);
        CheckBox expiresOnCheck = view.findViewById(2131296624);

        // For example, with only expiresOnCheck checked the result is true and submit is enabled;
        // with none checked it is disabled.
        boolean isChecked=drugCheck.isChecked()||quantityCheck.isChecked()||remarkCheck.isChecked()||gtinCheck.isChecked()||governmentCodeCheck.isChecked()|| batchNumberCheck.isChecked()|| expiresOnCheck.isChecked()|| barcodeCheck.isChecked();
        ErrorCorrectionFragment.setButtonEnabled(view,isChecked);
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Answers the scan request code only when the fragment's pending barcodeType is
        // "drugAdministration"; any other result returns false and is left to other handlers.
        if (requestCode == 49374 && JsonHelpers.equalsNullSafe(fragment.barcodeType, "drugAdministration")) {
            // Only Activity.RESULT_OK (-1) fills the form, but a cancelled scan still returns
            // true, so the result counts as handled.
            if (resultCode == -1) {
                IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                // A null parse result or a null content fills nothing, because fillFromScannedCode
                // ignores empty input.
                if (result != null) {
                    fillFromScannedCode(result.getContents());
                }
            }

            return true;
        }

        return false;
    }

    /**
     * Maps the selected administrations to their pigs by joining pigs._id to
     * drugAdministrations.pigId on the shared administration query.
     */
    @Override
    public PigQuery2 getSelectedModel(long[] longs) {
        return new PigQuery2(ModelFinder.ensureTable(buildDrugAdministrationQuery(longs).innerJoin("pigs", "_id", "drugAdministrations", "pigId"), "pigs"), 0);
    }

    /**
     * Collects a value for each checked field and applies them all in one correction; any early
     * return below abandons the whole correction, including the values already collected.
     */
    @Override
    public void addSelection(long[] longs) {
        View rootView = fragment.getView();
        if (rootView != null) {
            FieldChanges update = new DrugAdministrationUpdate(0);
            boolean drugChecked = ((CheckBox) rootView.findViewById(2131296622)).isChecked();
            // Keys in this map are the field names the update sends, such as "drug_gtin", not the
            // local column names used in createView.
            HashMap values = update.changes;
            if (drugChecked) {
                long drugId = ((Spinner) rootView.findViewById(2131296967)).getSelectedItemId();
                // Long.MIN_VALUE is the id an AdapterView reports when no row is selected, so a
                // checked drug box with no drug chosen applies nothing.
                if (drugId == Long.MIN_VALUE) {
                    return;
                }

                values.put("drug", (Drug) DatabaseTables.DRUGS.findById(drugId));
            }

            if (((CheckBox) rootView.findViewById(2131296633)).isChecked()) {
                TextView quantityView = rootView.findViewById(2131298058);
                // An empty quantity is stored as null to clear it. Text that Double.parseDouble
                // rejects, such as "1,5", shows an error and stops the whole correction, while
                // "1.5" is stored as 1.5.
                if (quantityView.length() > 0) {
                    try {
                        values.put("quantity", Double.parseDouble(quantityView.getText().toString()));
                    } catch (NumberFormatException invalidNumber) {
                        DialogUtils.showError(fragment.getActivityContext(), 2131886137);
                        return;
                    }

                } else {
                    values.put("quantity", null);
                }
            }

            if (((CheckBox) rootView.findViewById(2131296635)).isChecked()) {
                TextView remarkView = rootView.findViewById(2131298120);
                // The text is passed through nullIfBlank, the same way as the gtin, government
                // code, batch and barcode fields below.
                values.put("remark", StringUtils.nullIfBlank(remarkView.getText().toString()));
            }

            if (((CheckBox) rootView.findViewById(R.id.barcodeCheckBox2)).isChecked()) {
                TextView gtinView = rootView.findViewById(R.id.barcodeSubmitTextView);
                values.put("drug_gtin", StringUtils.nullIfBlank(gtinView.getText().toString()));
            }

            if (((CheckBox) rootView.findViewById(R.id.governmentCodeCheck)).isChecked()) {
                TextView governmentCodeView = rootView.findViewById(R.id.editFormView13);
                values.put("drug_government_code", StringUtils.nullIfBlank(governmentCodeView.getText().toString()));
            }

            if (((CheckBox) rootView.findViewById(R.id.batchCheckBox)).isChecked()) {
                TextView batchNumberView = rootView.findViewById(R.id.batchTextView);
                values.put("drug_batch_number", StringUtils.nullIfBlank(batchNumberView.getText().toString()));
            }

            if (((CheckBox) rootView.findViewById(R.id.expiresOnCheckBox)).isChecked()) {
                DateView expiresOnView = rootView.findViewById(2131296972);
                values.put("drug_expires_on", expiresOnView.getDate());
            }

            if (((CheckBox) rootView.findViewById(2131296613)).isChecked()) {
                TextView barcodeView = rootView.findViewById(2131296476);
                values.put("barcode", StringUtils.nullIfBlank(barcodeView.getText().toString()));
            }

            // Nothing is sent when no value was collected; otherwise the sync for
            // "drug_administration" is built on the same query as the selection and handed to the
            // fragment to apply.
            if (update.hasChanges()) {
                PigRelationSync sync = new PigRelationSync("drug_administration", buildDrugAdministrationQuery(longs), 2);
                ErrorCorrectionFragment.applyCorrection(fragment, longs, sync, update);
            }
        }
    }

    /**
     * Only asks for confirmation; the message is a plural chosen by the count, so three selected
     * rows use the plural form with 3, and the action itself is left to ActionDialogListener.
     */
    @Override
    public void removeSelection(long[] longs) {
        String message = fragment.getResources().getQuantityString(2131755108, longs.length, Integer.valueOf(longs.length));
        ActionDialogListener listener = new ActionDialogListener(this, 2, longs);
        fragment.showConfirmDialog(message, false, listener);
    }

    /**
     * Opens the session that the drug cursor reads from and that refresh closes later.
     */
    @Override
    public void clearSelection() {
        this.session = DatabaseManager.openSession();
        QueryBuilder drugs = DatabaseTables.DRUGS;
        // Restricts the list to drugs whose archived column equals false, ordered by name, for the
        // drug spinner.
        SqlFilter notArchived = new SqlFilter("drugs", "archived");
        notArchived.equalToValue(Boolean.FALSE);
        adapter.changeCursor(new EntityQuery(ModelFinder.ensureTable(drugs.having(new SqlFilter[]{notArchived}), "drugs"), 16)
                .orderBy(null, "name", 1, false)
                .execute(this.session));
    }

    /**
     * Only detaches the cursor from the adapter; the session stays open until refresh.
     */
    @Override
    public void release() {
        adapter.changeCursor(null);
    }

    /**
     * Requires clearSelection to have run first: with no session opened the field is null and
     * close() throws a NullPointerException.
     */
    @Override
    public void refresh() {
        session.close();
    }

    /**
     * Builds the adapter and the scan launcher; both must exist before createView and
     * clearSelection use them.
     */
    @Override
    public void restoreState(Bundle savedInstanceState) {
        this.adapter = new HeaderFooterCursorAdapter(fragment.requireContext(),android.R.layout.simple_list_item_1,new String[]{"name"},new int[]{android.R.id.text1},R.string.drug_administration_secondary_value,true);
        // The ML Kit setting picks the launcher: an activity result launcher for ScanDrugActivity
        // that reports back through ActivityResultHandler, or a CompanyLoginCallback tagged
        // "drugAdministration", which matches the barcodeType that handleActivityResult checks
        // for.
        if(AppSettings.isMLKitEnabled(fragment.requireContext())){
            this.scanLauncher=fragment.registerForActivityResult(new ScanBarcodeContract(ScanDrugActivity.class),new ActivityResultHandler(14,this));
        }else{
            this.scanLauncher=new CompanyLoginCallback(fragment,"drugAdministration");
        }
    }

    /**
     * Nothing is saved here; createView refills the form from the database for the given ids.
     */
    @Override
    public void saveState(Bundle savedInstanceState) {}

    /**
     * Inflates the form, chooses which drug controls to show from the treatment step counts, and
     * prefills each field from the selection before binding its check box.
     */
    @Override
    public View createView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState,long[] longs){
        DrugAdministrationFormBinding binding=(DrugAdministrationFormBinding)DataBindingUtil.inflate(inflater,R.layout.error_correction_fields_drug_administration,container,false);
                binding.setLifecycleOwner(fragment.getViewLifecycleOwner());
        QueryBuilder query=getSelectedModel(longs);
        int treatmentStepCount=query.countOfColumn("drugAdministrations","treatmentStepId");
        // Administrations that are not part of a treatment step
        int withoutTreatmentStep=query.countOfColumn("drugAdministrations","_id")-treatmentStepCount;
        // Units come from the drugs joined to the selection; they only set the subtitle when units
        // holds exactly one entry.
        String[] units=((QueryBuilder) query.innerJoinEq("drugs","_id","drugAdministrations","drugId")).copy().pluckStringsOf("drugs","unit");
        TextView subtitleLabel=binding.subtitleLabel;
        TextView titleLabel=binding.titleLabel;
        AppCompatCheckBox option5Check=binding.option5Check;
        AppCompatCheckBox option6Check=binding.option6Check;
        AppCompatCheckBox option2Check=binding.option2Check;
        Spinner categorySpinner=binding.categorySpinner;
        // A zero result means every selected administration has a treatment step; for example, 4
        // selected with 4 step ids gives 4 - 4 = 0. In that case the drug spinner, option2Check,
        // option5Check and option6Check are all hidden or disabled.
        if(withoutTreatmentStep == 0) {
            option2Check.setEnabled(false);
            option2Check.setChecked(false);
            categorySpinner.setVisibility(8);
            option6Check.setEnabled(false);
            option6Check.setChecked(false);
            option6Check.setVisibility(8);
            option5Check.setEnabled(false);
            option5Check.setChecked(false);
            option5Check.setVisibility(8);
            titleLabel.setText(2131886887);

            if(units.length==1){
                String unit=units[0];
                if(unit!=null){
                    AppHelper.setVolumeText(subtitleLabel,unit);
                }else{
                    AppHelper.setVolumeText(subtitleLabel,null);
                }
            }else{
                AppHelper.setVolumeText(subtitleLabel,null);
            }
        }else{
            SelectionListener4 selectionListener;
            // With no step ids at all the spinner gets a SelectionListener4; a mixed selection
            // (for example 5 rows, 2 with steps) gets none and shows the title label instead.
            if(treatmentStepCount==0){
                selectionListener=new SelectionListener4(1,binding,this);
            }else{
                selectionListener=null;
            }

            CheckBoxHandler checkBoxHandler=new CheckBoxHandler(selectionListener,binding,units,1);
            categorySpinner.setAdapter(this.adapter);
            categorySpinner.setOnItemSelectedListener(selectionListener);
            if(treatmentStepCount==0){
                titleLabel.setVisibility(8);
                fragment.bindCheckBoxVisibility(option2Check,checkBoxHandler,categorySpinner);
            }else{
                titleLabel.setText(2131886888);
                fragment.bindCheckBoxVisibility(option2Check,checkBoxHandler,categorySpinner,titleLabel);
            }
        }

        // Each pluck runs on query.copy() instead of on query itself, and each field below is
        // prefilled only when exactly one value comes back, so mixed values leave the field empty.
        Double[] quantities=query.copy().pluckQuantities();
        TextView amountInput=binding.amountInput;
        if(quantities.length == 1){
            Double quantity=quantities[0];
            // A single null quantity clears the text instead of showing "null".
            amountInput.setText(quantity==null ? null : String.valueOf(quantity));
        }
        // Binds each check box to the views it reveals; the amount box also controls the unit
        // subtitle.
        fragment.bindCheckBoxVisibility((CheckBox) binding.option7Check,null, new View[]{amountInput,subtitleLabel});

        String[] remarks=query.copy().pluckStringsOf("drugAdministrations","remark");
        TextView textInput=binding.textInput;
        if(remarks.length == 1){
            textInput.setText(remarks[0]);
        }
        fragment.bindCheckBoxVisibility((CheckBox) binding.option8Check,null,new View[]{textInput});

        String[] gtins=query.copy().pluckStringsOf("drugAdministrations","drugGtin");
        TextView countInput=binding.countInput;
        if(gtins.length == 1){
            countInput.setText(gtins[0]);
        }
        fragment.bindCheckBoxVisibility(option6Check,null,countInput);

        String[] governmentCodes=query.copy().pluckStringsOf("drugAdministrations","drugGovernmentCode");
        TextView noteInput=binding.noteInput;
        if(governmentCodes.length == 1){
            noteInput.setText(governmentCodes[0]);
        }
        fragment.bindCheckBoxVisibility(option5Check,null,noteInput);

        String[] batchNumbers=query.copy().pluckStringsOf("drugAdministrations","drugBatchNumber");
        TextView quantityInput=binding.quantityInput;
        if(batchNumbers.length == 1){
            quantityInput.setText(batchNumbers[0]);
        }
        fragment.bindCheckBoxVisibility((CheckBox) binding.option3Check,null,new View[]{quantityInput});

        Date[] expiryDates=query.copy().pluckDates("drugAdministrations","drugExpiresOn");
        DateView dateView=binding.dateView;
        if(expiryDates.length == 1){
            dateView.setDate(expiryDates[0]);
        }
        // The date field opens its picker through the child fragment manager.
        dateView.setShowPickerListener(new CalendarConstraintsSetter(fragment.getChildFragmentManager(),1));
        fragment.bindCheckBoxVisibility((CheckBox) binding.option4Check,null,new View[]{dateView});

        String[] barcodes=query.copy().pluckStringsOf("drugAdministrations","barcode");
        TextView commentInput=binding.commentInput;
        if(barcodes.length == 1){
            commentInput.setText(barcodes[0]);
        }
        fragment.bindCheckBoxVisibility((CheckBox) binding.option1Check,null,new View[]{commentInput});

        // Submit runs through a shared ClickListener that gets this delegate.
        ClickListener clickListener=new ClickListener(28,this);
        binding.submitButton.setOnClickListener(clickListener);
        return binding.getRoot();
    }
}
