/*
 * Transport record that is fetched from the API, decoded by FACTORY and can be written back to
 * JSON. fetchTransport asks for either the pig list or only the pig count. toJson mirrors this by
 * writing pigs or a pig_count object only when those values are present.
 */
package app.api;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


import app.auth.SupportMessage;
import app.farm.util.JsonHelpers;
import app.ui4.ClientUtils;

public final class Transport
        extends BaseApiRequest {
    public static final ApiModelDecoder FACTORY;
    public Date archivedAt;
    public Boolean authorized;
    public Party carrier;
    public Date closedAt;
    public String code;
    public Date createdAt;
    public Party vendor;
    public Party fromCustomer;
    public Party fromLocation;
    public String id;
    public Integer femalePigs;
    public Integer malePigs;
    public String name;
    public String note;
    public JSONArray pigs;
    public Date sentAt;
    public Party toLocation;
    public Integer totalPigs;
    public Date updatedAt;

    static {
        FACTORY = new ApiModelDecoder(3);
    }

    public Transport() {
    }

    /**
     * Builds /api/v2/transports/<id> with exactly one of include_pigs=true or
     * include_pig_count=true. ClientUtils.toJson performs the request with the credentials, and
     * the "transport" object is decoded; JSONException is thrown if it is missing.
     */
    public static Transport fetchTransport(SupportMessage credentials, String id,
                                           boolean includePigs) throws java.io.IOException, JSONException {
        okhttp3.HttpUrl.Builder url =
                BaseApiRequest.buildUrl("/api/v2", "transports/" + id);
        if (includePigs) {
            url.addQueryParameter("include_pigs", "true");
        } else {
            url.addQueryParameter("include_pig_count", "true");
        }

        return (Transport) Transport.FACTORY.fromJson(ClientUtils.toJson(url, credentials)
                .getJSONObject("transport"));
    }

    /**
     * Dates are written through putDateTime2. Parties, authorization and pigs are written only
     * when non-null, so absent values are left out rather than stored as null.
     */
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        JsonHelpers.putValue(json, "id", this.id);
        JsonHelpers.putValue(json, "name", this.name);
        JsonHelpers.putDateTime2(json, "sent_at", this.sentAt);
        JsonHelpers.putDateTime2(json, "created_at", this.createdAt);
        JsonHelpers.putDateTime2(json, "updated_at", this.updatedAt);
        JsonHelpers.putDateTime2(json, "archived_at", this.archivedAt);
        if (this.fromCustomer != null) {
            JsonHelpers.putValue(json, "from_customer", this.fromCustomer);
        }

        if (this.fromLocation != null) {
            JsonHelpers.putValue(json, "from_location", this.fromLocation);
        }

        if (this.toLocation != null) {
            JsonHelpers.putValue(json, "to_location", this.toLocation);
        }

        if (this.authorized != null) {
            JsonHelpers.putValue(json, "authorized", this.authorized);
        }

        if (this.pigs != null) {
            JsonHelpers.putValue(json, "pigs", this.pigs);
        }

        // pig_count is written only when all three counts are set; for example, total 10, males 4
        // and females 6 give {"total":10,"males":4,"females":6}. If any one of them is null, the
        // whole object is left out.
        if (this.totalPigs != null && this.femalePigs != null && this.malePigs
                != null) {
            JSONObject pigCount = new JSONObject();
            JsonHelpers.putValue(pigCount, "total", this.totalPigs);
            JsonHelpers.putValue(pigCount, "males", this.malePigs);
            JsonHelpers.putValue(pigCount, "females", this.femalePigs);
            JsonHelpers.putValue(json, "pig_count", pigCount);
        }

        return json;
    }
}
