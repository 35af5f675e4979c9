package app.prefs;

import androidx.preference.PreferenceFragmentCompat;

/**
 * Base of the app's preference screens (settings and developer settings). The screens fill
 * themselves in onCreatePreferences and look their preferences up once the screen is set.
 */
public abstract class BasePreferenceFragment extends PreferenceFragmentCompat {
}
