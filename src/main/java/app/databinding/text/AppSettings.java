/*
 * Static accessors for user preferences kept in the app's default SharedPreferences. Each getter
 * reads one key and falls back to a bundled resource value when that key has never been written,
 * so the resource acts as the shipped default. The weighing switch is stored inverted under a
 * disable key and is written only by setWeighingEnabled. getTimerDuration and
 * isBreedRegistryEnabled just delegate to other getters.
 */
package app.databinding.text;

import android.content.Context;
import android.content.SharedPreferences;

import app.farm.util.StringUtils;
import androidx.preference.PreferenceManager;

public abstract class AppSettings {
    public static boolean isConfirmationsEnabled(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean("confirmations", context.getResources().getBoolean(2131034119));
    }

    public static int getWeighConfirmationDelay(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The delay is stored as a string. Null, empty or non-numeric text all fall through to the
        // resource integer: "1500" gives 1500, while "abc" gives the default.
        String value = preferences.getString("weighConfirmationDelay", null);
        if (!StringUtils.isEmpty(value)) {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException ignored) {
            }
        }

        return context.getResources().getInteger(2131361877);
    }

    public static boolean isBreedRegistryCodeEnabled(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean("enableBreedRegistryCode", context.getResources().getBoolean(2131034122));
    }

    public static boolean isMLKitEnabled(Context context) {
        // The resource default is read before the preferences are opened, but the result is the
        // same as in the other getters: a stored value wins.
        boolean enable = context.getResources().getBoolean(2131034126);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean("enableMLKit", enable);
    }

    public static boolean isManualWeighingEnabled(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean("enableManualWeighing", context.getResources().getBoolean(2131034125));
    }

    public static boolean isBarcodeScanEnabled(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean("enableBarcodeScan", context.getResources().getBoolean(2131034121));
    }

    public static boolean isWeighingEnabled(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The key holds the inverse, so the resource supplies the default of the disable flag: a
        // true resource means weighing stays off until it is switched on.
        return !preferences.getBoolean("disableWeighing", context.getResources().getBoolean(2131034120));
    }

    public static void setWeighingEnabled(Context context, boolean enabled) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Storing !enabled keeps the key in step with the negation in isWeighingEnabled. apply()
        // commits the write asynchronously.
        preferences.edit().putBoolean("disableWeighing", !enabled).apply();
    }

    /** The weighing countdown in milliseconds (see getWeighConfirmationDelay). */
    public static int getTimerDuration(Context context) {
        return getWeighConfirmationDelay(context);
    }

    /** Whether a piglet's skin colour is asked for in the birth registration. */
    public static boolean isSkinColorEnabled(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean("enableSkinColor", context.getResources().getBoolean(eu.renrinex.android.R.bool.default_enable_skin_color));
    }

    /** isBreedRegistryCodeEnabled under the name the pig form calls it by. */
    public static boolean isBreedRegistryEnabled(Context context) {
        return isBreedRegistryCodeEnabled(context);
    }
}
