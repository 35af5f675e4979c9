/*
 * Fetches one breed by id with an authenticated GET to /api/v2/breeds/<id>. It takes the "breed"
 * object from the response, hands it to ADAPTER.parseJson and casts the result to this type. The
 * fetch is static and needs no instance; the public fields hold the decoded breed.
 */
package app.api;

import app.http.DeviceSet;
import app.auth.SupportMessage;
import io.sentry.android.core.G_2;
import app.json.ResponseParser;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public final class BreedResourceFetcher extends BaseApiRequest {
    public static final G_2 ADAPTER = new G_2(18);

    public String name;
    public String code;
    public String description;
    public String category;
    public String origin;
    public ArrayList pigTypes;
    public Integer sortOrder;
    public Boolean active;
    public Date createdAt;
    public Date updatedAt;

    public static BreedResourceFetcher fetchBreed(SupportMessage auth, String breedId) throws java.io.IOException, JSONException {
        okhttp3.HttpUrl.Builder request = BaseApiRequest.buildUrl("/api/v2", "breeds");
        // addPathSegment escapes the id, so it stays one segment; for example "a/b" is sent as
        // a%2Fb.
        request.addPathSegment(breedId);
        DeviceSet builder = BaseApiRequest.buildHeaders(request.build(), auth);
        builder.get();
        JSONObject json = ResponseParser.executeForJson(builder);
        JSONObject breedJson = json.getJSONObject("breed");
        // The cast throws ClassCastException if ADAPTER yields any other type, and getJSONObject
        // above throws JSONException when "breed" is absent.
        return (BreedResourceFetcher) ADAPTER.parseJson(breedJson);
    }

    // Fields the decoder fills.
    public String syncId;
    public String producer;
    public String lineCode;
    public String sex;
    public Boolean insemination;
    public java.util.ArrayList parentBreeds;
    public Date archivedAt;
    public Integer color;
}
