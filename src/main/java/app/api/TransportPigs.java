/*
 * Fetches one page of the pigs on a transport and decodes each entry into a TransportPigs record
 * with its pig reference, add and remove times and tailboard group.
 */
package app.api;

import java.util.Date;

import app.sync.PageQuery;


import app.http.DeviceSet;

import app.api.PagedResponse;

import app.auth.SupportMessage;

import app.remote.FeederRef;
import app.json.ResponseParser;

public final class TransportPigs
        extends BaseApiRequest {
    public static final ApiModelDecoder FACTORY;
    public Integer count;
    public Date createdAt;
    public FeederRef farm;
    public Date sentAt;
    public Date updatedAt;

    static {
        FACTORY = new ApiModelDecoder(4);
    }

    public TransportPigs() {
    }

    /**
     * Builds /api/v2/transports/<id>/pigs with the id as its own encoded path segment, and lets
     * the PageQuery add its paging parameters. It sends an authenticated GET, then hands the
     * parsed body, the "transport_pigs" key and FACTORY to PagedResponse to build the page.
     */
    public static PagedResponse fetchTransportPigs(SupportMessage credentials, String
            id,
                                                   PageQuery query) throws org.json.JSONException, java.io.IOException {
        okhttp3.HttpUrl.Builder url = BaseApiRequest.buildUrl("/api/v2", "transports");
        url.addPathSegment(id);
        url.addPathSegment("pigs");
        query.applyTo(url);
        DeviceSet request = BaseApiRequest.buildHeaders(url.build(), credentials);
        request.get();
        return PagedResponse
                .fromJson(ResponseParser.parse(request), "transport_pigs",
                TransportPigs.FACTORY);
    }

    // Fields the decoder fills.
    public FeederRef pig;
    public Date addedAt;
    public Date removedAt;
    public Integer tailboardGroup;
}
