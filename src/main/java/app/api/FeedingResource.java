/*
 * Public-field feeding record with a shared FACTORY parser and no behaviour; amount is held as a
 * String, not a number, and fields left unset stay null.
 */
package app.api;

import java.util.Date;

public final class FeedingResource extends BaseApiRequest {
    public static final JsonRecordParser FACTORY = new JsonRecordParser(22);

    public String feedId;
    public String feedName;
    public String feedType;
    public String amount;
    public Date fedAt;
    public Date createdAt;
    public Date updatedAt;

    // Fields the decoder fills.
    public String id;
    public Date finishedAt;
    public String pigId;
    public String pigObservationId;
    public String treatmentId;
}
