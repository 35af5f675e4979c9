/*
 * Adds an occurred_from query parameter, built from the occurredFrom date's milliseconds, to
 * requests the superclass prepares; with no date set the parameter is left out.
 */
package app.ui4;

import app.api.ApiRequest;

import java.util.Date;

public final class OccurredFromEvent extends io.sentry.Q2_2 {
    public Date occurredFrom;

    @Override
    public final void e(ApiRequest apiRequest) {
        super.e(apiRequest);
        if (this.occurredFrom != null) {
            apiRequest.addQueryParam("occurred_from", i7.b_2.f.a(g7.s_2.n(g7.d_2.m(this.occurredFrom.getTime()), g7.p_2.p())));
        }
    }

    public OccurredFromEvent(int i) {
        super(i);
    }
}
