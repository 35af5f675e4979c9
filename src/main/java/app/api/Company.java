/*
 * Company record with its farm, owner, billing and shipping parties, its location and the fields
 * the recipient sync reads. searchCompany queries the API by government code and decodes the
 * answer with FACTORY. A second decoder, SUMMARY_FACTORY, is built beside it in the same static
 * block.
 */
package app.api;

import org.json.JSONException;
import org.json.JSONObject;

import app.http.DeviceSet;


import app.auth.SupportMessage;

import app.remote.FeederRef;
import app.json.ResponseParser;

public final class Company
        extends BaseApiRequest {
    public static final ApiModelDecoder SUMMARY_FACTORY;
    public static final ApiModelDecoder FACTORY;
    public FarmRecord owner;
    public FarmRecord farm;
    public FarmRecord billing;
    public FarmRecord shipping;
    public FeederRef location;
    public String name;
    public int id;

    static {
        SUMMARY_FACTORY = new ApiModelDecoder(5);
        FACTORY = new ApiModelDecoder(6);
    }

    public Company() {
    }

    /**
     * Builds /api/v2/companies/search with the caller's credentials and sends a GET. Unlike the
     * changelog fetch, it treats an empty body as an error by throwing JSONException. A body
     * without a "company" object also throws, from getJSONObject.
     */
    public static Company searchCompany(SupportMessage credentials, String governmentCode)
            throws java.io.IOException, JSONException {
        okhttp3.HttpUrl.Builder url = BaseApiRequest.buildUrl("/api/v2", "companies/search");
        // addQueryParameter percent-encodes the code, so a value containing spaces or ampersands
        // stays a single parameter.
        url.addQueryParameter("government_code", governmentCode);
        DeviceSet request = BaseApiRequest.buildHeaders(url.build(), credentials);
        request.get();
        JSONObject body = ResponseParser.parse(request);
        if (body == null) {
            throw new JSONException("Empty response body");
        }
        return (Company) Company.FACTORY.fromJson(body.getJSONObject("company"));
    }

    // Fields the decoder fills.
    public int position;
    public String fromLocationId;
    public PenSummary customer;
    public PenSummary customerLocation;
    public PenSummary slaughterhouse;
    public FeederRef transportForm;
    public PenSummary slaughterhouseLocation;

    // The parties as the recipient sync reads them: address = customer, contact = its location,
    // owner = slaughterhouse, region = its location; name = the from-location's sync id and
    // id = the position among the recent recipients.
    public FarmRecord address;
    public FarmRecord contact;
    public FarmRecord region;
}
