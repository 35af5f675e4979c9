/*
 * Looks up a company's sign-in settings without credentials and turns such settings back into
 * JSON. fetchAuthenticationSettings builds
 * /api/private/v2/companies/<name>/authentication_settings and sends a GET with null auth. It
 * passes the "authentication_settings" object to ADAPTER and casts the result. toJson always
 * writes type and writes the three optional settings only when they are set.
 */
package app.api;

import android.net.Uri;

import app.http.DeviceSet;
import io.sentry.android.core.G_2;
import app.json.JsonConvertible;
import app.farm.util.JsonHelpers;
import app.json.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

public final class AuthenticationSettings extends BaseApiRequest implements JsonConvertible {
    public static final G_2 ADAPTER = new G_2(16);
    /** ADAPTER under the name the SSO settings store uses. */
    public static final G_2 FACTORY = ADAPTER;

    public String type;
    public String companyId;
    public String idpName;
    public String ssoUrl;
    public Boolean forceUsage;

    public static AuthenticationSettings fetchAuthenticationSettings(String companyName) throws java.io.IOException, JSONException  {
        // dots are percent-encoded as well, so the name is never read as a "." or ".." segment
        String encoded = Uri.encode(companyName).replace(".", "%2E");
        okhttp3.HttpUrl.Builder request = BaseApiRequest.buildUrl("/api/private/v2", "companies");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(encoded, "encodedPathSegment");
        // addEncodedPathSegment takes the text as already escaped, so Uri.encode must run first;
        // for example "Acme Farms" arrives here as Acme%20Farms, and addPathSegment would escape
        // that percent sign a second time.
        request.addEncodedPathSegment(encoded);
        request.addPathSegment("authentication_settings");
        DeviceSet builder = BaseApiRequest.buildHeaders(request.build(), null);
        builder.get();
        JSONObject json = ResponseParser.executeForJson(builder);
        // getJSONObject throws JSONException when the key is missing or is not an object, so such
        // a response fails the call instead of returning null.
        JSONObject settingsJson = json.getJSONObject("authentication_settings");
        return (AuthenticationSettings) ADAPTER.c(settingsJson);
    }

    @Override
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        JsonHelpers.putValue(json, "type", type);
        if (idpName != null) {
            JsonHelpers.putValue(json, "idp_name", idpName);
        }
        if (ssoUrl != null) {
            JsonHelpers.putValue(json, "sso_url", ssoUrl);
        }
        if (forceUsage != null) {
            JsonHelpers.putValue(json, "force_usage", forceUsage);
        }
        return json;
    }

    // Fields the decoder fills.
    public String companyName;
}
