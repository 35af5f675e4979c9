/*
 * Public-field observation record with no parser of its own and no behaviour; aiBoar nests an
 * AiBoarRecord, and fields left unset stay null.
 */
package app.api;

import java.util.Date;

public final class ObservationResource extends BaseApiRequest {
    public String observationId;
    public Date observedAt;
    public String description;
    public Date createdAt;
    public Date updatedAt;

    // Fields the decoder fills.
    public String syncId;
    public String code;
    public Date collectedOn;
    public Date expiresOn;
    public Date syncVersion;
    public AiBoarRecord aiBoar;
}
