package app.api;

import io.sentry.hints.i_2;

import java.util.Date;

/**
 * A room of GET /api/v2/rooms (items under "rooms"): identity, barn, name, RFID tag and the
 * archive/delete and version dates RoomSync stores.
 */
public final class HealthEventResource extends BaseApiRequest {
    public static final i_2 parser = new i_2(19);

    public String syncId;
    public String barnSyncId;
    public String name;
    public String rfidTag;
    public Date archivedAt;
    public Date deletedAt;
    public Date updatedAt;
}
