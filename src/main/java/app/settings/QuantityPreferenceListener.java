/*
 * Keeps a millisecond list preference's summary in step with its value. On each change it formats
 * the value as seconds through the fragment and fills the string resource with that text. It then
 * forwards the value as an Integer to the optional CountryCodeRecord.
 */
package app.settings;

import app.records.CountryCodeRecord;

import android.content.res.Resources;

import androidx.preference.Preference;

import java.text.NumberFormat;


public final class QuantityPreferenceListener implements Preference.OnPreferenceChangeListener
{
    public final SettingsFragment fragment;
    public final int stringResId;
    public final NumberFormat format;
    public final CountryCodeRecord listener;

    public QuantityPreferenceListener(final SettingsFragment fragment, final int stringResId, final NumberFormat format, final CountryCodeRecord listener) {
        this.fragment = fragment;
        this.stringResId = stringResId;
        this.format = format;
        this.listener = listener;
    }
    
    @Override
    public final boolean onPreferenceChange(final Preference preference, final Object o) {
        final SettingsFragment fragment = this.fragment;
        final Resources resources = fragment.getResources();
        // Integer.parseInt throws NumberFormatException for a non-numeric value. For example,
        // "1500" becomes 1500 ms and is shown as 1.5 seconds.
        preference.setSummary(resources.getString(this.stringResId, new Object[] { fragment.formatQuantity(this.format, Integer.parseInt(o.toString())) }));
        final CountryCodeRecord listener = this.listener;
        if (listener != null) {
            listener.handleChange(preference, Integer.valueOf(o.toString()));
        }
        return true;
    }
}
