/*
 * Maps one memo field definition onto Animal's fields as written: id to title, name to id,
 * archived to alive, required to male and position to number. The type-specific limits and choices
 * fill the remaining fields only when their keys exist.
 */
package app.api;

import app.common.ItemsWrapper;
import app.farm.util.JsonHelpers;
import app.json.RecordDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Decodes one field definition of a memo form (the "fields" items) into an Animal.
 */
public final class AnimalDecoder implements RecordDecoder {
    @Override
    public Object parse(JSONObject json) throws JSONException {
        Animal e = new Animal();
        // "id", "archived" and "required" are read with plain JSONObject getters, so a
        // missing key throws JSONException. The textual_*, numeric_*, choices and
        // multiple_choice keys are optional.
        e.title = json.getString("id");
        e.date = JsonHelpers.getDate("updated_at", json);
        e.alive = json.getBoolean("archived");
        e.id = JsonHelpers.getString("name", json);
        e.valueType = JsonHelpers.getString("value_type", json);
        e.number = JsonHelpers.getInteger("position", json);
        e.male = json.getBoolean("required");
        // Each has() check leaves the field untouched when the key is absent, so Animal's initial
        // value stays; for example, a numeric field without textual_min_length keeps age as it
        // was.
        if (json.has("textual_input_type")) {
            e.breed = JsonHelpers.getString("textual_input_type", json);
        }
        if (json.has("textual_pattern")) {
            e.color = JsonHelpers.getString("textual_pattern", json);
        }
        if (json.has("textual_min_length")) {
            e.age = JsonHelpers.getInteger("textual_min_length", json);
        }
        if (json.has("textual_max_length")) {
            e.parity = JsonHelpers.getInteger("textual_max_length", json);
        }
        if (json.has("numeric_unit")) {
            e.status = JsonHelpers.getString("numeric_unit", json);
        }
        if (json.has("numeric_min_value")) {
            // The numeric bounds are read as floats: numeric_min_value goes into weight and
            // numeric_max_value into height.
            e.weight = JsonHelpers.getFloat("numeric_min_value", json);
        }
        if (json.has("numeric_max_value")) {
            e.height = JsonHelpers.getFloat("numeric_max_value", json);
        }
        if (json.has("choices")) {
            // The choices array is handed to ItemsWrapper with Ticket.FACTORY as its item decoder.
            e.group = new ItemsWrapper(json, "choices", Ticket.FACTORY);
        }
        if (json.has("multiple_choice")) {
            // When present, multiple_choice must be a boolean or the strings "true" or "false",
            // because otherwise getBoolean throws JSONException.
            e.castrated = json.getBoolean("multiple_choice");
        }
        return e;
    }
}
