package client;

import app.farm.util.JsonHelpers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A reference to a server resource, {"type": ..., "id": ...}, such as the record an error correction applies to.
 */
public final class ResourceLink {
    public final String type;
    public final String id;

    public ResourceLink(JSONObject json) throws JSONException {
        this.type = JsonHelpers.getString("type", json);
        this.id = JsonHelpers.getString("id", json);
    }
}
