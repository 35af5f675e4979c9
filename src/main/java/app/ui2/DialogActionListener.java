/*
 * Single dialog-button handler that dispatches on kind to one of 25 confirm actions (kinds 0 to 23
 * plus a default) across insemination forms, pen assignment, drug barcodes, slaughter tags,
 * transports, weaning, births and pig selection. Each case casts target, value and argument to the
 * types its action needs, so a kind must be paired with matching objects or a ClassCastException
 * follows. Most cases update a form or local rows, some queue a sync action with the current
 * session token, and then the dialog is dismissed.
 */
package app.ui2;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import androidx.lifecycle.e0_2;

import eu.renrinex.android.AllocateTransportActivity;
import eu.renrinex.android.MovePigActivity;
import eu.renrinex.android.PigGroupActivity;
import eu.renrinex.android.PigListActivity;
import eu.renrinex.android.PigSelection;
import eu.renrinex.android.R;
import eu.renrinex.android.ReceiveTransportActivity;
import eu.renrinex.android.WeaningActivity;
import eu.renrinex.android.activity.AdoptPigletActivity;
import eu.renrinex.android.activity.BirthActivity;
import eu.renrinex.android.activity.PrepareBirthActivity;
import eu.renrinex.android.fragment.ArtificialInseminationFragment;
import eu.renrinex.android.fragment.BalancePenScanFragment;
import eu.renrinex.android.fragment.ChangePigIdentifierDashboardFragment;
import eu.renrinex.android.fragment.PerformDrugAdministrationFragment;
import eu.renrinex.android.fragment.ScanTagFragment;
import eu.renrinex.android.fragment.SlaughterTagScanFragment;
import eu.renrinex.android.fragment.TransportPigListFragment;
import eu.renrinex.android.fragment.TransportScanPigFragment;
import eu.renrinex.android.fragment.WeighPigsScaleScanFragment;
import eu.renrinex.android.fragment.WeighPigsScanFragment;

import app.api.Catalog;
import app.db.Model;
import app.db.ModelFinder;
import app.db.FieldRules;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.InseminationRecord;
import app.farm.sync.ActionBase;
import app.farm.sync.ErrorCorrectionAction;
import app.farm.sync.PigRelationSync;
import app.farm.sync.PigUpdate;
import app.farm.util.JsonHelpers;
import app.helpers.AppHelper;
import app.livestock.PostponeReason;
import app.model.AiBoar;
import app.model.ApiAction;
import app.model.BoarEjaculate;
import app.model.Insemination;
import app.model.Pen;
import app.model.Pig;
import app.model.SlaughterTransport;
import app.model.Transport;
import app.model.state.PigsSummaryVM;
import app.model.state.PigGroupSummaryTask;
import app.api.action.ApiActions;
import app.cache.holder.DialogUtils;
import app.pig2.DatabaseTables;
import app.pig2.EntityQuery;
import app.pig2.PigQuery2;
import app.pigs.BirthRegistrationViewModel;
import app.pigs.SelectionIntentFilter;
import app.pigs.SlaughterTagViewModel;
import app.ui4.PenReminderKind;
import app.ui4.SingleUseValue;
import app.weight.filter.RfidReaderController;

import androidx.fragment.app.FragmentActivity;
import io.sentry.android.core.SentryLogcatAdapter;
import androidx.navigation.NavDirections;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;
import androidx.databinding.ObservableList;

public final class DialogActionListener implements DialogInterface.OnClickListener {

    // Selects the action that onClick performs.
    public final int kind;
    /**
     * The object the action runs on, such as a fragment, activity, form controller or selection
     * helper, cast per kind.
     */
    public final Object target;
    /**
     * Per-kind payloads: for example a Pen and a Pig for pen assignment, or a Long action row id
     * and a Pig for the undo cases.
     */
    public final Object value;
    public final Object argument;

    /**
     * This overload takes value before argument, while the other takes argument before value, so
     * the two constructors fill the slots in opposite order.
     */
    public DialogActionListener(SyncAwareFragment fragment, Object value, String argument, int kind) {
        this.kind = kind;
        this.target = fragment;
        this.value = value;
        this.argument = argument;
    }

    /**
     * General overload for any target, where argument comes second and value third.
     */
    public DialogActionListener(Object target, Object argument, Object value, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.value = value;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object target = this.target;
        Object value = this.value;
        Object argument = this.argument;
        // Case 6 returns without dismissing, and case 7 dismisses only when the tag is accepted.
        // The default case hands the dialog to confirmSelection instead of dismissing it here.
        switch (kind) {
            case 0:
                ArtificialInseminationFragment artificialInseminationFragment = (ArtificialInseminationFragment) target;
                BoarEjaculate boarEjaculate = (BoarEjaculate) value;
                // The barcode is stored even when no ejaculate was chosen, and a null ejaculate
                // clears the form's ejaculate id.
                artificialInseminationFragment.getFormData().setBarcode((String) argument);
                InseminationRecord formData = artificialInseminationFragment.getFormData();
                formData.setEjaculate(boarEjaculate == null ? null : boarEjaculate.getId());
                dialog.dismiss();
                return;
            case 1:
                ArtificialInseminationFragment artificialInseminationFragment2 = (ArtificialInseminationFragment) target;
                AiBoar aiBoar = (AiBoar) value;
                artificialInseminationFragment2.getFormData().setBarcode((String) argument);
                InseminationRecord formData2 = artificialInseminationFragment2.getFormData();
                // Same as kind 0, but this links an AI boar id instead of an ejaculate.
                formData2.setAiBoar(aiBoar == null ? null : aiBoar.getId());
                dialog.dismiss();
                return;
            case 2:
                dialog.dismiss();
                BalancePenScanFragment balancePenScanFragment = (BalancePenScanFragment) target;
                // Moves only this one pig into the chosen pen, then refreshes the view model so
                // its data is reloaded after the move.
                AppHelper.updatePigPens(balancePenScanFragment.getContext(), new long[]{((Pig) argument).getId()}, (Pen) value, null);
                balancePenScanFragment.getViewModel().refresh();
                return;
            case 3:
                ChangePigIdentifierDashboardFragment changePigIdentifierDashboardFragment = (ChangePigIdentifierDashboardFragment) target;
                dialog.dismiss();
                Pig correctedPig = (Pig) argument;
                changePigIdentifierDashboardFragment.assignPenToPig((Pen) value, correctedPig);
                return;
            case 4:
                InseminationFormController inseminationFormController = (InseminationFormController) target;
                dialog.dismiss();
                long[] pigIds = (long[]) argument;
                EntityQuery inseminationQuery = InseminationFormController.buildInseminationQuery(pigIds);
                ActionBase inseminationAction = new PigRelationSync("insemination", inseminationQuery, 3);
                CompoundButton checkBox = (CheckBox) value;
                PigUpdate pigUpdate;
                // Without a checkbox no PigUpdate is sent. Otherwise the update carries the
                // inverse of the checked state, so a ticked box passes false.
                if (checkBox == null) {
                    pigUpdate = null;
                } else {
                    pigUpdate = new PigUpdate(!checkBox.isChecked());
                }
                // The label is set before execute runs. Execute gets the current session token and
                // the optional pig update, and its result goes to the host together with the same
                // pig ids.
                inseminationAction.label = inseminationFormController.host.getString(R.string.insemination);
                inseminationFormController.host.applyAction(pigIds, inseminationAction.execute(
                        PenReminderKind.session.currentToken(inseminationFormController.host.requireContext()), pigUpdate));
                return;
            case 5:
                PerformDrugAdministrationFragment performDrugAdministrationFragment = (PerformDrugAdministrationFragment) target;
                Integer itemIndex = (Integer) value;
                // A null index means entry 0; otherwise the barcode goes to the entry at that
                // index.
                if (itemIndex == null) {
                    performDrugAdministrationFragment.getDrugUsageRecord().getEntry(0).setBarcode((String) argument);
                    dialog.dismiss();
                    return;
                } else {
                    performDrugAdministrationFragment.getDrugUsageRecord().getEntry(itemIndex.intValue()).setBarcode((String) argument);
                    dialog.dismiss();
                    return;
                }
            case 6:
                PigFormController pigFormController = (PigFormController) target;
                // Wraps the single ApiAction id in an array and submits a correction over the pigs
                // selected by the ids in value. This case leaves the dialog open.
                long[] actionIds = {((ApiAction) argument).getId()};
                PigQuery2 selectedModel = pigFormController.getSelectedModel((long[]) value);
                PigRelationSync pigRelationSync = new PigRelationSync("pig", selectedModel, 5);
                ((PigDetailFragment2) pigFormController.hostFragment).submitCorrection(actionIds, pigRelationSync);
                return;
            case 7:
                EditText editText = (EditText) argument;
                SlaughterTagScanFragment slaughterTagScanFragment = (SlaughterTagScanFragment) target;
                int parseInt;
                // Empty or non-numeric text is logged and shown as a long toast, and the dialog
                // stays open.
                try {
                    parseInt = Integer.parseInt(editText.getText().toString());
                } catch (NumberFormatException e) {
                    SentryLogcatAdapter.e("SlaughterScanFragment", "Could not parse to", e);
                    Toast.makeText(slaughterTagScanFragment.getHostActivity(), R.string.slaughter_tag_scan_malformed_id, 1).show();
                    return;
                }
                SlaughterTagViewModel slaughterTagViewModel = (SlaughterTagViewModel) value;
                SlaughterTransport currentTransport = slaughterTagViewModel.transportLiveData.getValue();
                // Throws if the view model holds no transport.
                Objects.requireNonNull(currentTransport);
                // The new tag must not be lower than the transport's current toTag. With toTag
                // 120, entering 115 shows a toast naming 120 and keeps the dialog open, while 120
                // or 130 is saved.
                if (parseInt < ((Integer) currentTransport.getValue("toTag")).intValue()) {
                    FragmentActivity hostActivity = slaughterTagScanFragment.getHostActivity();
                    Object[] formatArgs = new Object[1];
                    SlaughterTransport slaughterTransport = slaughterTagViewModel.transportLiveData.getValue();
                    Objects.requireNonNull(slaughterTransport);
                    formatArgs[0] = (Integer) slaughterTransport.getValue("toTag");
                    Toast.makeText(hostActivity, slaughterTagScanFragment.getString(R.string.slaughter_tag_scan_last_incremented, formatArgs), 1).show();
                } else {
                    // When the scan is over its tag limit, the scan is reset before the new tag is
                    // stored.
                    if (slaughterTagScanFragment.getScanViewModel().isOverTagLimit())
                        slaughterTagScanFragment.resetScan();
                    SlaughterTransport slaughterTransport2 = slaughterTagViewModel.transportLiveData.getValue();
                    Objects.requireNonNull(slaughterTransport2);
                    slaughterTransport2.saveAttribute(parseInt, "toTag");
                    slaughterTagScanFragment.updateButtonState();
                    dialog.dismiss();
                }
                return;
            case 8:
                TransportPigListFragment transportPigListFragment = (TransportPigListFragment) target;
                dialog.dismiss();
                Pig pig = (Pig) argument;
                // Records that this pig's withdrawal period was ignored, timestamped by the shared
                // clock, before reopening the pig dialog for the id in value.
                AppHelper.setWithdrawalPeriodIgnored(transportPigListFragment.getTransport(), pig.getId(), pig.getEarTag(), JsonHelpers.clock.now());
                transportPigListFragment.showPigDialog((Long) value);
                return;
            case 9:
                Transport transport = (Transport) value;
                TransportScanPigFragment transportScanPigFragment = (TransportScanPigFragment) target;
                String scannedTag = (String) argument;
                // The tag is sent first. The override is then recorded with a null pig id and only
                // the scanned tag.
                transportScanPigFragment.sendTagToTransport(transport, scannedTag);
                AppHelper.setWithdrawalPeriodIgnored(transport, null, scannedTag, JsonHelpers.clock.now());
                dialog.dismiss();
                return;
            case 10:
                TransportScanPigFragment transportScanPigFragment2 = (TransportScanPigFragment) target;
                Pig loadedPig = (Pig) argument;
                // Records the load first, then the withdrawal override for that pig on the
                // transport in value.
                transportScanPigFragment2.getTransportViewModel().recordPigLoad(loadedPig);
                AppHelper.setWithdrawalPeriodIgnored((Transport) value, loadedPig.getId(), loadedPig.getEarTag(), JsonHelpers.clock.now());
                dialog.dismiss();
                return;
            case 11:
                TransportScanPigFragment transportScanPigFragment3 = (TransportScanPigFragment) target;
                dialog.dismiss();
                ((ObservableList) argument).clear();
                transportScanPigFragment3.navigate((NavDirections) value);
                return;
            case 12:
                WeighPigsScaleScanFragment weighPigsScaleScanFragment = (WeighPigsScaleScanFragment) target;
                dialog.dismiss();
                Pig scalePig = (Pig) argument;
                weighPigsScaleScanFragment.assignPenToPig((Pen) value, scalePig);
                return;
            case 13:
                WeighPigsScanFragment weighPigsScanFragment = (WeighPigsScanFragment) target;
                dialog.dismiss();
                Pig scannedPig = (Pig) argument;
                weighPigsScanFragment.assignPenToPig((Pen) value, scannedPig);
                // Unlike kind 12, this also selects the pig once its pen is assigned.
                weighPigsScanFragment.selectPig(scannedPig);
                return;
            case 14:
                PostponeWorklistFragment postponeWorklistFragment = (PostponeWorklistFragment) target;
                // Unboxes value, so it must be a non-null Integer position.
                int position = (Integer) value;
                postponeWorklistFragment.postpone((PostponeReason) argument, position);
                dialog.dismiss();
                return;
            case 15:
                AllocateTransportActivity allocateTransportActivity = (AllocateTransportActivity) target;
                dialog.dismiss();
                long[] allocatedPigIds = (long[]) argument;
                // An empty id array skips both the local pen update and the move action, but the
                // screen is still refreshed and the feedback message is still shown.
                if (allocatedPigIds.length > 0) {
                    ContentValues penValues = new ContentValues();
                    Pen allocatedPen = (Pen) value;
                    penValues.put("penId", allocatedPen.getId());
                    // Writes the new penId to every selected pig row locally, then queues the move
                    // for sync.
                    DatabaseTables.PIGS.having(new SqlFilter[]{e0_2.k("pigs", "_id", allocatedPigIds)}).updateRows(penValues);
                    ApiActions.movePigs(allocateTransportActivity, allocatedPigIds, null, allocatedPen);
                }
                allocateTransportActivity.refresh();
                allocateTransportActivity.setEditing(false);
                DialogUtils.showMessage(R.string.dialog_action_feedback_message, allocateTransportActivity, false);
                allocateTransportActivity.updateCustomerLocation();
                return;
            case 16:
                MovePigActivity movePigActivity = (MovePigActivity) target;
                dialog.dismiss();
                movePigActivity.moveToPen((RfidReaderController) argument, (Pen) value);
                return;
            case 17:
                PigGroupActivity pigGroupActivity = (PigGroupActivity) target;
                ((ObservableList) argument).clear();
                pigGroupActivity.reloadPigs();
                dialog.dismiss();
                ((Runnable) value).run();
                return;
            case 18:
                PigListActivity pigListActivity = (PigListActivity) target;
                dialog.dismiss();
                Pig listedPig = (Pig) argument;
                pigListActivity.assignPenToPig((Pen) value, listedPig);
                return;
            case 19:
                ReceiveTransportActivity receiveTransportActivity = (ReceiveTransportActivity) target;
                String manualTag = ((EditText) value).getText().toString();
                // The typed text is passed on unchecked, so an empty field yields an empty tag.
                receiveTransportActivity.onTagScanned((ScanTagFragment) argument, manualTag, 3);
                dialog.dismiss();
                return;
            case 20:
                WeaningActivity weaningActivity = (WeaningActivity) target;
                QueryBuilder apiActions = DatabaseTables.API_ACTIONS;
                // Limits the action query to stored wean actions, so that only their unconfirmed
                // entries for this pig are counted.
                FieldRules weanActions = ModelFinder.ensureTable(
                        apiActions.having(new SqlFilter[]{e0_2.i("apiActions", "type", "leeo/v2/wean")}), "apiActions");
                EntityQuery weanActionQuery = new EntityQuery(weanActions, 3);
                Pig unweanedPig = (Pig) argument;
                // A correction is created only when no wean action for this pig is still
                // unconfirmed. Otherwise only the local pig record is reverted below.
                if (weanActionQuery.countUnconfirmedForAssociation(unweanedPig) == 0) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("undo_weight", Boolean.TRUE);
                    // Selects the pig through its action relations: pigs joined to
                    // apiActionRelations of association type Pig, then narrowed to this pig's id
                    // by appending to the query's where clause and args.
                    FieldRules relatedPigs = DatabaseTables.PIGS.innerJoinWhere("apiActionRelations",
                            e0_2.i("apiActionRelations", "associationType", "Pig"),
                            e0_2.j("apiActionRelations", "associationId", "pigs", "_id"));
                    SqlFilter pigFilter = new SqlFilter("pigs", "_id");
                    pigFilter.equalToValue(unweanedPig.getId());
                    SqlFilter[] pigFilters = {pigFilter};
                    QueryBuilder pigQuery = (QueryBuilder) relatedPigs;
                    ArrayList selectionArgs = (ArrayList) pigQuery.whereArgs;
                    QueryBuilder.appendFilters(pigQuery.whereClause, selectionArgs, pigFilters, true);
                    PigQuery2 pigQuery2 = new PigQuery2(ModelFinder.ensureTable(pigQuery, "pigs"), 0);
                    ActionBase errorCorrectionAction = new ErrorCorrectionAction("wean", pigQuery2, 4);
                    // The correction runs with the current session token and no pig update. Its
                    // new action id is written as undo_api_action_id on the wean action row whose
                    // id is in value, linking the two.
                    Model undoAction = errorCorrectionAction.execute(PenReminderKind.session.currentToken(weaningActivity), null);
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("undo_api_action_id", undoAction.getId());
                    SqlFilter weanActionFilter = new SqlFilter("apiActions", "_id");
                    weanActionFilter.equalToValue((Long) value);
                    apiActions.having(new SqlFilter[]{weanActionFilter}).updateRows(contentValues);
                }
                // Runs in every case: the pig is marked unweaned, weanedAt is cleared, and the pig
                // is saved (throwing if the save fails). It is then posted once to observers of
                // weanedPigs.
                unweanedPig.setWeaned(false);
                unweanedPig.setValue(null, "weanedAt");
                unweanedPig.saveOrThrow();
                weaningActivity.getWeaningViewModel().weanedPigs.postValue(new SingleUseValue(unweanedPig));
                dialog.dismiss();
                return;
            case 21:
                AdoptPigletActivity adoptPigletActivity = (AdoptPigletActivity) target;
                dialog.dismiss();
                adoptPigletActivity.adoptPig((Pen) argument, (Pig) value, true);
                return;
            case 22:
                BirthActivity birthActivity = (BirthActivity) target;
                EntityQuery apiActionQuery = DatabaseTables.API_ACTIONS;
                Pig removedPig = (Pig) argument;
                // Unlike kind 20, this counts unconfirmed actions of any type for the pig, and an
                // undo action is created only when there are none.
                if (apiActionQuery.countUnconfirmedForAssociation(removedPig) == 0) {
                    Catalog catalog = new Catalog();
                    catalog.name = "undo";
                    catalog.code = "pig";
                    JSONArray items = new JSONArray();
                    catalog.items = items;
                    String id;
                    Long localId;
                    // A synced pig is identified by its sync id. A pig never synced goes by its
                    // local row id under _localId instead.
                    if (removedPig.getSyncId() != null) {
                        id = removedPig.getSyncId();
                        localId = null;
                    } else {
                        localId = removedPig.getId();
                        id = null;
                    }
                    JSONObject pigJson = new JSONObject();
                    JsonHelpers.putValue(pigJson, "id", id);
                    if (localId != null) {
                        JsonHelpers.putValue(pigJson, "_localId", localId);
                    }
                    items.put(pigJson);
                    // The catalog named undo with code pig and one item becomes the correction
                    // action. Its id is stored as undo_api_action_id on the birth action row given
                    // by value.
                    Model createAction = app.sync.action.ErrorCorrectionAction.createAction(PenReminderKind.session.currentToken(birthActivity), catalog);
                    ContentValues contentValues2 = new ContentValues();
                    contentValues2.put("undo_api_action_id", createAction.getId());
                    SqlFilter birthActionFilter = new SqlFilter("apiActions", "_id");
                    birthActionFilter.equalToValue((Long) value);
                    apiActionQuery.having(new SqlFilter[]{birthActionFilter}).updateRows(contentValues2);
                }
                // The pig is deleted in every case, and the group summary is then recomputed on
                // the view model's executor.
                removedPig.delete();
                PigsSummaryVM pigsSummaryVM = (PigsSummaryVM) birthActivity.getViewModel(PigsSummaryVM.class);
                Insemination insemination = pigsSummaryVM.group;
                PigsSummaryVM.executor.submit(new PigGroupSummaryTask(pigsSummaryVM, insemination));
                Insemination insemination2 = ((BirthRegistrationViewModel) birthActivity.getViewModel(BirthRegistrationViewModel.class)).getInsemination();
                // Removing the last offspring clears the litter's birth date; while offspring
                // remain, the date stays.
                if (insemination2 != null && insemination2.getOffspring().isEmpty())
                    insemination2.saveAttribute(null, "litterBornOn");
                dialog.dismiss();
                return;
            case 23:
                PrepareBirthActivity prepareBirthActivity = (PrepareBirthActivity) target;
                Pig pigToPlace = (Pig) argument;
                dialog.dismiss();
                prepareBirthActivity.assignPenToPig((Pen) value, pigToPlace, true);
                return;
            default:
                FragmentActivity activity = (FragmentActivity) argument;
                PigSelection pigSelection = (PigSelection) value;
                SelectionIntentFilter.confirmSelection((SelectionIntentFilter) target, activity, pigSelection, dialog);
                return;
        }
    }
}
