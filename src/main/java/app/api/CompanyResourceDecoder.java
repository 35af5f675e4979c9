/*
 * Builds a CompanyResource from one JSON object of the API: the resource's own id, name and dates,
 * plus the id taken from its nested location object.
 */
package app.api;

import app.farm.util.JsonHelpers;
import app.json.RecordDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Decodes one CompanyResource (CompanyResource.DECODER).
 */
public final class CompanyResourceDecoder implements RecordDecoder {

    @Override
    public Object parse(JSONObject object) throws JSONException {
        CompanyResource companyResource = new CompanyResource();
        companyResource.syncId = JsonHelpers.getString("id", object);
        JSONObject location = JsonHelpers.getJsonObject("location", object);
        // Without a "location" object, customerLocationSyncId keeps its default; with one,
        // org.json getString throws JSONException when that object has no "id".
        if (location != null) {
            companyResource.customerLocationSyncId = location.getString("id");
        }
        companyResource.name = JsonHelpers.getString("name", object);
        companyResource.archivedAt = JsonHelpers.getDate("archived_at", object);
        companyResource.syncVersion = JsonHelpers.getDate("updated_at", object);
        return companyResource;
    }
}
