/*
 * Loads the stored SSO authentication settings from shared preferences, where they are kept as one
 * JSON string under a single key. The store is backed either by a given preferences object or by a
 * private preferences file opened from the login activity. loadSettings parses that string through
 * the settings factory on each call.
 */
package auth.sso;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.api.AuthenticationSettings;

import app.farm.util.JsonHelpers;

import eu.renrinex.android.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class SsoSettingsStore {
    private static final String KEY_SSO_SETTINGS = "SsoSettings";
    public final SharedPreferences prefs;

    public SsoSettingsStore(@NonNull SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public SsoSettingsStore(@NonNull LoginActivity activity) {
        this.prefs = activity.getSharedPreferences("nl.leeo.prefs_login", android.content.Context.MODE_PRIVATE);
    }

    @Nullable
    public AuthenticationSettings loadSettings() {
        // A missing key yields null here, so the method returns null without trying to parse
        // anything.
        final String settingsStr = prefs.getString(KEY_SSO_SETTINGS, null);
        if (settingsStr != null) {
            try {
                return (AuthenticationSettings) AuthenticationSettings.FACTORY.fromJson(
                        new JSONObject(settingsStr)
                );
            } catch (JSONException e) {
                // Malformed JSON is reported through the shared handler and falls through to the
                // final return, so callers get null, just as for absent settings.
                JsonHelpers.handleException(e, false, "Cannot parse SSO settings");
            }
        }
        return null;
    }
}
