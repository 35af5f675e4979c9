/*
 * Sends a DELETE for one API request cancellation. The id is appended to the
 * api_request_cancellations path under /api/v2, and headers are built from the given auth. The
 * call then runs through ResponseParser.execute without reading any response body; the public
 * fields hold one cancellation for other code.
 */
package app.api;

import app.http.DeviceSet;
import app.auth.SupportMessage;
import io.sentry.android.core.G_2;
import app.json.ResponseParser;

public final class ApiRequestCancellation extends BaseApiRequest {
    public static final G_2 ADAPTER = new G_2(14);

    public String requestId;

    public static void cancelApiRequest(SupportMessage auth, String reqId) throws java.io.IOException {
        okhttp3.HttpUrl.Builder request = BaseApiRequest.buildUrl("/api/v2", "api_request_cancellations/" + reqId);
        DeviceSet builder = BaseApiRequest.buildHeaders(request.build(), auth);
        // The DELETE carries an explicit zero-length body.
        byte[] empty = new byte[0];
        okhttp3.RequestBody reqBody = okhttp3.RequestBody.create(empty, null, 0, 0);
        builder.method("DELETE", reqBody);
        ResponseParser.execute(builder);
    }

    // Fields the decoder fills.
    public String uuid;
}
