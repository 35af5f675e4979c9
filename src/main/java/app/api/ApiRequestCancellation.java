package app.api;

import app.core.DeviceSet;
import app.auth.SupportMessage;
import io.sentry.android.core.G_2;
import app.net.ApiRequest;
import app.net.ByteArrayRequestBody;
import app.io.ByteCountChecks;
import app.remote.ResponseParser;

/**
 * Cancels one API request by id.
 */
public final class ApiRequestCancellation extends BaseApiRequest {
    public static final G_2 ADAPTER = new G_2(14);

    public String requestId;

    public static void cancelApiRequest(SupportMessage auth, String reqId) {
        // reqId is joined into the path text, not added as a separate segment.
        ApiRequest request = BaseApiRequest.buildUrl("/api/v2", "api_request_cancellations/" + reqId);
        DeviceSet builder = BaseApiRequest.buildHeaders(request.build(), auth);
        // The DELETE carries an explicit zero-length body. A bounds check with offset 0 and count
        // 0 on a 0-length array always passes.
        byte[] empty = new byte[0];
        ByteCountChecks.checkBounds(0, 0, 0);
        ByteArrayRequestBody reqBody = new ByteArrayRequestBody(null, 0, empty);
        builder.method("DELETE", reqBody);
        // The response body is not read, only whether the call runs.
        ResponseParser.execute(builder);
    }
}
