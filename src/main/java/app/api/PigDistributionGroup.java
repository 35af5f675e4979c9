/*
 * Holds one group of a pig distribution and pages through the groups of a distribution.
 * fetchPigDistributionGroups builds /api/v2/pig_distributions/<distId>/groups, applies the page
 * query and sends an authenticated GET. It then decodes the "pig_distribution_groups" array with
 * DECODER into a PagedResponse.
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

public final class PigDistributionGroup extends BaseApiRequest {
    public static final PigDistributionGroupDecoder DECODER = new PigDistributionGroupDecoder();

    public FeederRef groupRef;
    public String name;
    public FeederRef penRef;
    public String status;
    public Integer pigCount;
    public Integer quantity;
    public DistributionPigRef[] filters;
    public Date scheduledAt;

    // Fields the decoder fills.
    public String syncId;
    public Date syncVersion;
    public Integer sequence;
    public Integer testGroup;

    public static PagedResponse fetchPigDistributionGroups(
            SupportMessage auth, String distId, PageQuery query
    ) throws java.io.IOException, org.json.JSONException {
        okhttp3.HttpUrl.Builder request = BaseApiRequest.buildUrl("/api/v2", "pig_distributions");
        // distId is added with addPathSegment, so it is escaped and stays a single segment even if
        // it contains a slash.
        request.addPathSegment(distId);
        request.addPathSegment("groups");
        // The page query is applied only after both path segments are in place, so the request
        // reads, for example, /pig_distributions/5/groups?... with the paging parameters.
        query.applyTo(request);
        DeviceSet builder = BaseApiRequest.buildHeaders(request.build(), auth);
        builder.get();
        JSONObject json = ResponseParser.executeForJson(builder);
        return PagedResponse.fromJson(json, "pig_distribution_groups", DECODER);
    }
}
