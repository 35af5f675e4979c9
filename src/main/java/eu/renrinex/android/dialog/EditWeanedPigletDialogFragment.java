package eu.renrinex.android.dialog;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.json.JSONException;
import org.json.JSONObject;

import app.db.ModelFinder;
import app.db.SqlFilter;
import app.farm.sync.FieldChanges;
import app.farm.sync.PigRecord;
import app.farm.sync.PigRelationSync;
import app.farm.util.JsonHelpers;
import app.model.ApiAction;
import app.model.Pen;
import app.model.Pig;
import app.pig2.DatabaseTables;
import app.pig2.PigQuery2;
import app.ui.BaseDialogFragment;
import app.ui.EditWeanedPigletDialogFragmentArgs;
import app.ui4.PenReminderKind;
import eu.renrinex.android.activity.PigInfoActivity;
import eu.renrinex.android.R;

/**
 * Dialog for correcting a weaned piglet (the "pigId" argument, see EditWeanedPigletDialogFragmentArgs). Its piglet
 * screens are shown in the R.id.fragment container and report back through the members below.
 */
public class EditWeanedPigletDialogFragment extends BaseDialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_App_Dialog);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_edit_weaned_piglet, container, false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A stray touch outside does not close the dialog while a piglet is being corrected.
        dialog.setCanceledOnTouchOutside(false);
        // Window features must be requested before content is set, so this is done on the freshly created dialog.
        Window window = dialog.getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    /** The piglet's corrections are done: a sync is started when there are pending api actions, then the dialog closes. */
    public final void onWeighDone(Fragment sender, Pig pig) {
        if (DatabaseTables.API_ACTIONS.pending().exists()) {
            syncIfNeeded();
        }
        dismiss();
    }

    /** Shows the piglet's details. */
    public final void onPigInfoRequested(Fragment sender, Pig pig) {
        Intent showPig = new Intent(getContext(), PigInfoActivity.class);
        showPig.putExtra("nl.leeo.extra.PIG_ID", pig.id().longValue());
        startActivity(showPig);
    }

    /**
     * The piglet was moved to another pen. An unconfirmed weaning action is rewritten in place (only the pen in its
     * "pig" object); otherwise the pen change is sent as a correction of the pig and the action is marked corrected.
     * Choosing the pen the piglet is already in changes nothing.
     */
    public final void onPigletMoved(Fragment sender, Pen pen) {
        getChildFragmentManager().popBackStack("MovePiglet", 1);
        EditWeanedPigletDialogFragmentArgs args = EditWeanedPigletDialogFragmentArgs.fromBundle(requireArguments());
        Long apiActionId = args.getApiActionId();
        ApiAction apiAction = apiActionId == null ? null : (ApiAction) DatabaseTables.API_ACTIONS.findById(apiActionId);
        Pig pig = (Pig) DatabaseTables.PIGS.findById(args.getPigId());
        pig.setPen(pen);
        if (!pig.hasChanges()) {
            return;
        }
        if (apiAction != null && JsonHelpers.equalsNullSafe(apiAction.getStatus(), "unconfirmed")) {
            JSONObject data;
            JSONObject pigData;
            try {
                data = apiAction.getData();
                pigData = data.getJSONObject("pig");
            } catch (JSONException e) {
                // Malformed action data aborts here, before the pig or the action is saved.
                throw new RuntimeException("Could not parse action data", e);
            }
            JSONObject currentPen = new JSONObject();
            JsonHelpers.putValue(currentPen, "id", pen.getId());
            JsonHelpers.putValue(currentPen, "name", pen.getName());
            JsonHelpers.putValue(pigData, "current_pen", currentPen);
            apiAction.setValue(data.toString(), "data");
            apiAction.saveOrThrow();
        } else {
            // Only the pen is sent, even if other values of the pig changed.
            FieldChanges changes = new PigRecord(0);
            changes.values.put("current_pen", pen);
            SqlFilter pigFilter = new SqlFilter("pigs", "_id");
            pigFilter.equalToValue(pig.getId());
            PigQuery2 pigQuery = new PigQuery2(ModelFinder.ensureTable(DatabaseTables.PIGS.having(new SqlFilter[]{pigFilter}), "pigs"), 0);
            new PigRelationSync("pig", pigQuery, 5).sendUpdate(PenReminderKind.session.getCurrentToken(requireContext()), changes);
            if (apiActionId != null) {
                ContentValues corrected = new ContentValues();
                corrected.put("corrected", true);
                SqlFilter actionFilter = new SqlFilter("apiActions", "_id");
                actionFilter.equalToValue(apiActionId);
                DatabaseTables.API_ACTIONS.having(new SqlFilter[]{actionFilter}).updateRows(corrected);
            }
        }
        pig.saveOrThrow();
    }
}
