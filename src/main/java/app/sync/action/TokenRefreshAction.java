/*
 * Sends a PATCH to /api/private/v2/token. When the server rejects it, the action is either dropped
 * or queued again.
 */
package app.sync.action;

import android.content.Context;

import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import app.errors.ApiException;
import app.api.BaseApiRequest;
import app.json.ResponseParser;
import app.http.DeviceSet;
import app.farm.util.JsonHelpers;
import app.model.ApiAction;

public final class TokenRefreshAction extends app.sync.action.ParentContext {

    public TokenRefreshAction() {
    }

    @Override
    public void handleResponse(Context context, final ApiAction action, final DeviceSet response) throws java.io.IOException {
        try {
            // A failure reported as ApiException is handled below; when the check passes, nothing
            // more is done here.
            ResponseParser.checkResponse(response);
        } catch (ApiException e) {
            // response failed
            action.setValue(e.status, "lastErrorStatus");
            // Status and message are set on the action before the retry decision, so they are
            // recorded on either branch.
            action.setValue(e.message, "lastErrorMessage");
            TreeMap headers = e.headers;
            // Header names map to lists of values, and only the first API-Cancel-Action value is
            // read. Missing headers or a missing header give an empty string, which does not
            // cancel.
            List cancelValues = headers == null ? null : (List) headers.get("API-Cancel-Action");
            String cancelAction = cancelValues == null ? "" : (String) cancelValues.get(0);
            // cancel when the server asks for it or the action is too old, otherwise queue it again
            if (cancelAction.equalsIgnoreCase("true")
                    || ((Date) action.getValue("statusAt")).before(JsonHelpers.pastDate(8, 3))) {
                // The action is cancelled when the server sends true in any letter case, or when
                // statusAt is earlier than JsonHelpers.pastDate(8, 3). Otherwise queuedAt is set
                // to now and saved.
                cancel(action);
            } else {
                action.setValue(JsonHelpers.clock.now(), "queuedAt");
                action.saveIfChanged();
            }
        }
    }

    @Override
    public CharSequence getMessage(final Context context, final int count) {
        return context.getText(2131886201);
    }

    @Override
    public String getHttpMethod() {
        return "PATCH";
    }

    @Override
    public okhttp3.HttpUrl buildRequest(final ApiAction action) {
        return BaseApiRequest.buildUrl("/api/private/v2", "token").build();
    }

}
