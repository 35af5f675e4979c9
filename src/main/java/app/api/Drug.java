package app.api;

import java.util.Date;

import org.json.JSONException;

import common.DeviceSet;
import common.Interval;

import http.ApiRequest;

import app.auth.SupportMessage;

import io.sentry.android.core.G_2;

import client.ResponseParser;

/**
 * Dates stay null when absent, and withdrawn defaults to false.
 */
public final class Drug
        extends BaseApiRequest {
    public static final G_2 FACTORY;
    public String code;
    public Interval interval;
    public Interval withdrawalInterval;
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

    /**
     * The id is added as its own path segment after "drugs". A reply without a "drug" object
     * throws JSONException.
     */
    public static Drug fetchDrug(SupportMessage credentials, String id) throws JSONException {
        ApiRequest url = BaseApiRequest.buildUrl("/api/v2", "drugs");
        url.addPathSegment(id);
        DeviceSet request = BaseApiRequest.buildHeaders(url.build(), credentials);
        request.get();
        return (Drug) Drug.FACTORY.c(ResponseParser
                .parse(request).getJSONObject("drug"));
    }
}
