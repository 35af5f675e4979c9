/*
 * Turns one JSON object into a Memo, with an optional author built from the nested
 * "slaughterhouse" object and a list of field items that is read only when the record is not
 * archived.
 */
package app.api;

import app.common.ItemsWrapper;
import app.farm.util.JsonHelpers;
import app.json.RecordDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Decodes one Memo (Memo.FACTORY). org.json getBoolean throws JSONException when "archived" is
 * missing or not a boolean, so that key is required.
 */
public final class MemoDecoder implements RecordDecoder {

    /** parse under the name the transport form sync uses. */
    public Object fromJson(final JSONObject jsonObject) throws JSONException {
        // Gives the same result and throws the same exceptions as parse.
        return parse(jsonObject);
    }

    @Override
    public Object parse(final JSONObject jsonObject) throws JSONException {
        final Memo memo = new Memo();
        memo.title = JsonHelpers.getString("id", jsonObject);
        memo.date = JsonHelpers.getDate("updated_at", jsonObject);
        memo.pinned = jsonObject.getBoolean("archived");
        memo.id = JsonHelpers.getString("name", jsonObject);
        // The nested object's "archived" is required too, since getBoolean throws without it, and
        // its "locations" items are decoded one by one with TicketRecord.DECODER.
        final JSONObject object = JsonHelpers.getJsonObject("slaughterhouse", jsonObject);
        if (object != null) {
            final ActivityRecord author = new ActivityRecord();
            author.id = JsonHelpers.getString("id", object);
            author.updatedAt = JsonHelpers.getDate("updated_at", object);
            author.archived = object.getBoolean("archived");
            author.name = JsonHelpers.getString("name", object);
            author.governmentCode = JsonHelpers.getString("government_code", object);
            author.locations = new ItemsWrapper(object, "locations", TicketRecord.DECODER);
            memo.author = author;
        }
        // The "fields" list is read only when "archived" was false; for an archived record, scope
        // keeps its default.
        if (!memo.pinned) {
            memo.scope = new ItemsWrapper(jsonObject, "fields", Animal.FACTORY);
        }
        return memo;
    }
}
