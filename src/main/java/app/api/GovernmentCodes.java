package app.api;

import app.farm.util.JsonHelpers;
import app.json.RecordDecoder;

import org.json.JSONObject;

/**
 * The current government code formats of the customer's country (GET
 * /api/v2/government_codes/current): the name, pattern, example and prefill of location codes and
 * of drug codes.
 */
public final class GovernmentCodes {
    public static final Decoder FACTORY = new Decoder();

    public String countryCode;
    public String locationCodeName;
    public String locationCodePattern;
    public String locationCodeExample;
    public String locationCodePrefill;
    public String drugCodeName;
    public String drugCodePattern;
    public String drugCodeExample;
    public String drugCodePrefill;

    /** Reads the reply's fields by their snake_case names; a missing key stays null. */
    public static final class Decoder implements RecordDecoder {
        public Object parse(JSONObject json) {
            GovernmentCodes codes = new GovernmentCodes();
            codes.countryCode = JsonHelpers.getString("country_code", json);
            codes.locationCodeName = JsonHelpers.getString("location_code_name", json);
            codes.locationCodePattern = JsonHelpers.getString("location_code_pattern", json);
            codes.locationCodeExample = JsonHelpers.getString("location_code_example", json);
            codes.locationCodePrefill = JsonHelpers.getString("location_code_prefill", json);
            codes.drugCodeName = JsonHelpers.getString("drug_code_name", json);
            codes.drugCodePattern = JsonHelpers.getString("drug_code_pattern", json);
            codes.drugCodeExample = JsonHelpers.getString("drug_code_example", json);
            codes.drugCodePrefill = JsonHelpers.getString("drug_code_prefill", json);
            return codes;
        }
    }
}
