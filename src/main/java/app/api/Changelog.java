/*
 * Fetches the app changelog for one version and reads its attachments through the shared FACTORY.
 */
package app.api;

import io.sentry.android.core.G_2;

import app.http.DeviceSet;

import org.json.JSONException;
import org.json.JSONObject;

import app.json.ResponseParser;

public final class Changelog
        extends BaseApiRequest {
    public static final G_2 FACTORY;
    public Attachment[] attachments;

    static {
        FACTORY = new G_2(20);
    }

    public Changelog() {
    }

    /**
     * Sends a GET to /api/v2/changelog/app/<version> without credentials; for example, version 12
     * gives changelog/app/12. It returns null when the parser yields no body, and otherwise passes
     * the "changelog" object to FACTORY.c.
     */
    public static Changelog fetchChangelog(int version) throws java.io.IOException, JSONException {
        DeviceSet request = BaseApiRequest.buildHeaders(
                BaseApiRequest.buildUrl("/api/v2", "changelog/app/" + version)
                        .build(), null);
        request.get();
        JSONObject json = ResponseParser.parse(request);
        return json == null ? null : (Changelog) Changelog.FACTORY
                .c(json.getJSONObject("changelog"));
    }
}
