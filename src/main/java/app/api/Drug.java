/*
 * Drug record with code, form, route, unit, withdrawal flag and active dates, plus dosage and
 * schedule wrappers. The two static fetch methods load one drug by id over the API and pass it to
 * FACTORY.
 */
package app.api;

import app.common.ItemsWrapper;

import java.util.Date;

import org.json.JSONException;

import app.http.DeviceSet;


import app.auth.SupportMessage;

import io.sentry.android.core.G_2;

import app.json.ResponseParser;

public final class Drug
        extends BaseApiRequest {
    public static final G_2 FACTORY;
    public String code;
    public String id;
    public String name;
    public Date endedAt;
    public String form;
    public String route;
    public Date startedAt;
    public String unit;
    public boolean withdrawn;

    static {
        FACTORY = new G_2(25);
    }

    public Drug() {
    }

    /** fetchDrug under the name the drug administration sync uses. */
    public static Drug fetch(SupportMessage credentials, String id) throws java.io.IOException, JSONException {
        return fetchDrug(credentials, id);
    }

    /**
     * Adds the id as its own path segment, so in /api/v2/drugs/<id> the id is percent-encoded. It
     * sends an authenticated GET and passes the "drug" object to FACTORY.c; a missing key throws
     * JSONException.
     */
    public static Drug fetchDrug(SupportMessage credentials, String id) throws java.io.IOException, JSONException {
        okhttp3.HttpUrl.Builder url = BaseApiRequest.buildUrl("/api/v2", "drugs");
        url.addPathSegment(id);
        DeviceSet request = BaseApiRequest.buildHeaders(url.build(), credentials);
        request.get();
        return (Drug) Drug.FACTORY.c(ResponseParser
                .parse(request).getJSONObject("drug"));
    }

    // Fields the decoder fills.
    public ItemsWrapper dosage;
    public ItemsWrapper schedule;
}
