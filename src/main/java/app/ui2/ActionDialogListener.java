/*
 * Routes a dialog button click to one of thirty branches chosen by kind. Kinds 0 to 16 act on an
 * array of pig ids. All but 10 build a sync action from a record type name, a model or query for
 * those ids and an integer, and pass it to submitCorrection on the handler's fragment. Kinds 17 to
 * 28 mostly dismiss the dialog and continue a screen's flow. Any other kind removes a pig from a
 * transport list. Neither target nor data carries a fixed type; the kind decides both casts, so a
 * mismatched pair fails with ClassCastException only when the button is pressed.
 */
package app.ui2;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.EditText;

import app.cache.holder.DrugAdministrationCorrection;
import app.databinding.text.WeightSensorUtils;
import app.db.Model;
import app.farm.sync.AbortableAction;
import app.farm.sync.ErrorCorrectionAction;
import app.farm.sync.FieldChanges;
import app.farm.sync.NeuterStatus;
import app.farm.sync.PigRecord;
import app.farm.sync.PigRelationSync;
import app.helpers.AppHelper;
import app.helpers.TransportPigUpdate;
import app.model.Pen;
import app.model.Pig;
import app.model.PigGroup;
import app.model.Transport;
import app.ui4.PenReminderKind;
import app.ui4.PigGroupLoadTask;
import eu.renrinex.android.PigGroupActivity;
import eu.renrinex.android.PigSelection;
import eu.renrinex.android.fragment.FarrowingDeathsRegistrationFragment;
import eu.renrinex.android.fragment.PerformableActionScanPigFragment;
import eu.renrinex.android.fragment.PigSamplingFragment;
import eu.renrinex.android.fragment.RecoverLostEarTagFragment;
import eu.renrinex.android.fragment.TransportPigListFragment;
import androidx.databinding.ObservableArrayList;
import eu.renrinex.android.R;

public final class ActionDialogListener implements DialogInterface.OnClickListener {
    // Selects which of the dialog actions below this listener performs
    public final int kind;
    /**
     * The object that performs the action: a correction handler, a fragment, a list, a pig
     * selection or a lookup task, depending on kind.
     */
    public final Object target;
    /**
     * The action's payload: pig ids, a string, a Pig, a Pen, a Runnable, an EditText, a list or a
     * fragment, depending on kind.
     */
    public final Object data;

    public ActionDialogListener(Object target, int kind, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Object item = this.data;
        Object owner = this.target;
        switch (kind) {
            case 0: {
                // The bulk handler's owner field receives the correction rather than a fragment
                // field; kinds 3, 6 and 13 take the same route.
                BulkActionHandler sowActionPanel = (BulkActionHandler) owner;
                long[] pigIds = (long[]) item;
                // The model for the ids comes from a static query on the handler class, not from
                // the handler's own selection.
                sowActionPanel.owner.submitCorrection(pigIds, new AbortableAction("insemination_abortion", BulkActionHandler.inseminationQuery(pigIds), 0));
                return;
            }
            case 1: {
                SowAdoptionHandler sowAdoptionHandler = (SowAdoptionHandler) owner;
                long[] pigIds = (long[]) item;
                // Unlike kinds 0, 2 and 3, the model comes from the handler instance's
                // getSelectedModel lookup for the given ids.
                sowAdoptionHandler.fragment.submitCorrection(pigIds, new ErrorCorrectionAction("adoption", sowAdoptionHandler.getSelectedModel(pigIds), 0));
                return;
            }
            case 2: {
                DrugAdministrationCorrection drugAdministrationManager = (DrugAdministrationCorrection) owner;
                long[] pigIds = (long[]) item;
                // The query is built by a static helper on DrugAdministrationCorrection, but the
                // correction is submitted through the fragment the target instance holds.
                drugAdministrationManager.fragment.submitCorrection(pigIds, new PigRelationSync("drug_administration", DrugAdministrationCorrection.buildDrugAdministrationQuery(pigIds), 2));
                return;
            }
            case 3: {
                BulkActionHandler sowActionPanel = (BulkActionHandler) owner;
                long[] pigIds = (long[]) item;
                sowActionPanel.owner.submitCorrection(pigIds, new AbortableAction("fat_thickness", BulkActionHandler.fatThicknessQuery(pigIds), 1));
                return;
            }
            case 4: {
                PigFormController pigListActions = (PigFormController) owner;
                long[] pigIds = (long[]) item;
                pigListActions.fragment.submitCorrection(pigIds, new PigRelationSync("pig", pigListActions.getSelectedModel(pigIds), 5));
                return;
            }
            case 5: {
                PigActionPanel pigActionPanel = (PigActionPanel) owner;
                long[] pigIds = (long[]) item;
                // Samples for the ids are queried statically, while the submit goes through the
                // panel's host.
                pigActionPanel.host.submitCorrection(pigIds, new PigRelationSync("pig_sample", PigActionPanel.queryPigSamples(pigIds), 6));
                return;
            }
            case 6: {
                BulkActionHandler sowActionPanel = (BulkActionHandler) owner;
                long[] pigIds = (long[]) item;
                sowActionPanel.owner.submitCorrection(pigIds, new PigRelationSync("weight", BulkActionHandler.weightQuery(pigIds), 7));
                return;
            }
            case 7: {
                CullingRecorder cullActionPanel = (CullingRecorder) owner;
                long[] pigIds = (long[]) item;
                cullActionPanel.fragment.submitCorrection(pigIds, new PigRelationSync("culling", CullingRecorder.buildCullingQuery(pigIds), 0));
                return;
            }
            case 8: {
                PigActionPanel pigActionPanel = (PigActionPanel) owner;
                long[] pigIds = (long[]) item;
                pigActionPanel.host.submitCorrection(pigIds, new ErrorCorrectionAction("mark_as_breeding_pig", pigActionPanel.getSelectedModel(pigIds), 1));
                return;
            }
            case 9: {
                PigActionPanel pigActionPanel = (PigActionPanel) owner;
                long[] pigIds = (long[]) item;
                pigActionPanel.host.submitCorrection(pigIds, new ErrorCorrectionAction("movement", pigActionPanel.getSelectedModel(pigIds), 2));
                return;
            }
            case 10: {
                PregnancyRecorder breedingActionPanel = (PregnancyRecorder) owner;
                // Builds a single field change that sets neuter_type to NOT_NEUTERED. Unlike the
                // other correction kinds, this is applied through withChanges instead of
                // submitCorrection.
                FieldChanges changes = new PigRecord(0);
                NeuterStatus neuterStatus = NeuterStatus.NOT_NEUTERED;
                changes.values.put("neuter_type", neuterStatus);
                long[] pigIds = (long[]) item;
                PigRelationSync relation = new PigRelationSync("pig", breedingActionPanel.getSelectedModel(pigIds), 5);
                ErrorCorrectionFragment fragment = breedingActionPanel.fragment;
                // The comment from the notes field is set on the relation before withChanges, as
                // for the other corrections.
                relation.notes = fragment.getTrimmedText(R.id.notes);
                // The API token is read with the fragment's context, so the fragment must be
                // attached, or requireContext throws IllegalStateException before any change is
                // sent.
                relation.withChanges(PenReminderKind.session.getApiToken(fragment.requireContext()), changes);
                // Marks the ids corrected only after withChanges returns; if it throws, they stay
                // unmarked.
                fragment.markCorrected(pigIds);
                return;
            }
            case 11: {
                PigActionPanel pigActionPanel = (PigActionPanel) owner;
                long[] pigIds = (long[]) item;
                pigActionPanel.host.submitCorrection(pigIds, new PigRelationSync("registered_observation", PigActionPanel.queryPigObservations(pigIds), 4));
                return;
            }
            case 12: {
                PigFormController pigListActions = (PigFormController) owner;
                long[] pigIds = (long[]) item;
                pigListActions.fragment.submitCorrection(pigIds, new PigRelationSync("pig", pigListActions.getSelectedModel(pigIds), 5));
                return;
            }
            case 13: {
                BulkActionHandler sowActionPanel = (BulkActionHandler) owner;
                long[] pigIds = (long[]) item;
                sowActionPanel.owner.submitCorrection(pigIds, new AbortableAction("heat_registration", BulkActionHandler.pigHeatQuery(pigIds), 2));
                return;
            }
            case 14: {
                PigActionPanel pigActionPanel = (PigActionPanel) owner;
                long[] pigIds = (long[]) item;
                pigActionPanel.host.submitCorrection(pigIds, new PigRelationSync("death_report", pigActionPanel.getSelectedModel(pigIds), 1));
                return;
            }
            case 15: {
                PregnancyRecorder breedingActionPanel = (PregnancyRecorder) owner;
                long[] pigIds = (long[]) item;
                breedingActionPanel.fragment.submitCorrection(pigIds, new ErrorCorrectionAction("insemination_pregnancy", PregnancyRecorder.queryInseminations(pigIds), 3));
                return;
            }
            case 16: {
                PigActionPanel pigActionPanel = (PigActionPanel) owner;
                long[] pigIds = (long[]) item;
                pigActionPanel.host.submitCorrection(pigIds, new ErrorCorrectionAction("wean", pigActionPanel.getSelectedModel(pigIds), 4));
                return;
            }
            case 17: {
                // Dismissing first means the dialog is closed even if the save or the follow-up
                // Runnable in data throws; the Runnable runs only after the save.
                dialogInterface.dismiss();
                ((FarrowingDeathsRegistrationFragment) owner).saveDeathObservations();
                ((Runnable) item).run();
                return;
            }
            case 18: {
                GovernmentCodeFragment governmentCodeFragment = (GovernmentCodeFragment) owner;
                dialogInterface.dismiss();
                // The string in data is handed on only after the dialog is closed.
                governmentCodeFragment.openAddPigs((String) item);
                return;
            }
            case 19: {
                // After dismissing, the list held as target is cleared and then the Runnable in
                // data runs, so the follow-up always sees an empty list.
                dialogInterface.dismiss();
                ((ObservableArrayList) owner).clear();
                ((Runnable) item).run();
                return;
            }
            case 20: {
                PigRegistrationFragment pigRegistrationFragment = (PigRegistrationFragment) owner;
                dialogInterface.dismiss();
                pigRegistrationFragment.registerPig((String) item, true);
                return;
            }
            case 21: {
                PigRegistrationFragment pigRegistrationFragment = (PigRegistrationFragment) owner;
                dialogInterface.dismiss();
                // Saves the Pig passed as data once the dialog is gone.
                pigRegistrationFragment.savePig((Pig) item);
                return;
            }
            case 22: {
                dialogInterface.dismiss();
                // Adds the chosen pen's id to the PigSelection held as target.
                long penId = ((Pen) item).getId();
                ((PigSelection) owner).addPenId(penId);
                return;
            }
            case 23: {
                PerformableActionScanPigFragment performableActionScanPigFragment = (PerformableActionScanPigFragment) owner;
                dialogInterface.dismiss();
                ((ObservableArrayList) item).clear();
                // Called only after the scanned list in data has been emptied.
                performableActionScanPigFragment.finishScanning();
                return;
            }
            case 24: {
                PigGroupSelectionFragment pigGroupSelectionFragment = (PigGroupSelectionFragment) owner;
                dialogInterface.dismiss();
                // The fragment is notified first, with the value WeightSensorUtils derives from
                // its activity, before the group is touched.
                pigGroupSelectionFragment.onSelectionChanged(WeightSensorUtils.fromActivity(pigGroupSelectionFragment.getActivity()));
                // Assumes the fragment is hosted by PigGroupActivity; in any other activity this
                // cast throws ClassCastException.
                PigGroupActivity pigGroupActivity = (PigGroupActivity) pigGroupSelectionFragment.getActivity();
                boolean selectionMode = pigGroupActivity.isNew;
                Model pen = (Pen) item;
                if (selectionMode) {
                    // addedEntities is created lazily on the first pen added, and only for a group
                    // flagged isNew; existing groups never record added pens here.
                    if (pigGroupActivity.addedEntities == null) {
                        pigGroupActivity.addedEntities = new PigSelection();
                    }
                    pigGroupActivity.addedEntities.addPenId(pen.getId());
                }
                PigGroup pigGroup = pigGroupActivity.getGroup(true);
                long[] penIds = {pen.getId()};
                // Loads the group for this one pen; for example, pen id 42 gives penIds {42}.
                // THREAD_POOL_EXECUTOR lets the task run in parallel instead of queueing behind
                // other AsyncTasks.
                new PigGroupLoadTask(pigGroupActivity, pigGroup, penIds, 0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                return;
            }
            case 25: {
                PigPassportFragment pigPassportFragment = (PigPassportFragment) owner;
                dialogInterface.dismiss();
                pigPassportFragment.startPassportSync((String) item);
                return;
            }
            case 26: {
                PigLookupTask pigLookupTask = (PigLookupTask) owner;
                dialogInterface.dismiss();
                // The roles are the reverse of kind 25: the lookup task is the target and supplies
                // the ear tag, while the passport fragment arrives as data.
                String earTag = pigLookupTask.earTag;
                ((PigPassportFragment) item).startPassportSync(earTag);
                return;
            }
            case 27: {
                // The code is taken exactly as typed, without trimming, and the dialog is
                // dismissed only after registerSample returns.
                String code = ((EditText) item).getText().toString();
                ((PigSamplingFragment) owner).registerSample(code, false);
                dialogInterface.dismiss();
                return;
            }
            case 28: {
                RecoverLostEarTagFragment recoverLostEarTagFragment = (RecoverLostEarTagFragment) owner;
                dialogInterface.dismiss();
                long pigId = ((Pig) item).getId();
                // Passes the selected pig's id to the navigation directions.
                recoverLostEarTagFragment.navigate(new OnPigSelectedDirections2(pigId));
                return;
            }
            default: {
                // Reached for every kind outside 0 to 28, including negative values.
                TransportPigListFragment transportPigListFragment = (TransportPigListFragment) owner;
                Pig pig = (Pig) item;
                // The tag is removed from the fragment even when there is no transport to update.
                transportPigListFragment.removeTag(pig.getEarTag());
                Transport transport = transportPigListFragment.getTransport();
                if (transport != null) {
                    TransportPigUpdate pigTransportState = AppHelper.updateTransportPig(transport, pig);
                    // The list reloads only when the update reports a pig added or a tag removed;
                    // with a null transport nothing is updated or refreshed.
                    if (pigTransportState.pigAdded || pigTransportState.tagRemoved) {
                        transportPigListFragment.refreshList(false);
                    }
                }
                // The dialog closes last, after any refresh.
                dialogInterface.dismiss();
                return;
            }
        }
    }
}
