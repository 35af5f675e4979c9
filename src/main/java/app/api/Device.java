/*
 * Describes the phone the app runs on, both as the server reports it and as it is sent to the
 * server. fromContext gathers manufacturer, model, serial and OS data from Android Build values
 * and settings. toJson turns these into the request shape, and fetchDevice reads the server's own
 * device record through FACTORY.
 */
package app.api;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import app.auth.SupportMessage;
import app.farm.util.JsonHelpers;
import app.ui4.PenReminderKind;

import app.http.DeviceSet;

import io.sentry.android.core.G_2;

import app.json.JsonConvertible;

import org.json.JSONException;
import org.json.JSONObject;

import app.json.ResponseParser;

public final class Device
        extends BaseApiRequest
        implements JsonConvertible {
    public static final G_2 FACTORY;
    public String manufacturer;
    public String model;
    public String hardwareSerial;
    public String osType;
    public String osUuid;
    public String osVersion;
    public String serial;
    public boolean verified;

    static {
        FACTORY = new G_2(24);
    }

    public Device() {
    }

    /**
     * Sends a GET to /api/private/v2/device with the given credentials and hands its "device"
     * object to FACTORY.parseJson. A body without that key makes getJSONObject throw
     * JSONException.
     */
    public static Device fetchDevice(SupportMessage credentials) throws java.io.IOException, JSONException {
        DeviceSet request = BaseApiRequest.buildHeaders(
                BaseApiRequest.buildUrl("/api/private/v2", "device").build(), credentials);
        request.get();
        return (Device) Device.FACTORY
                .parseJson(ResponseParser.parse(request)
                        .getJSONObject("device"));
    }

    /**
     * Writes only the six hardware and OS fields. The "serial" key carries hardwareSerial, while
     * the separate serial field and verified are not sent.
     */
    @Override
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        JsonHelpers.putValue(json, "manufacturer", this.manufacturer);
        JsonHelpers.putValue(json, "model", this.model);
        JsonHelpers.putValue(json, "serial", this.hardwareSerial);
        JsonHelpers.putValue(json, "os_type", this.osType);
        JsonHelpers.putValue(json, "os_version", this.osVersion);
        JsonHelpers.putValue(json, "os_uuid", this.osUuid);
        return json;
    }

    public static Device fromContext(Context context) {
        Device device = new Device();
        // Falls back to the brand when the manufacturer is unknown
        if (!JsonHelpers.equalsNullSafe(Build.MANUFACTURER, "unknown")) {
            device.manufacturer = Build.MANUFACTURER;
        } else if (!JsonHelpers.equalsNullSafe(Build.BRAND, "unknown")) {
            device.manufacturer = Build.BRAND;
        }

        // The model is copied as is, without the "unknown" check applied to manufacturer and
        // serial.
        device.model = Build.MODEL;
        // A Build serial equal to "unknown" leaves hardwareSerial null instead of storing the
        // placeholder.
        if (!JsonHelpers.equalsNullSafe(Build.SERIAL, "unknown")) {
            device.hardwareSerial = Build.SERIAL;
        }

        device.osType = "Android";
        device.osVersion = Build.VERSION.RELEASE;
        // osUuid is the per-device ANDROID_ID from Settings.Secure, read through the context's
        // content resolver.
        device.osUuid = Settings.Secure.getString(context.getContentResolver(), "android_id");
        // This serial comes from the app's session object rather than from Build, and is kept
        // apart from hardwareSerial.
        device.serial = PenReminderKind.session.getSerial(context);
        return device;
    }

    // Fields the decoder fills.
    public String installId;
}
