package app.databinding.adapters;

import androidx.preference.Preference;

/**
 * Preference change listener of the settings screen. Kind 18 sits on "disableWeighing": while
 * weighing is disabled, the confirmation delay and manual weighing preferences are disabled too.
 */
public final class ContractRecord implements Preference.OnPreferenceChangeListener {
    public final Preference first;
    public final int kind;
    public final Preference second;

    public ContractRecord(Preference first, int kind, Preference second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // newValue is the checkbox's new state: checked means weighing is disabled.
        boolean weighingDisabled = Boolean.TRUE.equals(newValue);
        this.first.setEnabled(!weighingDisabled);
        this.second.setEnabled(!weighingDisabled);
        return true;
    }
}
