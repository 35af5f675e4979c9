/*
 * Public-field breed record with a shared FACTORY parser; it has no methods, so callers read and
 * set the fields directly, and reference fields left unset stay null.
 */
package app.api;

import java.util.Date;

public final class BreedResource extends BaseApiRequest {
    public static final JsonRecordParser FACTORY = new JsonRecordParser(18);

    public String name;
    public String code;
    public Integer gestationDays;
    public Date createdAt;
    public Date updatedAt;
    public Date archivedAt;

    // Fields the decoder fills.
    public String syncId;
    public Integer pigCount;
    public Date syncVersion;
    public Date deletedAt;
}
