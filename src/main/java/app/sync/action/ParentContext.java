package app.sync.action;

import android.content.Context;

import org.json.JSONException;

import app.http.DeviceSet;
import app.model.ApiAction;
import app.model.SyncedEntity;

/**
 * Base of the API action handlers that store part of the server's answer: after the response is checked,
 * {@link #applyServerResponse} takes what the action created on the server (usually its sync id).
 */
public abstract class ParentContext extends SyncAction {

    /** Takes over what the server returned for the action; by default nothing of the response is kept. */
    public void applyServerResponse(Context context, ApiAction action, DeviceSet response) throws java.io.IOException, JSONException {
    }

    @Override
    public void handleResponse(Context context, ApiAction action, DeviceSet response) throws java.io.IOException, JSONException {
        super.handleResponse(context, action, response);
        applyServerResponse(context, action, response);
    }
}
