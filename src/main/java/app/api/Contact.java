package app.api;

import io.sentry.android.core.G_2;

import org.json.JSONObject;

/**
 * metadata and properties stay raw JSONObject values, so their keys are not checked by this class.
 */
public final class Contact
        extends BaseApiRequest {
    public static final G_2 FACTORY;
    public String address;
    public JSONObject metadata;
    public String city;
    public String country;
    public JSONObject properties;
    public String name;
    public String phone;
    public String region;
    public String zip;

    static {
        FACTORY = new G_2(21);
    }

    public Contact() {
    }

    // Fields the decoder fills.
    public JSONObject payload;

    // The current customer as SyncTask reads it.
    public String id;
    public String number;
    public String countryCode;
    public String languageCode;
    public String timeZoneId;
    public String measurementSystem;
    /** The customer's "configuration": the work-list settings, one object per list. */
    public JSONObject workListSettings;
    /** The customer's "feature_flags". */
    public JSONObject features;
}
