/*
 * Builds and drives a pig correction form inside an error-correction fragment, in one of three
 * modes chosen by type: creating pigs, registering births, or editing the attributes of a single
 * pig. createView inflates the form and asks getSelectedModel for the selected pigs. From what
 * those pigs hold, it decides which sections to show, hide or prefill. bindView enables the
 * confirm button while at least one section that counts in the current mode is checked. On
 * confirm, addSelection hands the view and the selection to saveForm, which validates every
 * checked section, collects the values and sends one pig correction, first undoing birth weights
 * when asked. The breed spinner shares one cursor adapter made in restoreState and one database
 * session opened in clearSelection, and the chosen pen id is kept across activity results and
 * saved state.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import androidx.core.content.ContextCompat;
import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.ModelFinder;
import app.db.FieldRules;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.cache.holder.DialogUtils;
import app.icons2.FontAwesomeIcon;
import app.icons2.IconDrawable;
import app.icons2.Icons;
import listeners.DateListener;
import app.model.ApiAction;
import app.model.Breed;
import app.model.Pen;
import app.model.Pig;
import app.ui.CalendarConstraintsSetter;
import app.pig2.DatabaseTables;
import app.pig2.EntityQuery;
import app.pig2.PigQueries;
import app.pig2.PigQuery2;
import app.pig2.RecordQuery;
import app.databinding.text.AppSettings;
import app.ui4.PenReminderKind;
import app.farm.sync.FieldChanges;
import app.farm.sync.NeuterStatus;
import app.farm.sync.PigRecord;
import app.farm.sync.PigRelationSync;
import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;

import eu.renrinex.android.R;
import eu.renrinex.android.widget.DateView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Each override below is one hook of ViewDelegate; the shared fields tie the view-building,
 * breed-loading and saving hooks together.
 */
public final class PigFormController implements ViewDelegate {
    /**
     * Session that backs the breed cursor: clearSelection opens it, refresh releases it, and
     * loadBreeds does nothing while it is null or marked closed.
     */
    public DatabaseSession dbSession;
    /**
     * Breed list adapter created in restoreState; createView sets it on the spinner and loadBreeds
     * swaps its cursor, so both need restoreState to have run first.
     */
    public SimpleCursorAdapter adapter;
    /**
     * Pen chosen for created pigs, or null when none is chosen; set from the pen picker result or
     * saved state, and saveForm refuses a checked pen section while it is null.
     */
    public Long penId;
    /**
     * Mode of the form, mapped by getFormName: 0 creates pigs, 1 registers births, and any other
     * value edits pig attributes.
     */
    public final int type;
    /**
     * Same instance as the next field; the default branches cast it to PigDetailFragment2, so in
     * attribute mode the fragment must be of that type.
     */
    public final ErrorCorrectionFragment hostFragment;
    public final ErrorCorrectionFragment fragment;

    /**
     * Both fragment fields receive the one fragment passed in.
     */
    public PigFormController(ErrorCorrectionFragment fragment, int type) {
        this.type = type;
        this.hostFragment = fragment;
        this.fragment = fragment;
    }

    /**
     * Every mode check in the class compares against this name; for example type 1 gives
     * "RegisterBirth", and type 7 falls through to "PigAttributes".
     */
    public final String getFormName() {
        switch (type) {
            case 0:
                return "CreatePig";
            case 1:
                return "RegisterBirth";
        }

        return "PigAttributes";
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent, Bundle state, long[] entities) {
        View root = inflater.inflate(R.layout.pig_correction_form, parent, false);
        // This selection query drives every prefill and visibility decision below.
        PigQuery2 selectedModel = getSelectedModel(entities);

        // The section check boxes decide both which inputs are shown and which values saveForm
        // later sends.
        CheckBox sexCheckBox = root.findViewById(R.id.sexCheckBox);
        CheckBox penCheckBox = root.findViewById(R.id.penCheckBox);
        CheckBox breedCheckBox = root.findViewById(R.id.breedCheckBox);
        CheckBox breedRegistryCodeCheckBox = root.findViewById(R.id.breedRegistryCodeCheckBox);
        CheckBox neuterStatusCheckBox = root.findViewById(R.id.neuterStatusCheckBox);
        CheckBox currentParityCheckBox = root.findViewById(R.id.currentParityCheckBox);
        CheckBox bornOnCheckBox = root.findViewById(R.id.bornOnCheckBox);

        // The pen box label uses the singular form of the pen plural resource.
        penCheckBox.setText(fragment.getResources().getQuantityText(R.plurals.pen, 1));

        RadioGroup sexButtons = root.findViewById(R.id.sexes);
        int femaleCount;
        int maleCount;

        // Reads the selection's female and male counts in a short-lived session that is released
        // right after; with no result row, both counts stay -1.
        DatabaseSession session = DatabaseManager.openSession();
        Cursor cursor = PigQueries.addGroupInfoColumns(selectedModel, new String[0], null).queryAll(session);
        if (cursor.moveToFirst()) {
            femaleCount = cursor.getInt(cursor.getColumnIndexOrThrow("pigGroupInfo_femaleCount"));
            maleCount = cursor.getInt(cursor.getColumnIndexOrThrow("pigGroupInfo_maleCount"));
        } else {
            femaleCount = -1;
            maleCount = -1;
        }
        cursor.close();
        session.release(false);

        // Preselects a sex only when the selection is all one sex: 4 females and 0 males checks
        // female, while -1 for both checks neither. Because the male test comes first, counts of 0
        // and 0 check female.
        if( maleCount == 0 ) {
            sexButtons.check(R.id.sexFemale);
        } else if( femaleCount == 0 ) {
            sexButtons.check(R.id.sexMale);
        }

        // Calling the listener once by hand applies the sex box's current state to the radio group
        // and the parity box without waiting for a tap.
        SelectionToggleListener sexCheckedChangeListener = new SelectionToggleListener(this, sexButtons, femaleCount, currentParityCheckBox);
        sexCheckBox.setOnCheckedChangeListener(sexCheckedChangeListener);
        sexCheckedChangeListener.onCheckedChanged(sexCheckBox, sexCheckBox.isChecked());
        // The other sections' boxes rebind the form on a tap as the sex box does through its
        // listener, so checking any one of them alone enables the button.
        View.OnClickListener rebind = clicked -> {
            View view = fragment.getView();
            if (view != null) {
                bindView(view);
            }
        };
        for (int id : new int[]{R.id.bornOnCheckBox, R.id.birthWeightEnabled, R.id.breedRegistryCodeCheckBox, R.id.penCheckBox, R.id.breedCheckBox, R.id.currentParityCheckBox, R.id.neuterStatusCheckBox}) {
            root.findViewById(id).setOnClickListener(rebind);
        }

        TextView actionSexFemale = root.findViewById(R.id.sexFemale);
        Context femaleCtx = fragment.requireContext();
        FontAwesomeIcon femaleIcon = Icons.FEMALE;
        // The female and male options each get a small tinted icon drawn to the left of their
        // label.
        IconDrawable statusDrawableF = androidx.lifecycle.e0_2.r(femaleIcon, "metadata", femaleCtx, femaleIcon);
        statusDrawableF.applyTintList(ContextCompat.getColor(femaleCtx, R.color.female));
        statusDrawableF.setSize(femaleCtx.getResources().getDimensionPixelSize(R.dimen.size_small));
        actionSexFemale.setCompoundDrawablesWithIntrinsicBounds(statusDrawableF, null, null, null);

        TextView actionSexMale = root.findViewById(R.id.sexMale);
        Context maleCtx = fragment.requireContext();
        FontAwesomeIcon maleIcon = Icons.MALE;
        IconDrawable statusDrawableM = androidx.lifecycle.e0_2.r(maleIcon, "metadata", maleCtx, maleIcon);
        statusDrawableM.applyTintList(ContextCompat.getColor(maleCtx, R.color.md_blue_700));
        statusDrawableM.setSize(maleCtx.getResources().getDimensionPixelSize(R.dimen.size_small));
        actionSexMale.setCompoundDrawablesWithIntrinsicBounds(statusDrawableM, null, null, null);

        // Breed registry code
        TextView breedRegistryCode = root.findViewById(R.id.breedRegistryCode);
        // Prefills the code only when the lookup yields exactly one value and that value is not
        // null; with pigs holding different codes the field stays empty.
        String[] breedRegistryCodes = selectedModel
            .pluckStringsOf("pigs", "breedRegistryCode");
        if (breedRegistryCodes.length == 1) {
            String currentValue = breedRegistryCodes[0];
            if (currentValue != null) {
                breedRegistryCode.setText(currentValue);
            }
        }

        // Born date
        DateView bornOn = root.findViewById(R.id.bornOn);
        Date[] bornOnDates = selectedModel
            .pluckDates("pigs", "bornOn");
        // The birth date follows the same rule: a single non-null date is shown, and anything else
        // leaves the picker empty.
        if (bornOnDates.length == 1) {
            Date currentValue = bornOnDates[0];
            if (currentValue != null) {
                bornOn.setDate(currentValue);
            }
        }
        bornOn.setShowPickerListener(new CalendarConstraintsSetter(fragment.getChildFragmentManager(), 4));

        // Pen, breed and parity sections exist only in create mode; the other modes hide them
        // together with their check boxes.
        if (JsonHelpers.equalsNullSafe(getFormName(), "CreatePig")) {
            // Breed
            Spinner breedList = root.findViewById(R.id.breedList);
            // The spinner shows whatever cursor loadBreeds last placed in the shared adapter.
            breedList.setAdapter(adapter);

            // Pen
            Button penSelector = root.findViewById(R.id.penSelector);
            // The button shows the current pen's name, or no text when no pen is set or the lookup
            // finds none.
            Pen pen = (penId == null) ? null : (Pen) DatabaseTables.PENS.findById(penId);
            penSelector.setText((pen == null) ? null : pen.getName());
            penSelector.setOnClickListener(new ActionClickListener7(this, 0));

            fragment.bindCheckBoxVisibility(penCheckBox, null, penSelector);
            fragment.bindCheckBoxVisibility(breedCheckBox, null, breedList);
            fragment.bindCheckBoxVisibility(bornOnCheckBox, null, bornOn);
            // Current parity
            fragment.bindCheckBoxVisibility(currentParityCheckBox, null, root.findViewById(R.id.parity));

            // Parity is unchecked and hidden only when the counts report no females; the -1 from
            // an empty lookup leaves it shown.
            if (femaleCount == 0) {
                currentParityCheckBox.setChecked(false);
                currentParityCheckBox.setVisibility(View.GONE);
            }

            // Run once by hand so the parity box matches the sex already preselected above.
            RadioCheckedChangeListener sexChangedListener = new RadioCheckedChangeListener(this, 0, currentParityCheckBox);
            sexButtons.setOnCheckedChangeListener(sexChangedListener);
            sexChangedListener.onCheckedChanged(sexButtons, sexButtons.getCheckedRadioButtonId());
        } else {
            penCheckBox.setVisibility(View.GONE);
            root.findViewById(R.id.penSelector).setVisibility(View.GONE);
            breedCheckBox.setVisibility(View.GONE);
            root.findViewById(R.id.breedList).setVisibility(View.GONE);
            currentParityCheckBox.setVisibility(View.GONE);
            root.findViewById(R.id.parity).setVisibility(View.GONE);

            // Outside create mode, the born-on box also toggles its label.
            fragment.bindCheckBoxVisibility(bornOnCheckBox, null, bornOn, root.findViewById(R.id.bornOnLabel));
        }

        // In birth mode, a birth date that is already present cannot be cleared; without one, a
        // date listener is attached instead.
        if (JsonHelpers.equalsNullSafe(getFormName(), "RegisterBirth")) {
            if (bornOn.getDate() != null) {
                bornOn.setNullEnabled(false);
            } else {
                bornOn.setOnDateChangeListener(new DateListener(6));
            }

            CheckBox birthWeightEnabled = root.findViewById(R.id.birthWeightEnabled);

            // The birth weight box appears only when some selected pig has a birth weight row,
            // tested as a non-null birthWeight id through the negated null filter.
            QueryBuilder birthWeight = selectedModel.withBirthWeight();
            SqlFilter birthWeightEntityId = new SqlFilter("birthWeight", "_id");
            birthWeightEntityId.negated = true;
            birthWeightEntityId.isNull();

            if (birthWeight.having(new SqlFilter[]{birthWeightEntityId}).exists()) {
                // The box is bound with no extra views, so only its own checked state matters.
                fragment.bindCheckBoxVisibility(birthWeightEnabled, null);
            } else {
                birthWeightEnabled.setVisibility(View.GONE);
            }
        } else {
            // Outside birth mode, birth weights cannot be undone from this form.
            root.findViewById(R.id.birthWeightEnabled).setVisibility(View.GONE);
        }

        // The neuter section appears only in attribute mode, and only when the pig already has a
        // full or a partial neuter date.
        if (JsonHelpers.equalsNullSafe(getFormName(), "PigAttributes")) {
            SqlFilter neuteredAtFilter = new SqlFilter("neuteredAt");
            neuteredAtFilter.negated = true;
            neuteredAtFilter.isNull();
            boolean hasNeuteredAt = selectedModel.having(new SqlFilter[]{neuteredAtFilter}).exists();

            SqlFilter partiallyNeuteredAtFilter = new SqlFilter("partiallyNeuteredAt");
            partiallyNeuteredAtFilter.negated = true;
            partiallyNeuteredAtFilter.isNull();
            boolean hasPartiallyNeuteredAt = selectedModel.having(new SqlFilter[]{partiallyNeuteredAtFilter}).exists();

            RadioButton neuterTypeFull = root.findViewById(R.id.neuterTypeFull);
            RadioButton neuterTypePartial = root.findViewById(R.id.neuterTypePartial);

            if (hasNeuteredAt || hasPartiallyNeuteredAt) {
                String[] sexes = selectedModel
                    .pluck("sex");
                boolean hasFemale = JsonHelpers.isInAny("female", sexes);
                boolean hasMale = JsonHelpers.isInAny("male", sexes);

                // Full neutering is offered whenever the section shows, while partial neutering is
                // offered only when a male is among the selected pigs.
                neuterTypeFull.setVisibility(View.VISIBLE);
                PregnancyRecorder.applyStatusIcon(neuterTypeFull, true);

                if( hasMale ) {
                    neuterTypePartial.setVisibility(View.VISIBLE);
                    PregnancyRecorder.applyStatusIcon(neuterTypePartial, false);
                } else {
                    neuterTypePartial.setVisibility(View.GONE);
                }

                TextView neuterTypeNot = root.findViewById(R.id.neuterTypeNot);
                // The icon shows which sexes are among the selected pigs
                FontAwesomeIcon icon = maleIcon;
                // Trace: sexes {male} keep the male icon, {female} give the female icon, {female,
                // male} give the combined icon, and an empty result keeps the male icon.
                if (hasFemale) {
                    icon = hasMale ? Icons.FEMALE_MALE : femaleIcon;
                }
                Context neuterCtx = fragment.requireContext();
                IconDrawable statusDrawable = androidx.lifecycle.e0_2.r(icon, "metadata", neuterCtx, icon);
                statusDrawable.applyTintList(ContextCompat.getColor(neuterCtx, R.color.md_grey_800));
                statusDrawable.setSize(neuterCtx.getResources().getDimensionPixelSize(R.dimen.size_small));
                neuterTypeNot.setCompoundDrawablesWithIntrinsicBounds(statusDrawable, null, null, null);

                fragment.bindCheckBoxVisibility(neuterStatusCheckBox, null, root.findViewById(R.id.neuterType));
            } else {
                neuterTypeFull.setVisibility(View.GONE);
                neuterTypePartial.setVisibility(View.GONE);
                neuterStatusCheckBox.setVisibility(View.GONE);
                root.findViewById(R.id.neuterType).setVisibility(View.GONE);
            }
        } else {
            neuterStatusCheckBox.setVisibility(View.GONE);
            root.findViewById(R.id.neuterType).setVisibility(View.GONE);
        }

        // The registry code field and its scanner are offered only with the registry setting on
        // and exactly one pig selected, matching the single-pig check in saveForm; otherwise all
        // three views are hidden.
        if (AppSettings.isBreedRegistryEnabled(fragment.getActivityContext()) && selectedModel.count(null) == 1) {
            View scannerButton = root.findViewById(R.id.scannerButton);
            scannerButton.setOnClickListener(new ActionClickListener7(this, 1));

            fragment.bindCheckBoxVisibility(breedRegistryCodeCheckBox, null, root.findViewById(R.id.breedRegistryCode), scannerButton);
            // Returning here skips the hiding below.
            return root;
        }

        breedRegistryCodeCheckBox.setVisibility(View.GONE);
        root.findViewById(R.id.breedRegistryCode).setVisibility(View.GONE);
        root.findViewById(R.id.scannerButton).setVisibility(View.GONE);

        return root;
    }

    @Override
    public final boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Pen picker result: stores the returned pen id and shows that pen's name. Without the
        // extra the id becomes 0, and the pen lookup decides what name appears.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                penId = data.getLongExtra("nl.leeo.extra.PEN_ID", 0L);

                View root = fragment.getView();
                if (root != null) {
                    Button penSelector = root.findViewById(R.id.penSelector);
                    Pen pen = (penId == null) ? null : (Pen) DatabaseTables.PENS.findById(penId);
                    penSelector.setText((pen == null) ? null : pen.getName());
                    // This is the only early true; a cancelled or view-less result falls through
                    // to the final return, which is also true.
                    return true;
                }
            }
        } else if (
            requestCode == 49374 &&
            JsonHelpers.equalsNullSafe(fragment.barcodeType, "breedRegistryCode")
        ) {
            if (resultCode == Activity.RESULT_OK) {
                // The scanned text replaces the registry code field, and a null parse result
                // leaves the field unchanged.
                IntentResult deviceSet = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

                View root = fragment.getView();
                if (root == null) {
                    return true;
                }

                if (deviceSet != null) {
                    EditText breedRegistryCode = root.findViewById(R.id.breedRegistryCode);
                    breedRegistryCode.setText(deviceSet.getContents());
                }
            }
        } else {
            // Any other request code, or a scan aimed at a different barcode field, returns false
            // so the result is left unhandled here.
            return false;
        }

        // A matched request code counts as handled even when the result was cancelled or the view
        // was gone.
        return true;
    }

    @Override
    public final PigQuery2 getSelectedModel(long[] entities) {
        // Create and birth modes select the pigs linked by "Pig" api action relations to the given
        // action ids. Attribute mode ignores the ids and selects the one pig whose id is the host
        // fragment's pig id argument.
        switch (type) {
            case 1: {
                FieldRules selectionQuery = DatabaseTables.PIGS.innerJoinWhere(
                    "apiActionRelations",
                    androidx.lifecycle.e0_2.i("apiActionRelations", "associationType", "Pig"),
                    androidx.lifecycle.e0_2.j("apiActionRelations", "associationId", "pigs", "_id")
                );
                SqlFilter[] filterArray = {androidx.lifecycle.e0_2.k("apiActionRelations", "apiActionId", entities)};
                QueryBuilder query = (QueryBuilder) selectionQuery;
                ArrayList arrayList = (ArrayList) query.whereArgs;
                // appendFilters writes the filter into the join builder's own where clause and
                // argument list, so the same builder is then limited to the pigs table.
                QueryBuilder.appendFilters(query.whereClause, arrayList, filterArray, true);
                FieldRules pigsQuery = ModelFinder.ensureTable(query, "pigs");
                return new PigQuery2(pigsQuery, 0);
            }
            case 0: {
                FieldRules selectionQuery = DatabaseTables.PIGS.innerJoinWhere(
                    "apiActionRelations",
                    androidx.lifecycle.e0_2.i("apiActionRelations", "associationType", "Pig"),
                    androidx.lifecycle.e0_2.j("apiActionRelations", "associationId", "pigs", "_id")
                );
                SqlFilter[] filterArray = new SqlFilter[]{androidx.lifecycle.e0_2.k("apiActionRelations", "apiActionId", entities)};
                QueryBuilder query = (QueryBuilder) selectionQuery;
                ArrayList arrayList = (ArrayList) query.whereArgs;
                QueryBuilder.appendFilters(query.whereClause, arrayList, filterArray, true);
                FieldRules pigsQuery = ModelFinder.ensureTable(query, "pigs");
                return new PigQuery2(pigsQuery, 0);
            }
            default: {
                QueryBuilder build = new QueryBuilder();
                SqlFilter sqlFilter = new SqlFilter("pigs", "_id");
                PigDetailFragment2 detailFragment = (PigDetailFragment2) this.hostFragment;
                sqlFilter.equalTo(detailFragment.getArgument("nl.leeo.extra.PIG_ID"));
                SqlFilter[] filterArray = new SqlFilter[]{sqlFilter};
                ArrayList arrayList = (ArrayList) build.whereArgs;
                QueryBuilder.appendFilters(build.whereClause, arrayList, filterArray, true);
                FieldRules pigsQuery = ModelFinder.ensureTable(build, "pigs");
                return new PigQuery2(pigsQuery, 0);
            }
        }
    }

    @Override
    public final void addSelection(long[] entities) {
        // Saving goes through saveForm with the mode's selection, and nothing happens while the
        // fragment has no view.
        switch (type) {
            case 0:
                // CreatePig action
                View toolbarView = hostFragment.getView();
                if( toolbarView != null ) {
                    PigQuery2 pigModel = this.getSelectedModel(entities);
                    this.saveForm(toolbarView, pigModel);
                }
                break;
            case 1:
                // RegisterBirth action
                View rootView = hostFragment.getView();
                if( rootView != null ) {
                    PigQuery2 model = this.getSelectedModel(entities);
                    this.saveForm(rootView, model);
                }
                break;
            default:
                // PigAttributes action
                View detailView = this.hostFragment.getView();
                if( detailView != null ) {
                    // Attribute mode passes null, because getSelectedModel reads the pig id from
                    // the fragment in that mode.
                    PigQuery2 pigModel = this.getSelectedModel(null);
                    saveForm(detailView, pigModel);
                }
        }
    }

    @Override
    public final void removeSelection(long[] entities) {
        // Removal asks for confirmation first, with a message sized by the number of ids; the
        // dialog listener receives the ids and runs the removal on confirm.
        switch (type) {
            case 0:
                this.hostFragment.showConfirmDialog(
                    this.hostFragment.getResources().getQuantityString(
                        R.plurals.pig_relation_create_pig_confirm_remove,
                        entities.length,
                        entities.length
                    ),
                    true,
                    new ActionDialogListener(this, 4, entities)
                );
                break;
            case 1:
                this.hostFragment.showConfirmDialog(
                    this.hostFragment.getResources().getQuantityString(
                        R.plurals.pig_relation_register_birth_confirm_remove,
                        entities.length,
                        entities.length
                    ),
                    true,
                    new ActionDialogListener(this, 12, entities)
                );
                break;
            default:
                // Attribute mode uses the detail fragment's api action and the single-item
                // wording, and shows no dialog when there is no action.
                PigDetailFragment2 detailFragment = (PigDetailFragment2) this.hostFragment;
                ApiAction action = detailFragment.getApiAction();
                if( action != null ) {
                    detailFragment.showConfirmDialog(
                        detailFragment.getResources().getQuantityString(
                            R.plurals.pig_relation_create_pig_confirm_remove,
                            1,
                            1
                        ),
                        true,
                        new DialogActionListener(this, action, entities, 6)
                    );
                }
        }
    }

    @Override
    public final void clearSelection() {
        // Opens the session that loadBreeds needs, and refresh later releases it. In create mode
        // the breed list is then filled for the sex in effect.
        dbSession = DatabaseManager.openSession();
        if (JsonHelpers.equalsNullSafe(getFormName(), "CreatePig")) {
            determineSex();
        }
    }

    /**
     * Picks the sex used to filter breeds: the checked radio when the sex box is checked,
     * otherwise the one sex the whole selection holds, else null.
     */
    public final void determineSex() {
        String sex = null;

        CheckBox sexCheckBox = fragment.getView() == null ? null : fragment.getView().findViewById(R.id.sexCheckBox);

        // With the box checked but no radio chosen, sex stays null and only breeds without a sex
        // are listed.
        if( sexCheckBox != null && sexCheckBox.isChecked() ) {
            int checkedSex = ((RadioGroup) fragment.getView().findViewById(R.id.sexes)).getCheckedRadioButtonId();
            if( checkedSex == R.id.sexMale ) {
                sex = "male";
            } else if( checkedSex == R.id.sexFemale ) {
                sex = "female";
            }
        } else {
            DatabaseSession session = DatabaseManager.openSession();
            int femaleCount = -1;
            int maleCount = -1;

            // Same count rule as in createView: 0 males gives "female", 0 females gives "male",
            // and a missing row (-1, -1) gives null.
            Cursor cursor = PigQueries.addGroupInfoColumns(
                getSelectedModel(fragment.getApiActionIds()),
                new String[0],
                null
            ).queryAll(session);
            if (cursor.moveToFirst()) {
                femaleCount = cursor.getInt(cursor.getColumnIndexOrThrow("pigGroupInfo_femaleCount"));
                maleCount = cursor.getInt(cursor.getColumnIndexOrThrow("pigGroupInfo_maleCount"));
            }

            cursor.close();
            session.release(false);

            if( maleCount == 0 ) {
                sex = "female";
            } else if( femaleCount == 0 ) {
                sex = "male";
            }
        }

        loadBreeds(sex);
    }

    /**
     * Replaces the spinner's cursor with non-archived breeds for the given sex;
     * SimpleCursorAdapter.changeCursor closes the previous cursor.
     */
    public final void loadBreeds(String sex) {
        if( dbSession == null || dbSession.closed ) {
            return;
        }

        EntityQuery breeds = DatabaseTables.BREEDS.notArchivedBreeds();
        QueryBuilder query;
        // null lists only breeds whose sex column is null, and any value other than "female" or
        // "male" throws.
        if( sex == null ) {
            SqlFilter unspecifiedSexFilter = new SqlFilter("sex");
            unspecifiedSexFilter.isNull();
            QueryBuilder unspecifiedSexQuery = breeds.having(new SqlFilter[]{unspecifiedSexFilter});
            unspecifiedSexQuery.from("breeds");
            query = new EntityQuery(unspecifiedSexQuery, 7);
        } else if( sex.equals("female") ) {
            query = breeds.femaleBreeds();
        } else if( sex.equals("male") ) {
            query = breeds.maleBreeds();
        } else {
            throw new IllegalArgumentException("Sex not implemented: " + sex);
        }

        // The new cursor is ordered by breed name and read through the shared session.
        adapter.changeCursor(query.orderBy("breeds", "name", 1, false).queryAll(dbSession));
    }

    @Override
    public final void refresh() {
        // Releases the session opened by clearSelection; loadBreeds checks the session's closed
        // flag before using it.
        dbSession.release(false);
    }

    @Override
    public final void saveState(Bundle outState) {
        // The pen is saved only when set, so restoreState leaves penId null when no pen was
        // chosen.
        if (penId != null) {
            outState.putLong("nl.leeo.extra.PEN_ID", penId);
        }
    }

    @Override
    public final void release() {
        // Clearing the cursor detaches it from the adapter, and changeCursor closes the old one.
        adapter.changeCursor(null);
    }

    /**
     * Validates each checked section in turn and collects its value under a snake_case key. The
     * first invalid section shows a message and returns before anything is sent, so neither the
     * weight undo nor a partial correction goes out.
     */
    public final void saveForm(View rootView, PigQuery2 pigQuery) {
        CheckBox sexCheckBox = rootView.findViewById(R.id.sexCheckBox);
        CheckBox penCheckBox = rootView.findViewById(R.id.penCheckBox);
        CheckBox breedCheckBox = rootView.findViewById(R.id.breedCheckBox);
        CheckBox breedRegistryCodeCheckBox = rootView.findViewById(R.id.breedRegistryCodeCheckBox);
        CheckBox currentParityCheckBox = rootView.findViewById(R.id.currentParityCheckBox);
        CheckBox neuterStatusCheckBox = rootView.findViewById(R.id.neuterStatusCheckBox);
        CheckBox bornOnCheckBox = rootView.findViewById(R.id.bornOnCheckBox);
        CheckBox birthWeightEnabled = rootView.findViewById(R.id.birthWeightEnabled);

        FieldChanges relationChanges = new PigRecord(0);
        HashMap values = relationChanges.values;

        // A checked sex box with neither radio chosen stops the save.
        if (sexCheckBox.isChecked()) {
            int checkedId = ((RadioGroup) rootView.findViewById(R.id.sexes)).getCheckedRadioButtonId();
            if( checkedId == R.id.sexFemale ) {
                values.put("sex", "female");
            } else if( checkedId == R.id.sexMale ) {
                values.put("sex", "male");
            } else {
                DialogUtils.showMessage(fragment.getActivityContext(), R.string.pig_correction_validate_sex);
                return;
            }
        }

        // An empty date is stored as null to clear it, except in birth mode, where a birth date is
        // required.
        if (bornOnCheckBox.isChecked()) {
            Date bornOn = ((DateView) rootView.findViewById(R.id.bornOn)).getDate();
            if ((bornOn == null && JsonHelpers.equalsNullSafe(getFormName(), "RegisterBirth"))) {
                DialogUtils.showMessage(fragment.getActivityContext(), R.string.pig_correction_validate_born_on);
                return;
            }

            values.put("born_on", bornOn);
        }

        // The registry code is handled only for exactly one pig. Blank text becomes null and is
        // stored without a duplicate check, while a non-null code already held by another pig
        // stops the save.
        if (breedRegistryCodeCheckBox.isChecked() && pigQuery.count(null) == 1) {
            String breedRegistryCode = StringUtils.nullIfBlank(((TextView) rootView.findViewById(R.id.breedRegistryCode)).getText().toString());
            SqlFilter codeFilter = androidx.lifecycle.e0_2.h("breedRegistryCode", breedRegistryCode);
            SqlFilter otherPigFilter = new SqlFilter("_id");
            otherPigFilter.negated = true;
            // The pig's own id is excluded, so keeping its current code is not reported as a
            // duplicate.
            otherPigFilter.equalToValue(((Pig) pigQuery.findFirst(pigQuery)).getId());
            QueryBuilder query = DatabaseTables.PIGS.having(new SqlFilter[]{codeFilter, otherPigFilter});

            if ((breedRegistryCode != null && query.exists())) {
                DialogUtils.showMessage(fragment.getActivityContext(), R.string.pig_correction_validate_breed_registry_code_exists);
                return;
            }
            values.put("breed_registry_code", breedRegistryCode);
        }

        if( JsonHelpers.equalsNullSafe(getFormName(), "CreatePig") ) {
            if (breedCheckBox.isChecked()) {
                long breedId = ((Spinner) rootView.findViewById(R.id.breedList)).getSelectedItemId();
                // The spinner reports Long.MIN_VALUE, the adapter view's invalid row id, when
                // nothing is selected; both that and 0 count as no breed chosen.
                if( breedId == 0L || breedId == Long.MIN_VALUE ) {
                    DialogUtils.showMessage(fragment.getActivityContext(), R.string.pig_correction_validate_breed_id);
                    return;
                }
                // The breed entity itself is stored, not its id.
                Breed breed = (Breed) DatabaseTables.BREEDS.findById(breedId);
                values.put("breed", breed);
            }

            if (penCheckBox.isChecked()) {
                if (penId == null) {
                    DialogUtils.showMessage(fragment.getActivityContext(), R.string.pig_correction_validate_pen_id);
                    return;
                }
                Pen pen = (Pen) DatabaseTables.PENS.findById(penId);
                values.put("current_pen", pen);
            }

            if (currentParityCheckBox.isChecked()) {
                TextView parityView = rootView.findViewById(R.id.parity);
                // An empty parity field clears the value as null, "3" stores 3, and text that does
                // not parse stops the save with a message.
                if (parityView.length() > 0) {
                    try {
                        values.put("current_parity", Integer.parseInt(parityView.getText().toString()));
                    } catch (NumberFormatException ignored) {
                        DialogUtils.showMessage(fragment.getActivityContext(), R.string.pig_correction_validate_parity);
                        return;
                    }
                } else {
                    values.put("current_parity", null);
                }
            }
        }

        String formName = getFormName();
        // The neuter radio maps onto the three NeuterStatus values, and a missing choice stops the
        // save.
        if( JsonHelpers.equalsNullSafe(formName, "PigAttributes") && neuterStatusCheckBox.isChecked() ) {
            int checkedId = ((RadioGroup) rootView.findViewById(R.id.neuterType)).getCheckedRadioButtonId();
            if( checkedId == R.id.neuterTypeFull ) {
                values.put("neuter_type", NeuterStatus.FULLY_NEUTERED);
            } else if (checkedId == R.id.neuterTypePartial) {
                values.put("neuter_type", NeuterStatus.PARTIALLY_NEUTERED);
            } else if( checkedId == R.id.neuterTypeNot ) {
                values.put("neuter_type", NeuterStatus.NOT_NEUTERED);
            } else {
                DialogUtils.showMessage(fragment.getActivityContext(), R.string.pig_correction_validate_neuter_type);
                return;
            }
        }

        // Selects the weights linked by "Weight" relations to the fragment's api actions, which
        // form the id set for the undo below.
        if (birthWeightEnabled.isChecked()) {
            long[] apiActionIds = fragment.getApiActionIds();
            QueryBuilder weights = DatabaseTables.WEIGHTS;
            SqlFilter weightFilter = new SqlFilter("weights", "_id");
            FieldRules relations = weights.innerJoinWhere(
                "apiActionRelations",
                androidx.lifecycle.e0_2.i("apiActionRelations", "associationType", "Weight"),
                androidx.lifecycle.e0_2.j("apiActionRelations", "associationId", "weights", "_id")
            );
            SqlFilter[] filterArray = {androidx.lifecycle.e0_2.k("apiActionRelations", "apiActionId", apiActionIds)};
            QueryBuilder relationQuery = (QueryBuilder) relations;
            ArrayList arrayList = (ArrayList) relationQuery.whereArgs;
            QueryBuilder.appendFilters(relationQuery.whereClause, arrayList, filterArray, true);
            weightFilter.in(relationQuery.select("weights", false, "_id"));
            // The births' weights are undone by a weight correction of their own, as the weight
            // list's removal undoes weights; the births themselves stay.
            PigRelationSync weightUndo = new PigRelationSync("weight", new RecordQuery(ModelFinder.ensureTable(
                    weights.having(new SqlFilter[]{weightFilter}), "weights"), 11), 7);
            weightUndo.notes = fragment.getTrimmedText(R.id.notes);
            // The undo is sent through toApiAction with the session's api token, separately from
            // the pig correction that follows.
            weightUndo.toApiAction(PenReminderKind.session.getApiToken(fragment.requireContext()), null);
        }
        // If no section was checked, or none added a value, no pig correction is sent.
        if (relationChanges.hasChanges()) {
            // One correction carries all collected values for the whole selection and is applied
            // through the fragment with its api action ids.
            ErrorCorrectionFragment.applyCorrection(fragment, fragment.getApiActionIds(), new PigRelationSync("pig", pigQuery, 5), relationChanges);
        }
        // With only the birth weight undone, the births are still marked corrected and the screen left.
        if (!relationChanges.hasChanges() && birthWeightEnabled.isChecked()) {
            fragment.markCorrected(fragment.getApiActionIds());
        }
    }

    @Override
    public final void restoreState(Bundle savedInstanceState) {
        // The adapter maps each row's name column to the single text line, and it starts with no
        // cursor until loadBreeds supplies one.
        adapter = new SimpleCursorAdapter(fragment.getContext(), android.R.layout.simple_list_item_1, null, new String[]{"name"}, new int[]{android.R.id.text1}, 0);
        // containsKey is checked because Bundle.getLong returns 0 for a missing key, which would
        // otherwise set a pen id of 0.
        if (savedInstanceState != null && savedInstanceState.containsKey("nl.leeo.extra.PEN_ID")) {
            penId = savedInstanceState.getLong("nl.leeo.extra.PEN_ID");
        }
    }

    @Override
    public final void bindView(View rootView) {
        CheckBox sexCheckBox = rootView.findViewById(R.id.sexCheckBox);
        CheckBox bornOnCheckBox = rootView.findViewById(R.id.bornOnCheckBox);
        boolean ok = sexCheckBox.isChecked() || bornOnCheckBox.isChecked();

        if (!ok) {
            // Create and attribute modes also count the registry code. Create mode then adds pen,
            // breed and parity, and attribute mode adds neuter status; for example, create mode
            // with only breed checked enables the button.
            if (JsonHelpers.containsValue(getFormName(), "CreatePig", "PigAttributes")) {
                ok = ((CheckBox) rootView.findViewById(R.id.breedRegistryCodeCheckBox)).isChecked();
                if (!ok) {
                    if (!JsonHelpers.equalsNullSafe(getFormName(), "CreatePig")) {
                        ok = ((CheckBox) rootView.findViewById(R.id.neuterStatusCheckBox)).isChecked();
                    } else {
                        CheckBox penCheckBox = rootView.findViewById(R.id.penCheckBox);
                        CheckBox breedCheckBox = rootView.findViewById(R.id.breedCheckBox);
                        CheckBox currentParityCheckBox = rootView.findViewById(R.id.currentParityCheckBox);
                        ok = penCheckBox.isChecked() || breedCheckBox.isChecked() || currentParityCheckBox.isChecked();
                    }
                }
            } else if (JsonHelpers.equalsNullSafe(getFormName(), "RegisterBirth")) {
                // Birth mode counts birth weight and registry code instead.
                CheckBox birthWeightEnabled = rootView.findViewById(R.id.birthWeightEnabled);
                CheckBox breedRegistryCodeCheckBox = rootView.findViewById(R.id.breedRegistryCodeCheckBox);
                ok = birthWeightEnabled.isChecked() || breedRegistryCodeCheckBox.isChecked();
            }
        }

        ErrorCorrectionFragment.setButtonEnabled(rootView, ok);
    }
}
