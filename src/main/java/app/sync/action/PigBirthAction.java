/*
 * Registers a birth by POSTing the action's pig payload to a fixed endpoint for a new pig, so no
 * sync id is needed to build the request. For a normal action handleResponse writes the server's
 * sync id, litter number as parity, breed, duplicate and conflict details to the local pig, then
 * stores the weight record's sync id; for an undo action it only passes the new id to the undo
 * action. In both cases dependent actions are replayed with the synced pig. addWeighingData and
 * handleDependency fill the payload before sending.
 */
package app.sync.action;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import eu.renrinex.android.R;
import app.api.BaseApiRequest;
import app.api.action.ApiActions;
import app.json.ResponseParser;
import app.cache.holder.SyncResultHolder;
import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.EntityNotFoundException;
import app.http.DeviceSet;
import app.farm.util.JsonHelpers;
import app.model.ApiAction;
import app.model.ApiActionRelation;
import app.model.Insemination;
import app.model.Pig;
import app.model.SyncedEntity;
import app.model.WeightRecord;
import app.pig2.DatabaseTables;
import app.sync.BreedSync;
import app.sync.PigSync;

public final class PigBirthAction extends SyncAction {

    /**
     * Writes weight and weighed_on into the "pig" object of the stored data and writes the changed
     * data back; a payload without "pig" becomes a RuntimeException.
     */
    public static void addWeighingData(ApiAction action, WeightRecord weight) {
        JSONObject data;
        JSONObject pig;

        try {
            data = action.getData();
            pig = data.getJSONObject("pig");
        } catch (JSONException e) {
            throw new RuntimeException("Could not parse action data", e);
        }

        JsonHelpers.putValue(pig, "weight", weight.getWeight());
        JsonHelpers.putDate(pig, "weighed_on", weight.getWeighedOn());
        androidx.lifecycle.e0_2.w(data, action, "data");
    }

    @Override
    public final void cancel(ApiAction action) {
        super.cancel(action);

        Long pigId;
        Pig pig = new Pig();

        if ((pigId = action.getAssociationId("Pig")) != null) {
            pig.setValue(pigId, "_id");

            // The pig holds only its _id here; it selects the actions tied to it, whose pending
            // work is run, and its change is then cleared so nothing is saved.
            ApiActions.runPendingActions(DatabaseTables.API_ACTIONS.forEntity(pig));

            pig.clearChanges();
        }
    }

    @Override
    public final void handleResponse(Context context, ApiAction action, DeviceSet response) throws java.io.IOException, JSONException {
        JSONObject data = ResponseParser.parse(response).getJSONObject("pig");
        // The server's "id" becomes the sync id; a response without "pig" or "id" throws
        // JSONException.
        String syncId = data.getString("id");

        Pig pig = new Pig();
        pig.setSyncId(syncId);

        // Undo
        if (action.getValue("undo_api_action_id") != null) {
            // For an undo the new id goes to the undo action and no local row is touched.
            ErrorCorrectionAction.appendResourceId(action.getUndoAction(), syncId);
        } else {
            // litter_number is required in a normal response and is stored as the pig's parity.
            int litterNumber = data.getInt("litter_number");

            Long pigId;
            if ((pigId = action.getAssociationId("Pig")) != null) {
                pig.setValue(pigId, "_id");
                pig.setValue(litterNumber, "parity");

                JSONObject breedJson = JsonHelpers.getJsonObject("breed", data);

                if (breedJson != null) {
                    // The breed lookup uses its own short session, released before the session
                    // used for duplicates and conflicts is opened.
                    DatabaseSession session = DatabaseManager.openSession();
                    try {
                        pig.setValue(BreedSync.resolveBreedId(session,
                                action.getApiToken(),
                                new SyncResultHolder(),
                                breedJson.getString("id")), "breedId");
                    } finally {
                        session.release(false);
                    }
                }

                DatabaseSession session = DatabaseManager.openSession();

                try {
                    // A duplicate is handled only when the key is present and not JSON null.
                    if (data.has("duplicate_of") && !data.isNull("duplicate_of")) {
                        PigSync.handleDuplicate(session,
                                pig,
                                data.getJSONObject("duplicate_of").getString("id"),
                                action.getApiToken());
                    }

                    try {
                        if (data.has("conflicts") && !data.isNull("conflicts")) {
                            // With conflicts the pig is saved with the conflict flag before
                            // saveConflicts runs and saved again afterwards.
                            pig.setHasConflicts(true);
                            pig.saveOrThrow();

                            PigSync.saveConflicts(session, pig,
                                    data.getJSONArray("conflicts"),
                                    action.getApiToken());
                            pig.saveOrThrow();
                        } else {
                            pig.saveOrThrow();
                        }

                        // The sync id is propagated only after a successful save.
                        pig.propagateSyncId();
                    } catch (EntityNotFoundException e) {
                        // If the local pig row no longer exists, its _id is dropped, so the pig
                        // passed to the replay below carries only the sync id.
                        pig.clearAttributes("_id");
                    }
                } finally {
                    session.release(false);
                }
            }

            Long weightId;
            if ((weightId = action.getAssociationId("Weight")) != null) {
                // When a Weight relation exists the response must contain a "weight" object; a
                // local weight row that is gone is skipped.
                JSONObject weightData = data.getJSONObject("weight");

                try {
                    WeightRecord weight = new WeightRecord();
                    weight.setValue(weightId, "_id");
                    weight.saveAttribute(weightData.getString("id"), "syncId");
                } catch (EntityNotFoundException ignored) {
                }
            }
        }

        // Runs for undo and normal actions alike, with the pig carrying the new sync id.
        if (action.getDependentActions().exists()) {
            ApiActions.replayActions(action, pig);
        }
    }

    @Override
    public final CharSequence getMessage(Context context, int taskCount) {
        return context.getResources().getQuantityString(R.plurals.pig_birth_upload_message, taskCount, taskCount);
    }

    @Override
    public final String getHttpMethod() {
        return "POST";
    }

    @Override
    public final okhttp3.HttpUrl buildRequest(ApiAction action) {
        return BaseApiRequest.buildUrl("/api/v2", "pigs/new/birth").build();
    }

    @Override
    public final void handleDependency(ApiAction action, ApiActionRelation relation, SyncedEntity dependency) {
        // An Insemination dependency sets pig.insemination_id to its sync id; any other type goes
        // to the base, which throws.
        if (dependency instanceof Insemination) {
            SyncAction.putDataValue(action,
                    dependency.getSyncId(),
                    "pig", "insemination_id");
        } else super.handleDependency(action, relation, dependency);
    }
}
