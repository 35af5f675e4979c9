/*
 * Sends a pig's code change as a POST to /api/v2/pigs/{syncId}/change_code and applies the
 * server's reply to the local pig. handleResponse reads the returned pig object. If it carries
 * conflicts, they are saved for the pig; if not, the pig's conflict flag is cleared and its stored
 * conflicts are deleted. A Pig dependency needs no data change, because the path reads the sync id
 * when it is built.
 */
package app.sync.action;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import app.json.ResponseParser;
import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.EntityNotFoundException;
import app.http.DeviceSet;
import app.model.ApiAction;
import app.model.ApiActionRelation;
import app.model.Pig;
import app.model.SyncedEntity;
import app.sync.PigSync;
import app.ui4.ClientUtils;

public final class PigCodeAction extends app.sync.action.ParentContext {

    public PigCodeAction() {
    }

    @Override
    public void handleResponse(Context context, final ApiAction action, final DeviceSet response) throws java.io.IOException, JSONException {
        // Nothing is changed when the body parses to null or when the action has no linked pig id.
        JSONObject root = ResponseParser.parse(response);
        if (root == null) {
            return;
        }
        JSONObject pObj = root.getJSONObject("pig");
        // Only the local _id is set on an empty Pig. In the conflict branch, refreshOrThrow loads
        // syncId from the database before saveConflicts runs. EntityNotFoundException means the
        // pig is gone locally, so the reply is dropped.
        Pig pig = new Pig();
        Long pigId = action.getAssociationId("Pig");
        if (pigId == null) {
            return;
        }
        pig.setValue(pigId, "_id");
        DatabaseSession session = DatabaseManager.openSession();
        try {
            if (pObj.has("conflicts") && !pObj.isNull("conflicts")) {
                pig.refreshOrThrow("syncId");
                PigSync.saveConflicts(session, pig, pObj.getJSONArray("conflicts"), action.getApiToken());
            } else {
                pig.setHasConflicts(false);
                pig.getConflicts().delete();
            }
            pig.saveOrThrow();
        } catch (EntityNotFoundException e) {
            // pig not found locally, nothing to update
        } finally {
            // The session is released on every exit, including the not-found case.
            session.release(false);
        }
    }

    @Override
    public CharSequence getMessage(final Context context, final int count) {
        return context.getResources().getQuantityString(2131755019, count, count);
    }

    @Override
    public String getHttpMethod() {
        return "POST";
    }

    @Override
    public okhttp3.HttpUrl buildRequest(final ApiAction action) {
        String pigSyncId = action.getAssociationSyncId("Pig", false, null, "pigs");
        if (pigSyncId == null) {
            throw new IllegalStateException("Trying to communicate pig without sync id!");
        }
        return ClientUtils.createRequest("/api/v2", "pigs", pigSyncId, "change_code");
    }

    @Override
    public void handleDependency(final ApiAction action, final ApiActionRelation relation, final SyncedEntity entity) {
        if (entity instanceof Pig) {
            // nothing needed here
        } else {
            super.handleDependency(action, relation, entity);
        }
    }

}
