package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings (the default shared preferences) for a screen that reads one value or writes
 * a few: edit() collects the changes, apply() stores them.
 */
public final class SettingsStore {
    public final SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public SettingsStore(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public SharedPreferences.Editor edit() {
        if (editor == null) {
            editor = preferences.edit();
        }
        return editor;
    }

    public void apply() {
        if (editor != null) {
            editor.apply();
            editor = null;
        }
    }
}
