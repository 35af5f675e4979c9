package app.records;

import androidx.preference.Preference;

/**
 * The settings screen's change callbacks for its list preferences (QuantityPreferenceListener forwards the chosen
 * value after it has shown it in the summary); the kind selects the preference. Kind 16 is the tag readers' pause
 * after a scan ("rfidScanDelay").
 */
public final class CountryCodeRecord {
    public final int kind;

    public CountryCodeRecord(int kind) {
        this.kind = kind;
    }

    public final void handleChange(Preference preference, Integer value) {
        switch (this.kind) {
            case 16:
                // The readers read the pause from the stored setting whenever they restart after a scan
                // (WeightSensorUtils.getReaderRestartDelay), and the list preference stores the chosen value itself
                // once this returns, so the change takes effect with the next scan.
                return;
            default:
                throw new IllegalArgumentException("Unknown preference change kind " + this.kind);
        }
    }
}
