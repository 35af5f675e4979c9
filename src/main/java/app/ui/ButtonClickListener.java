/*
 * Handles the two buttons of the pig weighing dialog. Kind 0 removes the pig's weight found first
 * by createdAt, queues an undo or drops the pending create action, and reloads the host weighing
 * list. Every other kind opens a locate dialog for the pig's ear tag. Both paths read the pig
 * through WeighingFragment.getPigId, reach the host list through getWeighingFragment, and dismiss
 * the dialog last.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import eu.renrinex.android.PigSelection;
import eu.renrinex.android.fragment.WeighingPigListFragment;

import app.api.Catalog;
import app.cache.holder.DialogUtils;
import app.db.Model;
import app.farm.util.JsonHelpers;
import app.model.ApiAction;
import app.model.Pig;
import app.model.WeightRecord;
import app.pig2.DatabaseTables;
import app.pigs.PigSelectionViewModel;
import app.sync.action.ErrorCorrectionAction;
import app.ui4.PenReminderKind;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.jvm.internal.Reflection;
import eu.renrinex.android.R;

/**
 * One listener class serves both dialog buttons, and the dialog field is the only state it keeps.
 */
public final class ButtonClickListener implements View.OnClickListener {
    /**
     * WeighingFragment passes 0 for the secondary button and 1 for the primary one; any value
     * other than 0 takes the locate path.
     */
    public final int kind;
    public final WeighingFragment fragment;

    public ButtonClickListener(WeighingFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                WeighingFragment fragment = (WeighingFragment) this.fragment;
                WeighingPigListFragment weighFragment = fragment.getWeighingFragment();
                Pig pig = (Pig) DatabaseTables.PIGS.findById(fragment.getPigId());
                // The pig's weights are ordered on the weights table's createdAt column and the
                // first row is taken; a pig with no weights gives null, and the whole undo block
                // is then skipped.
                WeightRecord weight = (WeightRecord) DatabaseTables.WEIGHTS.findFirst(pig.getWeights().query().orderBy("weights", "createdAt", 2, false));
                if (weight != null) {
                    // Looks up the queued API action that created this weight on the create-weight
                    // endpoint; null means none is stored for it.
                    ApiAction apiAction = DatabaseTables.API_ACTIONS.findFor(weight, "leeo/v2/createWeight");
                    // Undo a weight that was already sent with an undo action; otherwise drop the pending one.
                    if (apiAction == null || !apiAction.isUnconfirmed()) {
                        // The undo catalog's items carry the weight's sync id as "id" only when
                        // the weight has one; an unsynced weight gets an empty items array.
                        Catalog catalog = new Catalog();
                        catalog.name = "undo";
                        catalog.code = "weight";
                        if (weight.getSyncId() != null) {
                            catalog.items = new JSONArray();
                            String syncId = weight.getSyncId();
                            String id = syncId;
                            JSONObject putValue = new JSONObject();
                            JSONObject object = putValue;
                            JsonHelpers.putValue(object, "id", id);
                            catalog.items.put(object);
                        } else {
                            catalog.items = new JSONArray();
                        }
                        // The undo action is built with the current session token, read through
                        // the dialog's context; requireContext throws if the dialog is no longer
                        // attached.
                        Model undoAction = ErrorCorrectionAction.createAction(PenReminderKind.session.getCurrentToken(fragment.requireContext()), catalog);
                        // When the create action still exists, it records the new undo action's id
                        // in undo_api_action_id, which ties the two together.
                        if (apiAction != null) {
                            apiAction.saveAttribute(undoAction.getId(), "undo_api_action_id");
                        }
                    } else {
                        apiAction.delete();
                    }
                    // The local weight row is deleted on both branches, after the action
                    // bookkeeping.
                    weight.delete();
                }
                // Without a host list there is nothing to refresh, but the dialog is still
                // dismissed below.
                if (weighFragment != null) {
                    // Takes the current selection from the host list's PigSelectionViewModel and
                    // removes this pig from it; a null selection is left alone.
                    PigSelection data = (PigSelection) ((PigSelectionViewModel) weighFragment.getViewModelProvider()
                            .get(Reflection.getOrCreateKotlinClass(PigSelectionViewModel.class))).selected.getValue();
                    if (data != null) {
                        data.removePigId(pig.getId());
                    }
                    // Reloads the host list so it reflects the deleted weight.
                    weighFragment.loadPigs();
                }
                fragment.dismiss();
                return;
            default:
                WeighingFragment fragment2 = (WeighingFragment) this.fragment;
                androidx.fragment.app.Fragment fragment3 = fragment2.getWeighingFragment();
                if (fragment3 != null) {
                    String earTag = ((Pig) DatabaseTables.PIGS.findById(fragment2.getPigId())).getEarTag();
                    // A pig with no ear tag gets a message in the host's context instead of a
                    // locate dialog.
                    if (earTag == null) {
                        DialogUtils.showMessage(fragment3.requireContext(), R.string.button_click);
                    } else {
                        // The ear tag travels in the TAG_NUMBER extra to a TagNumberDialog, which
                        // is shown in the host's child fragment manager under the tag
                        // "LocatePigDialog".
                        Bundle extras = new Bundle();
                        extras.putString("nl.leeo.extra.TAG_NUMBER", earTag);
                        TagNumberDialog tagFragment = new TagNumberDialog();
                        tagFragment.setArguments(extras);
                        tagFragment.show(fragment3.getChildFragmentManager(), "LocatePigDialog");
                    }
                }
                // The dialog is dismissed even when no host list was found.
                fragment2.dismiss();
                return;
        }
    }
}
