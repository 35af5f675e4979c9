package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The current customer's identity and locale settings, saved by the customer configuration sync
 * in the default preferences and read back for support tickets.
 */
public final class SettingsBundle {
    public String customerId;
    public String customerName;
    public String customerNumber;
    public String countryCode;
    public String languageCode;
    public String timeZoneId;
    public String measurementSystem;

    public SettingsBundle() {
    }

    /** Reads the saved settings; kind is the tag the caller passes for this read-back role. */
    public SettingsBundle(Context context, int kind) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.customerId = preferences.getString("CustomerId", null);
        this.customerName = preferences.getString("CustomerName", null);
        this.customerNumber = preferences.getString("CustomerNumber", null);
        this.countryCode = preferences.getString("CountryCode", null);
        this.languageCode = preferences.getString("LanguageCode", null);
        this.timeZoneId = preferences.getString("TimeZoneId", null);
        this.measurementSystem = preferences.getString("MeasurementSystem", null);
    }

    /** Stores every field; a null field removes its key. */
    public final void save(Context context) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        put(edit, "CustomerId", customerId);
        put(edit, "CustomerName", customerName);
        put(edit, "CustomerNumber", customerNumber);
        put(edit, "CountryCode", countryCode);
        put(edit, "LanguageCode", languageCode);
        put(edit, "TimeZoneId", timeZoneId);
        put(edit, "MeasurementSystem", measurementSystem);
        edit.apply();
    }

    private static void put(SharedPreferences.Editor edit, String key, String value) {
        if (value != null) {
            edit.putString(key, value);
        } else {
            edit.remove(key);
        }
    }

    /**
     * The settings and the given extra entries as one map of strings, extras last so they win on
     * equal keys. Null values are left out.
     */
    public final HashMap toMap(Map extras) {
        HashMap map = new HashMap();
        putIfSet(map, "customerId", customerId);
        putIfSet(map, "customerName", customerName);
        putIfSet(map, "customerNumber", customerNumber);
        putIfSet(map, "countryCode", countryCode);
        putIfSet(map, "languageCode", languageCode);
        putIfSet(map, "timeZoneId", timeZoneId);
        putIfSet(map, "measurementSystem", measurementSystem);
        if (extras != null) {
            for (Object entry : extras.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                putIfSet(map, String.valueOf(e.getKey()), e.getValue());
            }
        }
        return map;
    }

    private static void putIfSet(HashMap map, String key, Object value) {
        if (value != null) {
            map.put(key, value.toString());
        }
    }
}
