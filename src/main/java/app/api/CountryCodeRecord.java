package app.api;

/**
 * The country's code formats for locations and drugs as the API returns them (JsonRecordParser
 * kind 8): each with a name, a pattern, an example and a prefill.
 */
public final class CountryCodeRecord {
    public String countryCode;
    public String locationCodeName;
    public String locationCodePattern;
    public String locationCodeExample;
    public String locationCodePrefill;
    public String drugCodeName;
    public String drugCodePattern;
    public String drugCodeExample;
    public String drugCodePrefill;
}
