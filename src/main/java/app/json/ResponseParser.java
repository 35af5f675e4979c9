package app.json;

import app.http.DeviceSet;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends an API request (if it was not sent yet) and reads its JSON reply, and turns a JSON payload
 * into a request body. An empty reply reads as null; a status outside 2xx throws ApiException
 * (from DeviceSet.execute).
 */
public class ResponseParser {
    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    public static JSONObject parse(DeviceSet request) throws IOException, JSONException {
        String body = request.execute();
        return body == null ? null : new JSONObject(body);
    }

    public static JSONObject parseJson(DeviceSet request) throws IOException, JSONException {
        return parse(request);
    }

    public static JSONObject readJson(DeviceSet request) throws IOException, JSONException {
        return parse(request);
    }

    public static JSONObject toJson(DeviceSet request) throws IOException, JSONException {
        return parse(request);
    }

    public static JSONObject executeForJson(DeviceSet request) throws IOException, JSONException {
        return parse(request);
    }

    public static JSONObject parseResponse(DeviceSet request) throws IOException, JSONException {
        return parse(request);
    }

    public static JSONArray parseArray(DeviceSet request) throws IOException, JSONException {
        String body = request.execute();
        return body == null ? null : new JSONArray(body);
    }

    public static JSONArray readArray(DeviceSet request) throws IOException, JSONException {
        return parseArray(request);
    }

    /** Sends the request; only the status counts (non-2xx throws ApiException). */
    public static void execute(DeviceSet request) throws IOException {
        request.execute();
    }

    public static void check(DeviceSet request) throws IOException {
        request.execute();
    }

    public static void checkResponse(DeviceSet request) throws IOException {
        request.execute();
    }

    /** The payload as a JSON request body; a null payload gives no body. */
    public static RequestBody serialize(JSONObject payload) {
        return payload == null ? null : RequestBody.create(payload.toString(), JSON);
    }

    public static RequestBody toRequestBody(JSONObject payload) {
        return serialize(payload);
    }

    public static RequestBody jsonBody(JSONObject payload) {
        return serialize(payload);
    }
}
