package app.api;

import java.util.Date;

import io.sentry.Q2_2;

import http.ApiRequest;

import common.DeviceSet;

import paging.PagedResponse;

import app.auth.SupportMessage;

import client.FeederRef;
import client.ResponseParser;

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
     * Requests transports/{id}/pigs and returns the page found under "transport_pigs", with each
     * item decoded by FACTORY.
     */
    public static PagedResponse fetchTransportPigs(SupportMessage credentials, String
            id,
                                                   Q2_2 query) {
        ApiRequest url = BaseApiRequest.buildUrl("/api/v2", "transports");
        url.addPathSegment(id);
        url.addPathSegment("pigs");
        // Must run before url.build(), so whatever it adds to url is part of the request.
        query.e(url);
        DeviceSet request = BaseApiRequest.buildHeaders(url.build(), credentials);
        request.get();
        return PagedResponse
                .fromJson(ResponseParser.parse(request), "transport_pigs",
                TransportPigs.FACTORY);
    }
}
