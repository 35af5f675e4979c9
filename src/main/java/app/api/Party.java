/*
 * A small id, name and government code triple that can be read from a named JSON child and written
 * back to JSON.
 */
package app.api;

import org.json.JSONException;
import org.json.JSONObject;

import app.json.JsonConvertible;

import app.farm.util.JsonHelpers;

public final class Party
        implements JsonConvertible {
    public String id;
    public String name;
    public String governmentCode;

    public Party() {
    }

    @Override
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        JsonHelpers.putValue(json, "id", this.id);
        JsonHelpers.putValue(json, "name", this.name);
        JsonHelpers.putValue(json, "government_code", this.governmentCode);
        return json;
    }

    /**
     * Returns null when the helper finds no object under key. Otherwise id is required, and
     * getString throws JSONException if it is absent. The name is read through the helper, and
     * government_code is read only when present, so it otherwise stays null.
     */
    public static Party parseNamed(String key, JSONObject parent) throws JSONException {
        JSONObject object = JsonHelpers.getJsonObject(key, parent);
        if (object == null) {
            return null;
        }

        Party party = new Party();
        party.id = object.getString("id");
        party.name = JsonHelpers.getString("name", object);
        if (object.has("government_code")) {
            party.governmentCode = JsonHelpers.getString("government_code",
                    object);
        }

        return party;
    }
}
