/*
 * Builds the main settings screen and refreshes parts of it on resume. onCreate links preferences
 * to activities and hides pen and location entries when the database has at most one pen. It also
 * fills the millisecond list preferences through setupListPreference and attaches the
 * SettingsClickListener, QuantityPreferenceListener and ContractRecord listeners. onResume
 * re-evaluates the location entry and marks the API actions entry with an icon while pending
 * actions exist. formatQuantity turns milliseconds into a localized, pluralized seconds string
 * used for both list entries and summaries.
 */
package app.settings;

import kotlin.text.StringsKt;

import app.databinding.adapters.ContractRecord;

import app.records.CountryCodeRecord;

import app.model.Barn;
import app.model.CustomerLocation;
import app.model.Pen;
import app.model.Room;

import app.db.Model;
import app.db.QueryBuilder;

import app.pig2.DatabaseTables;


import app.icons2.FontAwesomeIcon;
import app.icons2.IconDrawable;
import app.icons2.Icons;

import app.ui4.PenReminderKind;

import androidx.core.app.ActivityCompat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.lifecycle.e0_2;
import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import eu.renrinex.android.ApiActionListActivity;
import eu.renrinex.android.App;
import eu.renrinex.android.PenRFIDTagActivity;
import eu.renrinex.android.SelectCustomerLocationActivity;

import java.text.NumberFormat;
import java.util.ArrayList;

import app.prefs.BasePreferenceFragment;
import eu.renrinex.android.R;

public class SettingsFragment extends BasePreferenceFragment
{
    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final PreferenceScreen screen = this.getPreferenceScreen();
        screen.findPreference("api_actions").setIntent(new Intent(this.getActivity(), ApiActionListActivity.class));
        // "Multiple pens" means more than one row in the pens table, and this single result
        // decides both the RFID tag entry and the location entry.
        final boolean multiplePens = DatabaseTables.PENS.count(null) > 1;
        if (multiplePens) {
            screen.findPreference("pen_rfid_tags").setIntent(new Intent(this.getActivity(), PenRFIDTagActivity.class));
        }
        else {
            screen.removePreference(screen.findPreference("pen_rfid_tags"));
        }
        this.updateLocationPreference(screen, multiplePens);
        // The delay values are milliseconds: setupListPreference shows them as seconds, and the
        // CountryCodeRecord built with 16 receives each new value.
        this.setupListPreference((ListPreference)screen.findPreference("rfidScanDelay"), this.getResources().getIntArray(R.array.rfid_scan_delay_values), R.string.rfid_scan_delay_summary, new CountryCodeRecord(16));
        final ListPreference preference = (ListPreference)screen.findPreference("toPenOpens");
        if (preference != null) {
            // Offers a pen-opening target only for model types whose own table has more than one
            // row. For example, with one room, one barn and several pens, only Pen is listed.
            if (DatabaseTables.PENS.count(null) > 1) {
                final ArrayList list = new ArrayList();
                final Model[] models = { new Pen(), new Room(), new Barn() };
                final int length = models.length;
                int i = 0;
                while (i < length) {
                    final Model model = models[i];
                    final QueryBuilder queryBuilder = new QueryBuilder();
                    queryBuilder.from(model.getTableName());
                    if (queryBuilder.count(null) > 1) {
                        list.add((Object)model);
                    }
                    ++i;
                }
                final int size = list.size();
                final CharSequence[] entries = new CharSequence[size];
                final CharSequence[] values = new CharSequence[size];
                // Entries and values are filled at the same index, so each displayed label stays
                // paired with its stored entity name.
                for (int j = 0; j < size; ++j) {
                    final Model model = (Model)list.get(j);
                    entries[j] = model.cache.getDisplayText(this.getContext(), 10);
                    values[j] = model.getEntityName();
                }
                preference.setEntries(entries);
                preference.setEntryValues(values);
                final SettingsClickListener settingsClickListener = new SettingsClickListener(this, 0);
                preference.setOnPreferenceChangeListener(settingsClickListener);
                // Runs the listener once with the current value so the summary is set before any change is made.
                settingsClickListener.onPreferenceChange(preference, preference.getValue());
            }
            else {
                // With one pen or fewer, the whole preference is hidden rather than left with
                // empty lists.
                preference.setVisible(false);
            }
        }
        final CheckBoxPreference disableWeighing = (CheckBoxPreference)screen.findPreference("disableWeighing");
        final ListPreference confirmationDelay = (ListPreference)screen.findPreference("weighConfirmationDelay");
        final Preference manualWeighing = screen.findPreference("enableManualWeighing");
        final ContractRecord contractRecord = new ContractRecord(confirmationDelay, 18, manualWeighing);
        disableWeighing.setOnPreferenceChangeListener(contractRecord);
        // true ^ checked is the negation of checked, so both dependent preferences start disabled
        // when weighing is disabled. ContractRecord, registered as the change listener, receives
        // later toggles.
        confirmationDelay.setEnabled(true ^ disableWeighing.isChecked());
        manualWeighing.setEnabled(true ^ disableWeighing.isChecked());
        // No extra listener is passed for the confirmation delay, so a change to it only updates
        // its summary.
        this.setupListPreference(confirmationDelay, this.getResources().getIntArray(2130903041), 2131887946, null);
        final Preference support = screen.findPreference("support");
        final SettingsClickListener supportListener = new SettingsClickListener(this, 1);
        support.setOnPreferenceClickListener(supportListener);
        screen.findPreference("info:version").setSummary(App.versionName);
        // The identifier literal is shown as it is unless it is blank, in which case the string
        // resource is shown instead.
        screen.findPreference("info:vcs_id").setSummary((CharSequence)(StringsKt.isBlank("c722e922358fa62a0276477808bd86961b177a6a") ? this.getString(R.string.card_item_hint_res) : "c722e922358fa62a0276477808bd86961b177a6a"));
        final Preference checkForUpdate = screen.findPreference("check_for_update");
        final SettingsClickListener updateListener = new SettingsClickListener(this, 2);
        checkForUpdate.setOnPreferenceClickListener(updateListener);
        // The development entry is removed from this screen on every creation.
        screen.removePreference(screen.findPreference("development"));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs again on each resume with a fresh pen count, so the location summary is rebuilt
        // from the current session location.
        this.updateLocationPreference(this.getPreferenceScreen(), DatabaseTables.PENS.count(null) > 1);
        final Preference preference = this.getPreferenceScreen().findPreference("api_actions");
        // The marker icon is set only while pending API actions exist; otherwise any icon is
        // cleared on this resume.
        if (DatabaseTables.API_ACTIONS.query().pending().exists()) {
            final Context context = this.requireContext();
            final FontAwesomeIcon metadata = Icons.metadata;
            final IconDrawable icon = e0_2.r(metadata, "metadata", context, metadata);
            icon.setColor(ActivityCompat.getColor(context, R.color.notification_sync_status));
            icon.setSize(context.getResources().getDimensionPixelSize(2131165371));
            preference.setIcon(icon);
        }
        else {
            preference.setIcon((android.graphics.drawable.Drawable) null);
        }
    }

    @Override
    public final void onCreatePreferences(final Bundle bundle, final String s) {
        this.setPreferencesFromResource(2132082693, s);
    }

    public final String formatQuantity(final NumberFormat numberFormat, final int millis) {
        // Example: 2500 ms gives 2.5 seconds and quantity 2; 500 ms gives quantity 0; 1000 ms
        // gives exactly 1 and keeps the singular form.
        final float seconds = millis / 1000.0f;
        int quantity = (int)seconds;
        // Fractional values just above one use the plural form
        if (quantity == 1 && seconds != 1.0f) {
            quantity = (int)seconds + 1;
        }
        // The quantity only selects the plural form, while the number shown is the float seconds
        // value formatted by the given NumberFormat.
        return this.getResources().getQuantityString(2131755221, quantity, new Object[] { numberFormat.format(seconds) });
    }

    public final void setupListPreference(final ListPreference listPreference, final int[] values, final int stringResId, final CountryCodeRecord countryCodeRecord) {
        final int length = values.length;
        final CharSequence[] entries = new CharSequence[length];
        final CharSequence[] entryValues = new CharSequence[length];
        // One default-locale NumberFormat formats both the entries and, through the listener, the
        // summary, so both use the same digits and separators.
        final NumberFormat instance = NumberFormat.getInstance();
        for (int i = 0; i < length; ++i) {
            entries[i] = this.formatQuantity(instance, values[i]);
            entryValues[i] = String.valueOf(values[i]);
        }
        listPreference.setEntries(entries);
        listPreference.setEntryValues(entryValues);
        final QuantityPreferenceListener quantityPreferenceListener = new QuantityPreferenceListener(this, stringResId, instance, countryCodeRecord);
        listPreference.setOnPreferenceChangeListener(quantityPreferenceListener);
        // The listener runs once with the current value so the summary is filled at setup.
        quantityPreferenceListener.onPreferenceChange((Preference)listPreference, listPreference.getValue());
    }

    public final void updateLocationPreference(final PreferenceScreen preferenceScreen, final boolean multiplePens) {
        final Preference preference = preferenceScreen.findPreference("current_location");
        if (preference != null) {
            // The entry stays only when there are several pens and more than one customer
            // location; otherwise it is removed. If the preference is missing, nothing is done.
            if (multiplePens && DatabaseTables.CUSTOMER_LOCATIONS.count(null) > 1) {
                preference.setIntent(new Intent(this.getActivity(), SelectCustomerLocationActivity.class));
                final CustomerLocation location = PenReminderKind.session.getCurrentLocation(this.getActivity());
                if (location != null) {
                    final StringBuilder builder = new StringBuilder(location.getName());
                    // Example: the name "North" with code "12" reads "North (12)". When the code is blank
                    // true for the code, only the name is shown.
                    if (!app.farm.util.StringUtils.isBlank(location.getGovernmentCode())) {
                        builder.append(" (");
                        builder.append(location.getGovernmentCode());
                        builder.append(")");
                    }
                    // Only non-empty text replaces the summary, so an empty name with a blank code
                    // leaves the previous summary in place.
                    if (builder.length() > 0) {
                        preference.setSummary(builder);
                    }
                }
                return;
            }
            preferenceScreen.removePreference(preferenceScreen.findPreference("current_location"));
        }
    }
}
