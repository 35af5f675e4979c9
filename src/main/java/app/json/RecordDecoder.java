package app.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Decodes one API resource object; the decoders of the resource classes written alongside the
 * sync tasks (e.g. GovernmentCodes.FACTORY, AiBoarRecord.ADAPTER).
 */
public interface RecordDecoder extends JsonDecoder {
    Object parse(JSONObject json) throws JSONException;
}
