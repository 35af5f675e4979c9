package app.pigs;

import androidx.lifecycle.MediatorLiveData;
import scale.reader.ScaleReader;
import app.weight.filter.ReadWeightObserver;

/**
 * Publishes whether the alert can be used. Re-evaluated from the reader's target, difference and
 * stable values.
 */
public final class SowAlertViewModel extends MediatorLiveData<Boolean> {
    public final ReadWeightObserver sow;
    public Integer cachedCount;
    public Integer cachedLimit;
    public Boolean cachedEnabled;
    public SowAlertViewModel(ReadWeightObserver sow) {
        this.sow = sow;
        addSource(sow.target, new SettingsObserver(this, 0));
        addSource(sow.difference, new SettingsObserver(this, 1));
        addSource(sow.stable, new SettingsObserver(this, 2));
    }
    /**
     * Always false while the limit is null or zero.
     */
    public final void updateEligibility() {
        if (cachedCount == null) {
            // Without a count, require a capable reader and a limit between 1 and 500
            ScaleReader reader = sow.getReader();
            boolean enabled = reader != null && reader.hasBusyState() && reader.supportsCalibration();
            setValue(enabled && cachedLimit != null && cachedLimit <= 500 && cachedLimit != 0);
        } else {
            // With a count, require the enabled flag and a limit between 1 and 20
            setValue(cachedEnabled != null && cachedEnabled && cachedLimit != null && cachedLimit <= 20 && cachedLimit != 0);
        }
    }
}
