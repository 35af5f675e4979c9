package app.ui2;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.e0_2;

import app.cache.holder.DialogUtils;
import app.databinding.adapters.ActivityResultHandler;
import app.databinding.text.AppSettings;
import app.db.ModelFinder;
import app.db.FieldRules;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.sync.ErrorCorrectionAction;
import app.farm.sync.FieldChanges;
import app.farm.sync.PenMoveRecord;
import app.farm.sync.PenRecord;
import app.farm.sync.PigMoveRecord;
import app.farm.sync.PigRelationSync;
import app.farm.sync.PigUpdate;
import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;
import app.model.Observation;
import app.model.Pen;
import app.model.SyncedEntity;
import app.pig2.DatabaseTables;
import app.pig2.EntityQuery;
import app.pig2.PigQuery;
import app.pig2.PigQuery2;
import app.pig2.PigSampleQuery;
import app.pigs.FilterViewModel;
import app.pigs.SowCountsViewModel;
import app.screen.ScanBarcodeContract;
import app.ui.CalendarConstraintsSetter;
import app.ui.ClickDispatcher;
import app.ui.ObserverDispatcher;
import app.listeners.ClickListener;
import app.widgets.DateChangeHandler;

import eu.renrinex.android.widget.DateView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import eu.renrinex.android.R;

/**
 * One instance serves a single correction kind, fixed by variant at construction, and every
 * overridden method switches on it. In each switch except the one in handleActivityResult, the
 * default branch is the one that runs for variant 5.
 */
public final class PigActionPanel extends DefaultCallbacks {
    /**
     * Owning fragment. It supplies the current view, context, resources and view models, plus the
     * applyCorrection, bindCheckBoxVisibility and showConfirmDialog helpers used throughout.
     */
    public final ErrorCorrectionFragment host;
    // Selected pen or observation id; for sample corrections the barcode scan launcher.
    public Object selectedId;
    /**
     * Final, so a panel never changes kind after it is built. Values 0 to 4 have their own
     * branches, and 5, the value set by the one-argument constructor, falls into the default
     * branches.
     */
    public final int variant;

    /**
     * selectedId keeps its default null here, so pen and observation variants start with nothing
     * selected until createView, handleActivityResult or restoreState fills it.
     */
    public PigActionPanel(ErrorCorrectionFragment host, int variant) {
        this.variant = variant;
        this.host = host;
    }

    /**
     * Always builds the sample variant. selectedId starts as null and is replaced with a scanner
     * object by restoreState.
     */
    public PigActionPanel(ErrorCorrectionFragment host) {
        this.variant = 5;
        this.host = host;
        selectedId = null;
    }

    /**
     * Builds the pigObservations query for the given apiActionIds. It inner-joins
     * apiActionRelations, passing arguments that pair associationType with "PigObservation" and
     * associationId with pigObservations._id, and then restricts the relation rows to the given
     * action ids. Variant 2 uses it in createView and addSelection, and getSelectedModel uses it
     * to reach the pigs.
     */
    public static PigQuery queryPigObservations(long[] apiActionIds) {
        FieldRules joined = DatabaseTables.PIG_OBSERVATIONS.innerJoinWhere("apiActionRelations",
                e0_2.i("apiActionRelations", "associationType", "PigObservation"),
                e0_2.j("apiActionRelations", "associationId", "pigObservations", "_id"));
        SqlFilter[] filters = {e0_2.k("apiActionRelations", "apiActionId", apiActionIds)};
        QueryBuilder builder = (QueryBuilder) joined;
        ArrayList whereArgs = (ArrayList) builder.whereArgs;
        // The filter is appended into the whereClause and whereArgs of the builder that
        // innerJoinWhere returned, so that same builder is changed in place. The casts above
        // depend on innerJoinWhere returning a QueryBuilder.
        QueryBuilder.appendFilters(builder.whereClause, whereArgs, filters, true);
        FieldRules observations = ModelFinder.ensureTable(builder, "pigObservations");
        return new PigQuery(observations, 12);
    }

    /**
     * Same construction as queryPigObservations, but over pigSamples, with "PigSample" as the
     * association type argument. The sample variant's createView, addSelection and
     * getSelectedModel build on it.
     */
    public static PigSampleQuery queryPigSamples(long[] apiActionIds) {
        FieldRules joined = DatabaseTables.PIG_SAMPLES.innerJoinWhere("apiActionRelations",
                e0_2.i("apiActionRelations", "associationType", "PigSample"),
                e0_2.j("apiActionRelations", "associationId", "pigSamples", "_id"));
        SqlFilter[] filters = {e0_2.k("apiActionRelations", "apiActionId", apiActionIds)};
        QueryBuilder builder = (QueryBuilder) joined;
        ArrayList whereArgs = (ArrayList) builder.whereArgs;
        QueryBuilder.appendFilters(builder.whereClause, whereArgs, filters, true);
        FieldRules samples = ModelFinder.ensureTable(builder, "pigSamples");
        return new PigSampleQuery(samples, 0);
    }

    /**
     * Returns a pigs query for the pigs behind the given apiActionIds, and builds a new query on
     * every call. Variants 0, 1, 3 and 4 all build the same query, linking pigs straight to
     * apiActionRelations rows with association type "Pig". Variant 2 and the sample variant reach
     * pigs through observations or samples instead.
     */
    @Override
    public final PigQuery2 getSelectedModel(long[] apiActionIds) {
        switch (this.variant) {
            case 0: {
                FieldRules joined = DatabaseTables.PIGS.innerJoinWhere("apiActionRelations",
                        e0_2.i("apiActionRelations", "associationType", "Pig"),
                        e0_2.j("apiActionRelations", "associationId", "pigs", "_id"));
                SqlFilter[] filters = {e0_2.k("apiActionRelations", "apiActionId", apiActionIds)};
                QueryBuilder builder = (QueryBuilder) joined;
                ArrayList whereArgs = (ArrayList) builder.whereArgs;
                QueryBuilder.appendFilters(builder.whereClause, whereArgs, filters, true);
                return new PigQuery2(ModelFinder.ensureTable(builder, "pigs"), 0);
            }
            case 1: {
                FieldRules joined = DatabaseTables.PIGS.innerJoinWhere("apiActionRelations",
                        e0_2.i("apiActionRelations", "associationType", "Pig"),
                        e0_2.j("apiActionRelations", "associationId", "pigs", "_id"));
                SqlFilter[] filters = {e0_2.k("apiActionRelations", "apiActionId", apiActionIds)};
                QueryBuilder builder = (QueryBuilder) joined;
                ArrayList whereArgs = (ArrayList) builder.whereArgs;
                QueryBuilder.appendFilters(builder.whereClause, whereArgs, filters, true);
                return new PigQuery2(ModelFinder.ensureTable(builder, "pigs"), 0);
            }
            case 2: {
                // For variant 2 the relations point at observations, not pigs, so pigs are joined
                // on pigObservations.pigId from the observation query.
                FieldRules pigs = ModelFinder.ensureTable(queryPigObservations(apiActionIds)
                        .innerJoinWhere("pigs", e0_2.j("pigObservations", "pigId", "pigs", "_id")), "pigs");
                return new PigQuery2(pigs, 0);
            }
            case 3: {
                FieldRules joined = DatabaseTables.PIGS.innerJoinWhere("apiActionRelations",
                        e0_2.i("apiActionRelations", "associationType", "Pig"),
                        e0_2.j("apiActionRelations", "associationId", "pigs", "_id"));
                SqlFilter[] filters = {e0_2.k("apiActionRelations", "apiActionId", apiActionIds)};
                QueryBuilder builder = (QueryBuilder) joined;
                ArrayList whereArgs = (ArrayList) builder.whereArgs;
                QueryBuilder.appendFilters(builder.whereClause, whereArgs, filters, true);
                return new PigQuery2(ModelFinder.ensureTable(builder, "pigs"), 0);
            }
            case 4: {
                FieldRules joined = DatabaseTables.PIGS.innerJoinWhere("apiActionRelations",
                        e0_2.i("apiActionRelations", "associationType", "Pig"),
                        e0_2.j("apiActionRelations", "associationId", "pigs", "_id"));
                SqlFilter[] filters = {e0_2.k("apiActionRelations", "apiActionId", apiActionIds)};
                QueryBuilder builder = (QueryBuilder) joined;
                ArrayList whereArgs = (ArrayList) builder.whereArgs;
                QueryBuilder.appendFilters(builder.whereClause, whereArgs, filters, true);
                return new PigQuery2(ModelFinder.ensureTable(builder, "pigs"), 0);
            }
            default: {
                // Sample variant: pigs are joined so that pigs._id equals pigSamples.pigId,
                // starting from the sample rows linked to the actions.
                FieldRules pigs = ModelFinder.ensureTable(
                        queryPigSamples(apiActionIds).innerJoinEq("pigs", "_id", "pigSamples", "pigId"), "pigs");
                return new PigQuery2(pigs, 0);
            }
        }
    }

    /**
     * Puts a scanned barcode into the sample panel's barcode text view. handleActivityResult calls
     * it with the zxing scan contents for variant 5. Nothing happens once the fragment has no
     * view.
     */
    public void applyBarcode(String barcode) {
        ErrorCorrectionFragment host = this.host;
        View view = host.getView();
        if (view == null) {
            return;
        }
        // A barcode already held by a pig sample created after JsonHelpers.startOfPreviousMonth()
        // is refused. The message is shown and the text view keeps its previous barcode, so
        // bindView and addSelection never see the duplicate.
        if (DatabaseTables.PIG_SAMPLES.whereCreatedAfter(JsonHelpers.startOfPreviousMonth()).having(new SqlFilter[]{e0_2.h("barcode", barcode)}).exists()) {
            DialogUtils.showMessage(host.requireContext(), R.string.click_4);
            return;
        }
        ((TextView) view.findViewById(2131296476)).setText(barcode);
    }

    /**
     * Recomputes whether the panel's button is enabled from selectedId and the current checkbox
     * states, then passes the result to ErrorCorrectionFragment.setButtonEnabled.
     * handleActivityResult calls it again after a pen is picked, so the button follows the new
     * selection.
     */
    @Override
    public final void bindView(View view) {
        boolean penSelected;
        switch (this.variant) {
            // Pen variants enable the button exactly when a pen id is held. The id is not checked
            // against the pens table here.
            case 0:
                if (((Long) this.selectedId) == null) {
                    penSelected = false;
                } else {
                    penSelected = true;
                }
                ErrorCorrectionFragment.setButtonEnabled(view, penSelected);
                return;
            case 1:
                if (((Long) this.selectedId) == null) {
                    penSelected = false;
                } else {
                    penSelected = true;
                }
                ErrorCorrectionFragment.setButtonEnabled(view, penSelected);
                return;
            case 2:
                // Enabled when an observation id is held or the remark view holds any text.
                // Whitespace-only text counts here, while addSelection later reads the same text
                // with nullIfBlank.
                TextView remarkTextView = (TextView) view.findViewById(2131298120);
                if (((Long) this.selectedId) == null && remarkTextView.getText().length() <= 0) {
                    penSelected = false;
                } else {
                    penSelected = true;
                }
                ErrorCorrectionFragment.setButtonEnabled(view, penSelected);
                return;
            case 3:
                // Death report: the death-type box only counts while an observation id is held,
                // but the date box or the remark box counts by being checked alone. For example,
                // death type checked with selectedId null and the other two unchecked gives false;
                // checking the remark box as well gives true.
                boolean deathTypeChecked = ((CheckBox) view.findViewById(2131296629)).isChecked();
                boolean deathDateChecked = ((CheckBox) view.findViewById(2131296621)).isChecked();
                boolean remarkChecked = ((CheckBox) view.findViewById(2131296635)).isChecked();
                penSelected = (deathTypeChecked && ((Long) this.selectedId) != null) || deathDateChecked || remarkChecked;
                ErrorCorrectionFragment.setButtonEnabled(view, penSelected);
                return;
            case 4:
                // Weaning: enabled when either the move box or the undo-weight box is checked. A
                // move without a pen is refused later in addSelection, not here.
                boolean moveChecked = ((CheckBox) view.findViewById(2131296632)).isChecked();
                boolean undoWeaningWeight = ((CheckBox) view.findViewById(2131298142)).isChecked();
                penSelected = moveChecked || undoWeaningWeight;
                ErrorCorrectionFragment.setButtonEnabled(view, penSelected);
                return;
            default:
                // Sample variant: a checked type box needs a chosen radio button (-1 means none),
                // a checked barcode box needs non-blank barcode text, and at least one of the
                // three boxes must be checked.
                boolean sampleTypeChecked = ((CheckBox) view.findViewById(2131296639)).isChecked();
                boolean sampleBarcodeChecked = ((CheckBox) view.findViewById(2131296613)).isChecked();
                boolean sampleRemarkChecked = ((CheckBox) view.findViewById(2131296635)).isChecked();
                RadioGroup typeRadioGroup = (RadioGroup) view.findViewById(2131298407);
                penSelected = false;
                // Trace: with type checked and no radio chosen, the outer test fails and the
                // button stays disabled even if the remark box is checked. With only the barcode
                // box checked and the text "  ", the inner test fails, so the button is also
                // disabled.
                if (!sampleTypeChecked || typeRadioGroup.getCheckedRadioButtonId() != -1) {
                    String barcode = ((TextView) view.findViewById(2131296476)).getText().toString();
                    if (!sampleBarcodeChecked || !StringUtils.isBlank(barcode)) {
                        if (sampleTypeChecked || sampleBarcodeChecked || sampleRemarkChecked) {
                            penSelected = true;
                        }
                    }
                }
                ErrorCorrectionFragment.setButtonEnabled(view, penSelected);
                return;
        }
    }

    /**
     * Returns true when this panel consumed the result and false otherwise. Variants 2 and 3, and
     * any variant above 5, defer to DefaultCallbacks.
     */
    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        Pen pen;
        boolean z = true;
        switch (this.variant) {
            case 0:
                // Pen variants consume request code 1001 whether or not the pick succeeded. Only
                // resultCode -1 (Activity.RESULT_OK) changes the selection.
                if (requestCode != 1001) {
                    z = false;
                } else {
                    if (resultCode == -1) {
                        // getLongExtra falls back to 0 when the extra is absent, so after an OK
                        // result selectedId is never null. bindView will then enable the button
                        // even when the lookup below finds no pen.
                        this.selectedId = Long.valueOf(data.getLongExtra("nl.leeo.extra.PEN_ID", 0L));
                        ErrorCorrectionFragment fragment = this.host;
                        View view = fragment.getView();
                        // If the fragment has no view when the result arrives, only selectedId is
                        // updated and the button label is left alone.
                        if (view != null) {
                            Button penButton = (Button) view.findViewById(2131298398);
                            Long l = (Long) this.selectedId;
                            if (l == null) {
                                pen = null;
                            } else {
                                pen = (Pen) DatabaseTables.PENS.findById(l);
                            }
                            // Variant 0 labels the button with getTitle(context), while variants 1
                            // and 4 use getName(). A pen that is not found gives a null label.
                            penButton.setText(pen != null ? pen.getTitle(fragment.getContext()) : null);
                            bindView(view);
                        }
                    }
                }
                return z;
            case 1:
                if (requestCode != 1001) {
                    z = false;
                } else {
                    if (resultCode == -1) {
                        this.selectedId = Long.valueOf(data.getLongExtra("nl.leeo.extra.PEN_ID", 0L));
                        ErrorCorrectionFragment errorCorrectionFragment = this.host;
                        View view = errorCorrectionFragment.getView();
                        if (view != null) {
                            Button penButton = (Button) view.findViewById(2131298398);
                            Long l = (Long) this.selectedId;
                            if (l == null) {
                                pen = null;
                            } else {
                                pen = (Pen) DatabaseTables.PENS.findById(l);
                            }
                            // Same flow as variant 0, with the pen's name as the button label.
                            penButton.setText(pen == null ? null : pen.getName());
                            bindView(view);
                        }
                    }
                }
                return z;
            case 2:
                return super.handleActivityResult(requestCode, resultCode, data);
            case 3:
                return super.handleActivityResult(requestCode, resultCode, data);
            case 4:
                if (requestCode != 1001) {
                    z = false;
                } else {
                    if (resultCode == -1) {
                        this.selectedId = Long.valueOf(data.getLongExtra("nl.leeo.extra.PEN_ID", 0L));
                        ErrorCorrectionFragment errorCorrectionFragment2 = this.host;
                        View view2 = errorCorrectionFragment2.getView();
                        if (view2 != null) {
                            // The weaning layout keeps its pen button under a different id from
                            // the layout of the pen variants.
                            Button penButton2 = (Button) view2.findViewById(2131297798);
                            Long l2 = (Long) this.selectedId;
                            if (l2 == null) {
                                pen = null;
                            } else {
                                pen = (Pen) DatabaseTables.PENS.findById(l2);
                            }
                            penButton2.setText(pen == null ? null : pen.getName());
                            bindView(view2);
                        }
                    }
                }
                return z;
            case 5:
                // Consumes only request code 49374, and only while the host's barcodeType is
                // "PigSample". It then returns true even if the scan was cancelled. On OK,
                // IntentIntegrator.parseActivityResult turns the intent into an IntentResult, and
                // its contents go to applyBarcode.
                if (requestCode == 49374 && JsonHelpers.equalsNullSafe(this.host.barcodeType, "PigSample")) {
                    if (resultCode == -1) {
                        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                        if (scanResult != null) {
                            applyBarcode(scanResult.getContents());
                        }
                    }
                    z = true;
                } else {
                    z = false;
                }
                return z;
            default:
                return super.handleActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Applies the panel's edits to the selected apiActionIds. Each branch collects the checked
     * fields into a FieldChanges map and passes it to ErrorCorrectionFragment.applyCorrection,
     * together with an action name and a query for the affected records. A failed check shows a
     * message and returns before anything is applied.
     */
    @Override
    public final void addSelection(long[] apiActionIds) {
        ErrorCorrectionFragment errorCorrectionFragment = this.host;
        switch (this.variant) {
            case 0:
                // Nothing is done while the fragment has no view. Variant 1 below skips this test
                // because it reads only selectedId, not widgets.
                if (errorCorrectionFragment.getView() != null) {
                    Long l = (Long) this.selectedId;
                    if (l == null) {
                        DialogUtils.showMessage(errorCorrectionFragment.getContext(), R.string.pig_action_panel_add_selection);
                    } else {
                        SyncedEntity pen = (Pen) DatabaseTables.PENS.findById(l);
                        // The pen loaded from the held id is stored under "pen" and sent with the
                        // "mark_as_breeding_pig" action over the pigs from getSelectedModel.
                        FieldChanges penMoveRecord = new PenMoveRecord(0);
                        penMoveRecord.fields.put("pen", pen);
                        PigQuery2 pigs = getSelectedModel(apiActionIds);
                        ErrorCorrectionFragment.applyCorrection(errorCorrectionFragment, apiActionIds, new ErrorCorrectionAction("mark_as_breeding_pig", pigs, 1), penMoveRecord);
                        // After the correction, the local apiActionRelations rows are repointed to
                        // the chosen pen. The rows changed are those of association type "Pen"
                        // whose type is "to" or null and whose apiActionId is one of the given
                        // ids; each gets the pen's id and sync id.
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("associationId", (Long) this.selectedId);
                        contentValues.put("associationSyncId", pen.getSyncId());
                        QueryBuilder relations = new QueryBuilder();
                        SqlFilter typeFilter = e0_2.h("associationType", "Pen");
                        SqlFilter directionFilter = e0_2.h("type", "to");
                        SqlFilter noDirectionFilter = new SqlFilter("type");
                        noDirectionFilter.isNull();
                        // The null alternative is joined to the "to" test with or(), so relation
                        // rows stored without a type are repointed as well. Without it they would
                        // keep the old pen.
                        directionFilter.or(noDirectionFilter);
                        SqlFilter actionFilter = new SqlFilter("apiActionId");
                        actionFilter.inValues(apiActionIds);
                        SqlFilter[] filters = {typeFilter, directionFilter, actionFilter};
                        ArrayList whereArgs = (ArrayList) relations.whereArgs;
                        QueryBuilder.appendFilters((StringBuilder) relations.whereClause, whereArgs, filters, true);
                        relations.ensureTable("apiActionRelations");
                        // updateRows writes associationId and associationSyncId into every row
                        // that the three filters match.
                        new EntityQuery(relations, 4).updateRows(contentValues);
                    }
                }
                return;
            case 1: {
                Pen pen2 = null;
                Long l = (Long) this.selectedId;
                if (l != null) {
                    pen2 = (Pen) DatabaseTables.PENS.findById(l);
                }
                // The test is on the loaded pen, so a missing id and an id with no pen row both
                // lead to the same message.
                if (pen2 == null) {
                    DialogUtils.showMessage(errorCorrectionFragment.getContext(), R.string.pig_action_panel_add_selection);
                } else {
                    // Sent as the "movement" action with a PenRecord. The relation rows are then
                    // repointed as in variant 0, but associationId comes from pen2.getId() rather
                    // than selectedId.
                    FieldChanges penRecord = new PenRecord(0);
                    penRecord.fields.put("pen", pen2);
                    PigQuery2 pigs = getSelectedModel(apiActionIds);
                    ErrorCorrectionFragment.applyCorrection(errorCorrectionFragment, apiActionIds, new ErrorCorrectionAction("movement", pigs, 2), penRecord);
                    ContentValues contentValues2 = new ContentValues();
                    contentValues2.put("associationId", pen2.getId());
                    contentValues2.put("associationSyncId", pen2.getSyncId());
                    QueryBuilder relations = new QueryBuilder();
                    SqlFilter typeFilter = e0_2.h("associationType", "Pen");
                    SqlFilter directionFilter = e0_2.h("type", "to");
                    SqlFilter noDirectionFilter = new SqlFilter("type");
                    noDirectionFilter.isNull();
                    directionFilter.or(noDirectionFilter);
                    SqlFilter actionFilter = new SqlFilter("apiActionId");
                    actionFilter.inValues(apiActionIds);
                    SqlFilter[] filters = {typeFilter, directionFilter, actionFilter};
                    ArrayList whereArgs = (ArrayList) relations.whereArgs;
                    QueryBuilder.appendFilters((StringBuilder) relations.whereClause, whereArgs, filters, true);
                    relations.ensureTable("apiActionRelations");
                    new EntityQuery(relations, 4).updateRows(contentValues2);
                }
                return;
            }
            case 2: {
                View rootView = errorCorrectionFragment.getView();
                if (rootView != null) {
                    // Builds a PigUpdate from the observation and remark boxes. An unchecked box
                    // leaves its key out of fields, and applyCorrection runs only when
                    // hasChanges() reports a change.
                    PigUpdate pigUpdate = new PigUpdate(2);
                    boolean observationChecked = ((CheckBox) rootView.findViewById(2131296629)).isChecked();
                    HashMap fields = pigUpdate.fields;
                    if (observationChecked) {
                        Long l = (Long) this.selectedId;
                        // With the box checked but no observation chosen, "observation" is stored
                        // as null, not left out.
                        fields.put("observation", l != null ? (Observation) DatabaseTables.EMPTY_TABLE.findById(l.longValue()) : null);
                    }
                    if (((CheckBox) rootView.findViewById(2131296635)).isChecked()) {
                        // A blank remark becomes null. The update is refused only when the remark
                        // and the observation id are both empty, so a blank remark with an
                        // observation selected is stored as null.
                        String remark = StringUtils.nullIfBlank(((TextView) rootView.findViewById(2131298120)).getText().toString());
                        if (remark == null && ((Long) this.selectedId) == null) {
                            DialogUtils.showMessage(errorCorrectionFragment.getContext(), R.string.pig_action_panel);
                            return;
                        }
                        fields.put("remark", remark);
                    }
                    if (pigUpdate.hasChanges()) {
                        PigQuery observations = queryPigObservations(apiActionIds);
                        // Unlike the pen variants, the record query passed along is the
                        // observation query itself, under the "registered_observation" action.
                        ErrorCorrectionFragment.applyCorrection(errorCorrectionFragment, apiActionIds, new PigRelationSync("registered_observation", observations, 4), pigUpdate);
                    }
                }
                return;
            }
            case 3: {
                View rootView2 = errorCorrectionFragment.getView();
                if (rootView2 != null) {
                    PigUpdate pigUpdate2 = new PigUpdate(0);
                    // A checked date box with an empty DateView stops the whole update with a
                    // message, even when the other boxes hold valid input.
                    boolean diedOnChecked = ((CheckBox) rootView2.findViewById(2131296621)).isChecked();
                    HashMap fields = pigUpdate2.fields;
                    if (diedOnChecked) {
                        Date date = ((DateView) rootView2.findViewById(2131296923)).getDate();
                        if (date == null) {
                            DialogUtils.showMessage(errorCorrectionFragment.getContext(), R.string.pig_action_panel_3);
                            return;
                        }
                        fields.put("died_on", date);
                    }
                    if (((CheckBox) rootView2.findViewById(2131296629)).isChecked()) {
                        // Only the two known radio ids set death_type. With neither chosen, no
                        // death_type key is added, but death_observation below is still written.
                        int checkedRadioButtonId = ((RadioGroup) rootView2.findViewById(2131296888)).getCheckedRadioButtonId();
                        if (checkedRadioButtonId == 2131296885) {
                            fields.put("death_type", "natural");
                        } else if (checkedRadioButtonId == 2131296883) {
                            fields.put("death_type", "euthanized");
                        }
                        Long l = (Long) this.selectedId;
                        // Whenever the death-type box is checked, death_observation is written, as
                        // null when no observation id is held.
                        fields.put("death_observation", l == null ? null : (Observation) DatabaseTables.EMPTY_TABLE.findById(l.longValue()));
                    }
                    if (((CheckBox) rootView2.findViewById(2131296635)).isChecked()) {
                        String remark2 = StringUtils.nullIfBlank(((TextView) rootView2.findViewById(R.id.deathRemarkTextView)).getText().toString());
                        // Same empty-remark rule as variant 2: a blank remark is refused only when
                        // no observation id is held either.
                        if (remark2 == null && ((Long) this.selectedId) == null) {
                            DialogUtils.showMessage(errorCorrectionFragment.getContext(), R.string.pig_action_panel);
                            return;
                        }
                        fields.put("death_remark", remark2 != null && !StringsKt.isBlank(remark2) ? remark2 : null);
                    }
                    if (pigUpdate2.hasChanges()) {
                        PigQuery2 pigs = getSelectedModel(apiActionIds);
                        // Sent as the "death_report" action over the selected pigs, and only when
                        // hasChanges() reports something to send.
                        ErrorCorrectionFragment.applyCorrection(errorCorrectionFragment, apiActionIds, new PigRelationSync("death_report", pigs, 1), pigUpdate2);
                    }
                }
                return;
            }
            case 4: {
                View rootView3 = errorCorrectionFragment.getView();
                if (rootView3 != null) {
                    PigMoveRecord pigMoveRecord = new PigMoveRecord(0);
                    boolean moveChecked = ((CheckBox) rootView3.findViewById(2131296632)).isChecked();
                    HashMap fields = pigMoveRecord.fields;
                    if (moveChecked) {
                        Long l = (Long) this.selectedId;
                        // A checked move box needs a held pen id. Without one, the message is
                        // shown and nothing is sent, including a requested weight undo.
                        if (l == null) {
                            DialogUtils.showMessage(errorCorrectionFragment.getContext(), R.string.pig_action_panel_add_selection);
                            return;
                        }
                        Pen pen = (Pen) DatabaseTables.PENS.findById(l);
                        fields.put("pen", pen);
                    }
                    if (((CheckBox) rootView3.findViewById(2131298142)).isChecked()) {
                        // undo_weight is only ever stored as TRUE; an unchecked box leaves the key
                        // out.
                        fields.put("undo_weight", Boolean.TRUE);
                    }
                    if (pigMoveRecord.hasChanges()) {
                        PigQuery2 pigs = getSelectedModel(apiActionIds);
                        ErrorCorrectionFragment.applyCorrection(errorCorrectionFragment, apiActionIds, new ErrorCorrectionAction("wean", pigs, 4), pigMoveRecord);
                        // The relation rows are repointed only when a pen was part of this change,
                        // and only after applyCorrection. The sync id comes from the pen read back
                        // from the record, and associationId comes from selectedId.
                        if (fields.containsKey("pen")) {
                            SyncedEntity pen3 = pigMoveRecord.getPen();
                            ContentValues contentValues3 = new ContentValues();
                            contentValues3.put("associationId", (Long) this.selectedId);
                            contentValues3.put("associationSyncId", pen3.getSyncId());
                            QueryBuilder relations = new QueryBuilder();
                            SqlFilter typeFilter = e0_2.h("associationType", "Pen");
                            SqlFilter directionFilter = e0_2.h("type", "to");
                            SqlFilter noDirectionFilter = new SqlFilter("type");
                            noDirectionFilter.isNull();
                            directionFilter.or(noDirectionFilter);
                            SqlFilter actionFilter = new SqlFilter("apiActionId");
                            actionFilter.inValues(apiActionIds);
                            SqlFilter[] filters = {typeFilter, directionFilter, actionFilter};
                            ArrayList whereArgs = (ArrayList) relations.whereArgs;
                            QueryBuilder.appendFilters((StringBuilder) relations.whereClause, whereArgs, filters, true);
                            relations.ensureTable("apiActionRelations");
                            new EntityQuery(relations, 4).updateRows(contentValues3);
                        }
                    }
                }
                return;
            }
            default: {
                View rootView4 = errorCorrectionFragment.getView();
                if (rootView4 != null) {
                    // Collects type, barcode and remark for the linked pig samples.
                    PigUpdate pigUpdate4 = new PigUpdate(3);
                    boolean sampleTypeChecked = ((CheckBox) rootView4.findViewById(2131296639)).isChecked();
                    HashMap fields = pigUpdate4.fields;
                    if (sampleTypeChecked) {
                        // A checked type box must map to one of four radio ids. Any other id,
                        // including -1 when none is chosen, shows a dialog and aborts the whole
                        // update.
                        int checkedRadioButtonId2 = ((RadioGroup) rootView4.findViewById(2131298407)).getCheckedRadioButtonId();
                        if (checkedRadioButtonId2 == 2131298227) {
                            fields.put("type", "tissue");
                        } else if (checkedRadioButtonId2 == 2131298224) {
                            fields.put("type", "blood");
                        } else if (checkedRadioButtonId2 == 2131298226) {
                            fields.put("type", "hair");
                        } else {
                            if (checkedRadioButtonId2 != 2131298225) {
                                DialogUtils.showMessageDialog(errorCorrectionFragment.requireContext(), R.string.pig_action_panel_2, 0, null);
                                return;
                            }
                            fields.put("type", "feces");
                        }
                    }
                    CompoundButton barcodeCheckBox = (CheckBox) rootView4.findViewById(2131296613);
                    // Barcode edits apply only when exactly one action is selected, which matches
                    // createView, where the barcode box is disabled and unchecked for larger
                    // selections.
                    if (apiActionIds.length == 1 && barcodeCheckBox.isChecked()) {
                        TextView barcodeView = (TextView) rootView4.findViewById(2131296476);
                        if (StringUtils.isBlank(barcodeView.getText().toString())) {
                            DialogUtils.showMessageDialog(errorCorrectionFragment.requireContext(), R.string.click_5, 0, null);
                            return;
                        } else {
                            // Same duplicate test as applyBarcode, repeated here because the text
                            // view can still be edited after a scan. A matching recent pig sample
                            // aborts with a dialog.
                            QueryBuilder recentSamples = DatabaseTables.PIG_SAMPLES.whereCreatedAfter(JsonHelpers.startOfPreviousMonth());
                            SqlFilter barcodeFilter = new SqlFilter("barcode");
                            barcodeFilter.equalToValue(barcodeView.getText().toString());
                            if (recentSamples.having(new SqlFilter[]{barcodeFilter}).exists()) {
                                DialogUtils.showMessageDialog(errorCorrectionFragment.requireContext(), R.string.click_4, 0, null);
                                return;
                            }
                        }
                        String barcode = barcodeView.getText().toString();
                        fields.put("barcode", barcode);
                    }
                    if (((CheckBox) rootView4.findViewById(2131296635)).isChecked()) {
                        // The remark is trimmed and then passed through nullIfBlank, so a remark
                        // of spaces is stored as null.
                        fields.put("remark", StringUtils.nullIfBlank(((TextView) rootView4.findViewById(2131298120)).getText().toString().trim()));
                    }
                    PigSampleQuery samples = queryPigSamples(apiActionIds);
                    // No hasChanges() test comes before this call, so the "pig_sample" action is
                    // applied with whatever the fields hold.
                    ErrorCorrectionFragment.applyCorrection(errorCorrectionFragment, apiActionIds, new PigRelationSync("pig_sample", samples, 6), pigUpdate4);
                }
                return;
            }
        }
    }

    /**
     * Inflates the layout for this variant and fills in the widgets that the selection decides. A
     * field is prefilled from plucked values only when the plucked array has exactly one element.
     */
    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, long[] selection) {
        final long[] jArr = selection;
        ErrorCorrectionFragment host = this.host;
        switch (this.variant) {
            case 0: {
                View v = inflater.inflate(2131493029, container, false);
                View penButton = (Button) v.findViewById(2131298398);
                // The sexes plucked from the selected pigs are captured when the view is built and
                // handed to the pen button's click handler together with this panel.
                String[] sexes = getSelectedModel(jArr).copy().pluckStrings("sex");
                penButton.setOnClickListener(new ClickDispatcher(this, 8, sexes));
                return v;
            }
            case 1: {
                View v2 = inflater.inflate(2131493029, container, false);
                Button penButton = (Button) v2.findViewById(2131298398);
                // Variant 1 labels the button from the pen id already held in selectedId, so a
                // held selection shows at once. Variant 0 leaves its label for
                // handleActivityResult.
                Long l = (Long) this.selectedId;
                Pen pen;
                if (l == null) {
                    pen = null;
                } else {
                    pen = (Pen) DatabaseTables.PENS.findById(l);
                }
                penButton.setText(pen == null ? null : pen.getName());
                penButton.setOnClickListener(new DispatchingClickListener(0, this));
                return v2;
            }
            case 2: {
                PigQuery pigQuery = queryPigObservations(jArr);
                View observationView = inflater.inflate(2131493031, container, false);
                CheckBox observationCheckBox = (CheckBox) observationView.findViewById(2131296629);
                Button observationButton = (Button) observationView.findViewById(2131298397);
                Long[] observationIds = pigQuery.copy().pluckLongs("observationId");
                // One plucked id that is non-null becomes selectedId, replacing any earlier value,
                // and names the button. A single null id shows one fixed label. Any other count,
                // zero or several, shows another.
                if (observationIds.length == 1) {
                    Long observationId = observationIds[0];
                    if (observationId != null) {
                        this.selectedId = observationId;
                        observationButton.setText(((Observation) DatabaseTables.EMPTY_TABLE.findById(observationId.longValue())).getName());
                    } else {
                        observationButton.setText(2131887509);
                    }
                } else {
                    observationButton.setText(2131888294);
                }
                host.bindCheckBoxVisibility(observationCheckBox, null, observationButton);
                CheckBox remarkCheckbox = (CheckBox) observationView.findViewById(2131296635);
                TextView remarkTextView = (TextView) observationView.findViewById(2131298120);
                String[] remarks = pigQuery.copy().pluckStrings("remark");
                // The remark is prefilled only when exactly one value is plucked; otherwise the
                // view keeps its layout default.
                if (remarks.length == 1) {
                    remarkTextView.setText(remarks[0]);
                }
                host.bindCheckBoxVisibility(remarkCheckbox, null, remarkTextView);
                observationButton.setOnClickListener(new DispatchingClickListener(1, this));
                ((FilterViewModel) host.getViewModelProvider().get(Reflection.getOrCreateKotlinClass(FilterViewModel.class))).messages.setValue(getSelectedModel(jArr));
                SowCountsViewModel sowCountsViewModel = (SowCountsViewModel) host.getViewModelProvider().get(Reflection.getOrCreateKotlinClass(SowCountsViewModel.class));
                sowCountsViewModel.requestKey.setValue("registerObservations");
                sowCountsViewModel.result.observe(host.getViewLifecycleOwner(), new ObserverDispatcher(this, 2, observationButton));
                return observationView;
            }
            case 3: {
                PigQuery2 pigQuery2 = getSelectedModel(jArr);
                View deathView = inflater.inflate(2131493026, container, false);
                CheckBox dateCheckbox = (CheckBox) deathView.findViewById(2131296621);
                DateView dateView = (DateView) deathView.findViewById(2131296923);
                dateView.setShowPickerListener(new CalendarConstraintsSetter(host.getChildFragmentManager(), 5));
                // One non-null diedOn date is shown, and setNullEnabled(false) stops it from being
                // cleared. Otherwise the view starts empty and gets a DateChangeHandler instead.
                Date[] dates = pigQuery2.copy().pluckDates("pigs", "diedOn");
                if (dates.length != 1 || dates[0] == null) {
                    dateView.setOnDateChangeListener(new DateChangeHandler(7));
                } else {
                    dateView.setDate(dates[0]);
                    dateView.setNullEnabled(false);
                }
                host.bindCheckBoxVisibility(dateCheckbox, null, dateView);
                CheckBox deathCheckbox = (CheckBox) deathView.findViewById(2131296629);
                RadioGroup deathTypeRadioGroup = (RadioGroup) deathView.findViewById(2131296888);
                String[] deathTypes = pigQuery2.copy().pluckStringsOf("pigs", "deathType");
                // The stored death types "natural" and "other" both check the same radio button,
                // which addSelection maps back to "natural" if the death-type box is submitted.
                // Any other value is reported through JsonHelpers.reportException without
                // throwing, and no button is checked.
                if (deathTypes.length == 1) {
                    String str = deathTypes[0];
                    if (str != null) {
                        switch (str) {
                            case "natural":
                            case "other":
                                deathTypeRadioGroup.check(2131296885);
                                break;
                            case "euthanized":
                                deathTypeRadioGroup.check(2131296883);
                                break;
                            default:
                                JsonHelpers.reportException(new IllegalArgumentException("Invalid death type: " + deathTypes[0]), true);
                                break;
                        }
                    }
                }
                Button deathObservationButton = (Button) deathView.findViewById(2131298397);
                Long[] deathObservationIds = pigQuery2.copy().pluckLongs("deathObservationId");
                // Same single-id rule as variant 2, applied to the pigs' deathObservationId.
                if (deathObservationIds.length == 1) {
                    Long deathObservationId = deathObservationIds[0];
                    if (deathObservationId != null) {
                        this.selectedId = deathObservationId;
                        deathObservationButton.setText(((Observation) DatabaseTables.EMPTY_TABLE.findById(deathObservationId.longValue())).getName());
                    } else {
                        deathObservationButton.setText(2131887509);
                    }
                } else {
                    deathObservationButton.setText(2131888294);
                }
                // The death-type checkbox is bound to the radio group, the observation button and
                // two more views together.
                host.bindCheckBoxVisibility(deathCheckbox, null, deathTypeRadioGroup, deathObservationButton, deathView.findViewById(2131298880), deathView.findViewById(2131297714));
                CheckBox remarkCheckbox2 = (CheckBox) deathView.findViewById(2131296635);
                TextView deathRemarkTextView = (TextView) deathView.findViewById(2131296887);
                String[] deathRemarks = pigQuery2.copy().pluckStringsOf("pigs", "deathRemark");
                if (deathRemarks.length == 1) {
                    deathRemarkTextView.setText(deathRemarks[0]);
                }
                host.bindCheckBoxVisibility(remarkCheckbox2, null, deathRemarkTextView);
                // Both view models are fetched from the host's provider. The observation button's
                // listener receives the radio group and the count model, and count results are
                // observed for the same button.
                SowCountsViewModel countModel = (SowCountsViewModel) host.getViewModelProvider().get(Reflection.getOrCreateKotlinClass(SowCountsViewModel.class));
                FilterViewModel filterModel = (FilterViewModel) host.getViewModelProvider().get(Reflection.getOrCreateKotlinClass(FilterViewModel.class));
                filterModel.messages.setValue(pigQuery2);
                deathObservationButton.setOnClickListener(new ActionClickListener6(this, deathTypeRadioGroup, countModel, 1));
                countModel.result.observe(host.getViewLifecycleOwner(), new ObserverDispatcher(this, 3, deathObservationButton));
                return deathView;
            }
            case 4: {
                View weaningView = inflater.inflate(2131493035, container, false);
                CheckBox movingCheckBox = (CheckBox) weaningView.findViewById(2131296632);
                View weaningPenButton = weaningView.findViewById(2131297798);
                // The pen button opens the pen picker whose result handleActivityResult reads
                // under request code 1001 for variant 4.
                weaningPenButton.setOnClickListener(new DispatchingClickListener(2, this));
                host.bindCheckBoxVisibility(movingCheckBox, null, weaningPenButton);
                CheckBox weaningCheckBox = (CheckBox) weaningView.findViewById(2131298142);
                // The undo-weight box is offered only when some selected pig has a weaning weight.
                // The query joins weaning weights, and the filter on weaningWeight._id is negated
                // before isNull() is applied.
                QueryBuilder weighedPigs = getSelectedModel(jArr).withWeaningWeight();
                SqlFilter hasWeaningWeight = new SqlFilter("weaningWeight", "_id");
                hasWeaningWeight.negated = true;
                hasWeaningWeight.isNull();
                if (weighedPigs.having(new SqlFilter[]{hasWeaningWeight}).exists()) {
                    host.bindCheckBoxVisibility(weaningCheckBox, null);
                } else {
                    // When no pig qualifies, the box is hidden with visibility 8 (GONE) and is not
                    // bound to anything.
                    weaningCheckBox.setVisibility(8);
                }
                return weaningView;
            }
            default: {
                View sampleView = inflater.inflate(2131493033, container, false);
                PigSampleQuery pigSampleQuery = queryPigSamples(jArr);
                CheckBox typeCheckbox = (CheckBox) sampleView.findViewById(2131296639);
                RadioGroup typeRadioGroup = (RadioGroup) sampleView.findViewById(2131298407);
                // The listener is set before the preselection below. Calls to RadioGroup.check()
                // also fire OnCheckedChangeListener, so it runs for the prefilled type too.
                typeRadioGroup.setOnCheckedChangeListener(new CheckedChangeHandler2(1, this));
                String[] sampleTypes = pigSampleQuery.copy().pluckStringsOf("pigSamples", "type");
                if (sampleTypes.length == 1) {
                    String str2 = sampleTypes[0];
                    if (str2 != null) {
                        // Sample types map one to one onto four radio buttons, the same ids that
                        // addSelection maps back to strings. An unimplemented type is reported and
                        // leaves the group unchecked.
                        switch (str2) {
                            case "blood":
                                typeRadioGroup.check(2131298224);
                                break;
                            case "tissue":
                                typeRadioGroup.check(2131298227);
                                break;
                            case "hair":
                                typeRadioGroup.check(2131298226);
                                break;
                            case "feces":
                                typeRadioGroup.check(2131298225);
                                break;
                            default:
                                JsonHelpers.reportException(new IllegalArgumentException("Sample type not implemented: " + sampleTypes[0]).fillInStackTrace(), true);
                                break;
                        }
                    }
                }
                host.bindCheckBoxVisibility(typeCheckbox, null, typeRadioGroup);
                CheckBox barcodeCheckbox = (CheckBox) sampleView.findViewById(2131296613);
                TextView barcodeTextView = (TextView) sampleView.findViewById(2131296476);
                View scanButton = (Button) sampleView.findViewById(2131298268);
                // Barcode editing exists only for a single action. The barcode is prefilled with
                // scalarStringOf, and the scan button gets a ClickListener. For several actions,
                // the box is disabled and unchecked and its text and button are hidden, so
                // bindView's barcode test never applies.
                if (jArr.length == 1) {
                    host.bindCheckBoxVisibility(barcodeCheckbox, null, barcodeTextView, scanButton);
                    barcodeTextView.setText(pigSampleQuery.scalarStringOf("pigSamples", "barcode"));
                    scanButton.setOnClickListener(new ClickListener(29, this));
                } else {
                    barcodeCheckbox.setEnabled(false);
                    barcodeCheckbox.setChecked(false);
                    barcodeTextView.setVisibility(8);
                    scanButton.setVisibility(8);
                }
                // This view is visible (0) only when more than one action is selected, and gone
                // (8) otherwise.
                sampleView.findViewById(2131296590).setVisibility(jArr.length > 1 ? 0 : 8);
                CheckBox remarkCheckbox3 = (CheckBox) sampleView.findViewById(2131296635);
                TextView remarkTextView2 = (TextView) sampleView.findViewById(2131298120);
                String[] remarks2 = pigSampleQuery.copy().pluckStringsOf("pigSamples", "remark");
                if (remarks2.length == 1) {
                    remarkTextView2.setText(remarks2[0]);
                }
                host.bindCheckBoxVisibility(remarkCheckbox3, null, remarkTextView2);
                return sampleView;
            }
        }
    }

    /**
     * Asks for confirmation before removing. The plural message is chosen by the number of
     * selected actions, and that number is also the format argument, so three ids pick the form
     * for 3 and show 3.
     */
    @Override
    public final void removeSelection(long[] apiActionIds) {
        ErrorCorrectionFragment host = this.host;
        switch (this.variant) {
            case 0:
                host.showConfirmDialog(host.getResources().getQuantityString(R.plurals.pig_action_panel_case_0, apiActionIds.length, new Object[]{Integer.valueOf(apiActionIds.length)}), false, new ActionDialogListener(this, 8, apiActionIds));
                return;
            case 1:
                host.showConfirmDialog(host.getResources().getQuantityString(R.plurals.pig_action_panel_case_1, apiActionIds.length, new Object[]{Integer.valueOf(apiActionIds.length)}), false, new ActionDialogListener(this, 9, apiActionIds));
                return;
            case 2:
                // Only variant 2 passes true as the dialog flag. Each variant passes the ids to an
                // ActionDialogListener with its own code.
                host.showConfirmDialog(host.getResources().getQuantityString(R.plurals.pig_action_panel_case_2, apiActionIds.length, new Object[]{Integer.valueOf(apiActionIds.length)}), true, new ActionDialogListener(this, 11, apiActionIds));
                return;
            case 3:
                host.showConfirmDialog(host.getResources().getQuantityString(R.plurals.pig_action_panel_case_3, apiActionIds.length, new Object[]{Integer.valueOf(apiActionIds.length)}), false, new ActionDialogListener(this, 14, apiActionIds));
                return;
            case 4:
                host.showConfirmDialog(host.getResources().getQuantityString(R.plurals.pig_action_panel_case_4_remove_selection, apiActionIds.length, new Object[]{Integer.valueOf(apiActionIds.length)}), false, new ActionDialogListener(this, 16, apiActionIds));
                return;
            default:
                host.showConfirmDialog(host.getResources().getQuantityString(R.plurals.pig_action_panel_case_4, apiActionIds.length, new Object[]{Integer.valueOf(apiActionIds.length)}), false, new ActionDialogListener(this, 5, apiActionIds));
                return;
        }
    }

    /**
     * Restores selectedId from the keys saveState writes: PEN_ID for variants 0, 1 and 4, and
     * ObservationId for 2 and 3. A null bundle or a missing key leaves selectedId as it is.
     */
    @Override
    public final void restoreState(Bundle savedInstanceState) {
        ErrorCorrectionFragment host = this.host;
        switch (this.variant) {
            case 0:
                if (savedInstanceState != null && savedInstanceState.containsKey("nl.leeo.extra.PEN_ID")) {
                    this.selectedId = Long.valueOf(savedInstanceState.getLong("nl.leeo.extra.PEN_ID"));
                    return;
                }
                return;
            case 1:
                if (savedInstanceState != null && savedInstanceState.containsKey("nl.leeo.extra.PEN_ID")) {
                    this.selectedId = Long.valueOf(savedInstanceState.getLong("nl.leeo.extra.PEN_ID"));
                    return;
                }
                return;
            case 2:
                if (savedInstanceState != null && savedInstanceState.containsKey("ObservationId")) {
                    this.selectedId = Long.valueOf(savedInstanceState.getLong("ObservationId"));
                    return;
                }
                return;
            case 3:
                if (savedInstanceState != null && savedInstanceState.containsKey("ObservationId")) {
                    this.selectedId = Long.valueOf(savedInstanceState.getLong("ObservationId"));
                    return;
                }
                return;
            case 4:
                if (savedInstanceState != null && savedInstanceState.containsKey("nl.leeo.extra.PEN_ID")) {
                    this.selectedId = Long.valueOf(savedInstanceState.getLong("nl.leeo.extra.PEN_ID"));
                    return;
                }
                return;
            default:
                // The sample variant uses this hook to create its scanner, whatever the bundle
                // holds. With the ML Kit setting on, it registers a ScanBarcodeContract launcher
                // whose result goes to an ActivityResultHandler; otherwise it stores a
                // CompanyLoginCallback for "PigSample".
                if (AppSettings.isMLKitEnabled(host.requireContext())) {
                    // registerForActivityResult may only be called before the fragment is started,
                    // so this hook has to run early in the fragment's lifecycle.
                    this.selectedId = host.registerForActivityResult(new ScanBarcodeContract(), new ActivityResultHandler(16, this));
                    return;
                } else {
                    this.selectedId = new CompanyLoginCallback(host, "PigSample");
                    return;
                }
        }
    }

    /**
     * Writes the held id under the same key that restoreState reads for this variant. With nothing
     * selected no key is written, so a later restore leaves selectedId unchanged.
     */
    @Override
    public void saveState(Bundle outState) {
        switch (this.variant) {
            case 0:
                if (((Long) this.selectedId) != null) {
                    outState.putLong("nl.leeo.extra.PEN_ID", ((Long) this.selectedId).longValue());
                    return;
                }
                return;
            case 1:
                if (((Long) this.selectedId) != null) {
                    outState.putLong("nl.leeo.extra.PEN_ID", ((Long) this.selectedId).longValue());
                    return;
                }
                return;
            case 2:
                Long l2 = (Long) this.selectedId;
                if (l2 != null) {
                    outState.putLong("ObservationId", l2.longValue());
                    return;
                }
                return;
            case 3:
                Long l3 = (Long) this.selectedId;
                if (l3 != null) {
                    outState.putLong("ObservationId", l3.longValue());
                    return;
                }
                return;
            case 4:
                if (((Long) this.selectedId) != null) {
                    outState.putLong("nl.leeo.extra.PEN_ID", ((Long) this.selectedId).longValue());
                    return;
                }
                return;
            // The sample variant saves nothing, because its selectedId holds a scanner object
            // rather than an id and restoreState rebuilds that object anyway.
            default:
                return;
        }
    }

}
