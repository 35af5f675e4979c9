/*
 * Signs in against the API and decodes the resulting token. createSession builds a timestamped
 * HMAC over domain, username and time, then hands the signed payload to postSession. postSession
 * adds the app and device description, POSTs the payload to the tokens endpoint and decodes the
 * answer with FACTORY.
 */
package app.api;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import app.auth.SupportMessage;
import app.farm.util.JsonHelpers;
import app.ui4.SecretId;

import app.http.DeviceSet;

import eu.renrinex.android.Secrets;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;


import app.json.ResponseParser;

public final class Session
        extends BaseApiRequest {
    public static final ApiModelDecoder FACTORY;
    public String code;
    public Date expiresAt;
    public String id;
    public Device device;
    public String token;
    public String refreshToken;
    public User user;

    static {
        FACTORY = new ApiModelDecoder(1);
    }

    public Session() {
    }

    public static Session createSession(Context context, String domain, String
            username, String password) throws java.io.IOException, JSONException {
        // The result is in seconds, not milliseconds, because the clock's millisecond value is
        // divided by 1000.
        long timestamp = JsonHelpers.clock.currentTimeMillis() / 1000L;
        JSONObject payload = new JSONObject();
        JsonHelpers.putValue(payload, "timestamp", timestamp);
        String token = new Secrets().getSecretFor(SecretId.LEEO_API_TOKEN);
        String key = token == null ? "YOUR_DEVELOPMENT_API_TOKEN" : token;
        // The request is signed with an HMAC over domain, username and timestamp
        String message = domain + ":" + username + ":" + timestamp;
        try {
            Mac mac = Mac.getInstance("HmacSHA512");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8),
                    "HmacSHA512"));
            // Flag 2 is Base64.NO_WRAP, so the encoded MAC has no line breaks. For example, domain
            // "north", user "jo" and timestamp 1000 sign the text "north:jo:1000".
            JsonHelpers.putValue(payload, "hmac", Base64.encodeToString(
                    mac.doFinal(message.getBytes(StandardCharsets.UTF_8)), 2));
            // The credentials' user part is the domain and username, each URI-encoded and joined
            // by a slash. For example, "my farm" and "jo" give "my%20farm/jo", so a slash inside
            // either value cannot split them.
            return Session.postSession(context, payload, new SupportMessage(Uri
                    .encode(domain) + "/" + Uri.encode(username), password));
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            throw new RuntimeException("Cannot create HMAC", e);
        }
    }

    /**
     * Changes the given payload by adding an "api_token" object that holds the app type, version
     * and this device's JSON from fromContext. It then POSTs the payload with the credentials and
     * decodes the returned "api_token" object.
     */
    public static Session postSession(Context context, JSONObject payload,
                                      SupportMessage credentials) throws java.io.IOException, JSONException {
        okhttp3.HttpUrl.Builder url = BaseApiRequest.buildUrl("/api/private/v2", "tokens");
        JSONObject apiToken = new JSONObject();
        JsonHelpers.putValue(apiToken, "type", "leeo_app_android");
        JsonHelpers.putValue(apiToken, "version", "2026.1.2");
        JsonHelpers
                .putValue(apiToken, "device", Device.fromContext(context).toJson());
        JsonHelpers.putValue(payload, "api_token", apiToken);
        DeviceSet request = BaseApiRequest.buildHeaders(url.build(), credentials);
        okhttp3.RequestBody body =
                ResponseParser.toRequestBody(payload);
        request.method("POST", body);
        return (Session) Session.FACTORY.fromJson(ResponseParser
                .parse(request).getJSONObject("api_token"));
    }
}
