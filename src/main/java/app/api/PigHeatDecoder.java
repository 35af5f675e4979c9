package app.api;

import app.farm.util.JsonHelpers;
import app.json.RecordDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Decodes one pig heat (VaccinationResource.CREATOR). The pig id is read from the nested "pig" object and left unset
 * when that object is absent; "remark" and "in_heat" keep their defaults when missing.
 */
public final class PigHeatDecoder implements RecordDecoder {

    @Override
    public Object parse(JSONObject jsonObject) throws JSONException {
        VaccinationResource renderedRecord = new VaccinationResource();
        renderedRecord.syncId = JsonHelpers.getString("id", jsonObject);

        JSONObject object1 = JsonHelpers.getJsonObject("pig", jsonObject);
        if (object1 != null) {
            renderedRecord.pigSyncId = JsonHelpers.getString("id", object1);
        }

        if (jsonObject.has("remark")) {
            renderedRecord.remark = JsonHelpers.getString("remark", jsonObject);
        }

        if (jsonObject.has("in_heat")) {
            renderedRecord.inHeat = JsonHelpers.getBoolean("in_heat", jsonObject);
        }
        renderedRecord.createdAt = JsonHelpers.getDate("created_at", jsonObject);
        renderedRecord.syncVersion = JsonHelpers.getDate("updated_at", jsonObject);
        return renderedRecord;
    }
}
