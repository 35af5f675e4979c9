/*
 * Public-field pig record with a fetch for a single pig. fetchPig builds /api/v2/pigs/<pigId>,
 * sends an authenticated GET through ResponseParser.executeForJson and decodes the "pig" object
 * with PARSER. Pen, group, breed, mother, father and insemination links are FeederRef values.
 * attributes and conflicts stay raw JSONArrays, which the reader must walk.
 */
package app.api;

import app.http.DeviceSet;
import app.auth.SupportMessage;
import app.remote.FeederRef;
import app.json.ResponseParser;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONArray;
import org.json.JSONObject;

public final class PigResource extends BaseApiRequest {
    public static final JsonRecordParser PARSER = new JsonRecordParser(16);

    public String earTag;
    public String tagNumber;
    public String name;
    public String sex;
    public String breed;
    public String color;
    public String origin;
    public String status;
    public String notes;
    public String comment;
    public Date birthDate;
    public Integer age;
    public FeederRef penRef;
    public String penName;
    public FeederRef groupRef;
    public String groupName;
    public FeederRef breedRef;
    /**
     * castrated, pregnant, breeding and weaned are primitive booleans. Data that is absent reads
     * as false and cannot be told apart from an explicit false, unlike the Integer fields, which
     * stay null.
     */
    public boolean castrated;
    public Date soldAt;
    public Date archivedAt;
    public Date deletedAt;
    public boolean pregnant;
    public Integer parity;
    public Integer litterSize;
    public Date lastFarrowedAt;
    public String source;
    public String vendor;
    public String microchip;
    public String ownerName;
    public Date createdAt;
    public Date updatedAt;
    public Date syncedAt;
    public JSONArray attributes;
    public Integer weaningAge;
    public Integer gestationDays;
    public Integer teats;
    public String externalId;
    public String externalCode;
    public Integer score;
    public Date lastWeighedAt;

    public static PigResource fetchPig(SupportMessage auth, String pigId) throws java.io.IOException, JSONException {
        okhttp3.HttpUrl.Builder request = BaseApiRequest.buildUrl("/api/v2", "pigs");
        // pigId is added through addPathSegment, so it is escaped and stays one segment.
        request.addPathSegment(pigId);
        DeviceSet builder = BaseApiRequest.buildHeaders(request.build(), auth);
        builder.get();
        JSONObject json = ResponseParser.executeForJson(builder);
        // getJSONObject throws JSONException when "pig" is absent or is not an object, so such a
        // response fails the fetch instead of returning null.
        JSONObject pigJson = json.getJSONObject("pig");
        // The cast throws ClassCastException unless PARSER returns a PigResource.
        return (PigResource) PARSER.parse(pigJson);
    }

    // Fields the decoder fills.
    public String syncId;
    public String code;
    public String breedRegistryCode;
    public String earTagFormat;
    public String formattedEarTag;
    public boolean breeding;
    public Date bornOn;
    public Integer sowParity;
    public Integer currentCycle;
    public boolean weaned;
    public Date weanedAt;
    public Date diedOn;
    public String deathType;
    public String deathRemark;
    public Date deathReportedAt;
    /**
     * Teat counts are split into left and right totals plus separate anterior counts; all four are
     * Integer and stay null when not set.
     */
    public Integer teatsLeft;
    public Integer anteriorTeatsLeft;
    public Integer teatsRight;
    public Integer anteriorTeatsRight;
    public Date nurseryEndAt;
    public FeederRef motherRef;
    public FeederRef fatherRef;
    public FeederRef inseminationRef;
    public String locationName;
    public String observation;
    public Date partiallyNeuteredAt;
    public Date neuteredAt;
    public JSONArray conflicts;
    public String breedSyncId;
    public String breedName;
    public String motherBreedCode;
    public String fatherBreedCode;
    public String skinColor;
    public String duplicateOfId;
    // The local row of this pig, when the caller has already resolved it; the decoder leaves it
    // unset.
    public Long localId;
}
