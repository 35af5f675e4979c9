/*
 * Builds the developer settings screen and wires each preference to a DevSettingsListener whose
 * kind number picks its action: 0 server host, 1 cleanup, 2 test update, 3 update channel, 4 clean
 * sync, 5 delete database. Kinds 0, 2 and 3 are registered as change listeners and the rest as
 * click listeners. The server host preference opens a ServerHostDialogFragment instead of the
 * default preference dialog, and its summary shows the title of the API base URL in use.
 */
package app.settings;

import android.os.Bundle;

import androidx.preference.DialogPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import app.api.ApiEnvironments;
import app.api.BaseApiRequest;

import eu.renrinex.android.preference.ServerHostPreference;

import app.prefs.BasePreferenceFragment;

public class DevSettingsFragment extends BasePreferenceFragment
{
    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final PreferenceScreen screen = this.getPreferenceScreen();
        // Preferences are looked up only after super.onCreate, which runs onCreatePreferences and
        // inflates the screen; looking them up earlier would find nothing.
        final Preference serverHost = screen.findPreference("dev:server_host");
        ((ServerHostPreference)serverHost).setOnPreferenceChangeListener(new DevSettingsListener(this, 0));
        ((ServerHostPreference)serverHost).setSummary(ApiEnvironments.titleFor(this.getActivity(), BaseApiRequest.baseUrl));
        final Preference cleanup = screen.findPreference("dev:cleanup");
        final DevSettingsListener cleanupListener = new DevSettingsListener(this, 1);
        cleanup.setOnPreferenceClickListener(cleanupListener);
        final Preference testUpdate = screen.findPreference("dev:test_update");
        final DevSettingsListener testUpdateListener = new DevSettingsListener(this, 2);
        testUpdate.setOnPreferenceChangeListener(testUpdateListener);
        final ListPreference listPreference = (ListPreference)screen.findPreference("dev:update_channel");
        // Entries and entry values are matched by index, so each label must stay at the same
        // position as the value stored for it.
        listPreference.setEntries(new CharSequence[] { "Contoso backoffice", "Fake Google Play Store", "Google Play Store" });
        listPreference.setEntryValues(new CharSequence[] { "internal", "fake_play_store", "play_store" });
        ((Preference)listPreference).setOnPreferenceChangeListener(new DevSettingsListener(this, 3));
        final Preference cleanSync = screen.findPreference("dev:clean_sync");
        final DevSettingsListener cleanSyncListener = new DevSettingsListener(this, 4);
        cleanSync.setOnPreferenceClickListener(cleanSyncListener);
        final Preference deleteDatabase = screen.findPreference("dev:delete_database");
        final DevSettingsListener deleteDatabaseListener = new DevSettingsListener(this, 5);
        deleteDatabase.setOnPreferenceClickListener(deleteDatabaseListener);
    }

    @Override
    public final void onCreatePreferences(final Bundle bundle, final String s) {
        this.setPreferencesFromResource(2132082688, s);
    }

    @Override
    public final void onDisplayPreferenceDialog(final Preference dialogPreference) {
        final String key = dialogPreference.getKey();
        // getClass() throws NullPointerException for a preference without a key, before the string
        // comparison is reached.
        key.getClass();
        if (!key.equals("dev:server_host")) {
            super.onDisplayPreferenceDialog(dialogPreference);
            return;
        }
        final Bundle bundle = new Bundle(1);
        bundle.putString("key", dialogPreference.getKey());
        final ServerHostDialogFragment dialog = new ServerHostDialogFragment();
        dialog.setArguments(bundle);
        dialog.setTargetFragment(this, 0);
        dialog.show(this.getParentFragmentManager(), null);
    }
}
