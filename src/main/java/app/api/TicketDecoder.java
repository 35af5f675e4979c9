package app.api;

import app.farm.util.JsonHelpers;
import app.json.RecordDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Decodes one choice of a transport form field (the "choices" items) into a Ticket: the sync id in
 * title, the name in id, archived in done and the position in rank.
 */
public final class TicketDecoder implements RecordDecoder {
    @Override
    public Object parse(JSONObject json) throws JSONException {
        Ticket e = new Ticket();
        e.title = json.getString("id");
        e.date = JsonHelpers.getDate("updated_at", json);
        e.done = json.getBoolean("archived");
        e.id = JsonHelpers.getString("name", json);
        e.description = JsonHelpers.getString("description", json);
        e.rank = JsonHelpers.getInteger("position", json);
        return e;
    }
}
