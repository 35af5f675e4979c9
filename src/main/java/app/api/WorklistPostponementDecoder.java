package app.api;

import app.farm.util.JsonHelpers;
import app.json.RecordDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Decodes one work list postponement (ItemRecord.ADAPTER) into the ItemRecord fields WorkListPostponementSync reads:
 * name holds the pig's id (from the nested "pig" object, unset when absent), code the reason, translation the remark,
 * unit the work list type and createdAt the delay-until date. "updated_at" is read only when present.
 */
public final class WorklistPostponementDecoder implements RecordDecoder {

    @Override
    public Object parse(JSONObject jsonObject) throws JSONException {
        ItemRecord renderedRecord = new ItemRecord();
        renderedRecord.id = JsonHelpers.getString("id", jsonObject);

        JSONObject object1 = JsonHelpers.getJsonObject("pig", jsonObject);
        if (object1 != null) {
            renderedRecord.name = JsonHelpers.getString("id", object1);
        }

        renderedRecord.code = JsonHelpers.getString("reason", jsonObject);
        renderedRecord.translation = JsonHelpers.getString("remark", jsonObject);
        renderedRecord.unit = JsonHelpers.getString("worklist_type", jsonObject);
        renderedRecord.createdAt = JsonHelpers.getDate("delay_until", jsonObject);
        if (jsonObject.has("updated_at")) {
            renderedRecord.updatedAt = JsonHelpers.getDate("updated_at", jsonObject);
        }
        return renderedRecord;
    }
}
