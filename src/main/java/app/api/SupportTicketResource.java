/*
 * Closes a support ticket request with an authenticated PUT to
 * /api/v2/support_ticket_requests/<ticketId>/close. The body is {"support_ticket_request":
 * {"ticket_code": ticketCode}}: the inner object is built first, then wrapped, and the result is
 * sent through ResponseParser.jsonBody. The response body is not read. The public fields hold one
 * request for other code.
 */
package app.api;

import app.http.DeviceSet;
import app.auth.SupportMessage;
import app.json.ResponseParser;
import app.farm.util.JsonHelpers;

import java.util.Date;

import org.json.JSONObject;

public final class SupportTicketResource extends BaseApiRequest {
    public static final JsonRecordParser FACTORY = new JsonRecordParser(26);

    public String subject;
    public String ticketCode;
    public String ticketId;
    public Date createdAt;

    public static void closeSupportTicket(SupportMessage auth, String ticketId, String ticketCode) throws java.io.IOException {
        // ticketId is joined into the path string as given, unlike the addPathSegment calls
        // elsewhere, which escape their values.
        okhttp3.HttpUrl.Builder request = BaseApiRequest.buildUrl("/api/v2", "support_ticket_requests/" + ticketId + "/close");
        JSONObject verificationJson = new JSONObject();
        JsonHelpers.putValue(verificationJson, "ticket_code", ticketCode);
        JSONObject rootJson = new JSONObject();
        JsonHelpers.putValue(rootJson, "support_ticket_request", verificationJson);
        DeviceSet builder = BaseApiRequest.buildHeaders(request.build(), auth);
        builder.method("PUT", ResponseParser.jsonBody(rootJson));
        ResponseParser.execute(builder);
    }

    // Fields the decoder fills.
    public String id;
    /** The requester's e-mail address. */
    public String reference;
    /** The request's message. */
    public String note;
    /** When the request was closed (handled). */
    public Date handledAt;
}
