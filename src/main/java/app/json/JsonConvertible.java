package app.json;

import org.json.JSONObject;

/**
 * A value that can be written as a JSON object, e.g. into a request body or a JSON column.
 */
public interface JsonConvertible {
    JSONObject toJson();
}
