/*
 * Reads one location JSON object into a TicketRecord; MemoDecoder uses it for the author's
 * "locations" list.
 */
package app.api;

import app.farm.util.JsonHelpers;
import app.json.RecordDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Decodes one TicketRecord (TicketRecord.DECODER), a location entry.
 */
public final class TicketRecordDecoder implements RecordDecoder {

    @Override
    public Object parse(JSONObject object) throws JSONException {
        TicketRecord ticketRecord = new TicketRecord();
        ticketRecord.locationSyncId = JsonHelpers.getString("id", object);
        ticketRecord.updatedAt = JsonHelpers.getDate("updated_at", object);
        // Unlike the other keys, "archived" is read with org.json getBoolean, which throws
        // JSONException when it is missing or not a boolean.
        ticketRecord.archived = object.getBoolean("archived");
        ticketRecord.locationName = JsonHelpers.getString("name", object);
        ticketRecord.locationAddress = JsonHelpers.getString("address", object);
        ticketRecord.locationGovernmentCode = JsonHelpers.getString("government_code", object);
        return ticketRecord;
    }
}
