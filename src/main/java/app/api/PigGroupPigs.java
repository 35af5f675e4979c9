/*
 * Holds one pig's membership in a pig group and pages through the members of a group.
 * fetchPigGroupPigs requests /api/v2/pig_groups/<groupId>/pigs with the page query through an
 * authenticated GET. It then decodes the "pig_group_pigs" array with FACTORY into a PagedResponse.
 */
package app.api;

import app.http.DeviceSet;
import app.sync.PageQuery;
import app.auth.SupportMessage;
import app.api.PagedResponse;
import app.remote.FeederRef;
import app.json.ResponseParser;

import java.util.Date;

import org.json.JSONObject;

public final class PigGroupPigs extends BaseApiRequest {
    public static final JsonRecordParser FACTORY = new JsonRecordParser(19);

    public FeederRef pigRef;
    public Date addedAt;
    public Date removedAt;
    public Date updatedAt;

    public static PagedResponse fetchPigGroupPigs(SupportMessage auth, String groupId, PageQuery query) throws org.json.JSONException, java.io.IOException {
        okhttp3.HttpUrl.Builder request = BaseApiRequest.buildUrl("/api/v2", "pig_groups");
        // groupId goes through addPathSegment, so it is escaped and stays one segment.
        request.addPathSegment(groupId);
        request.addPathSegment("pigs");
        query.applyTo(request);
        DeviceSet builder = BaseApiRequest.buildHeaders(request.build(), auth);
        builder.get();
        JSONObject json = ResponseParser.executeForJson(builder);
        return PagedResponse.fromJson(json, "pig_group_pigs", FACTORY);
    }

    // Fields the decoder fills.
    public FeederRef pig;
    public Date syncVersion;
    public Date createdAt;
}
