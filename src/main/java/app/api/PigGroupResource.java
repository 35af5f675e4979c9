/*
 * Public-field pig group record with a shared FACTORY parser and no behaviour; size and capacity
 * are Integer, so an absent value is null rather than 0 and must be checked before unboxing.
 */
package app.api;

import java.util.Date;

public final class PigGroupResource extends BaseApiRequest {
    public static final JsonRecordParser FACTORY = new JsonRecordParser(15);

    public String groupId;
    public String groupCode;
    public String groupName;
    public String groupType;
    public String description;
    public Integer size;
    public Date createdAt;
    public Date updatedAt;
    public Date archivedAt;
    public Date syncedAt;

    // Fields the decoder fills.
    public String syncId;
    public String roomName;
    public String name;
    public String type;
    public String rfidTag;
    public Integer capacity;
    public Date balanceAt;
    public Date deletedAt;
    public Date syncVersion;
}
