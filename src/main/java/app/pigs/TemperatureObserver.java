/*
 * Feeds one of two Integer sources into a scan progress model's updateProgress. With n equal to 0,
 * the new value goes second, after enabledData's current value. With any other n it goes first,
 * before pausedData's current value, or null when pausedData is absent.
 */
package app.pigs;

import app.weight.filter.ScanProgressViewModel;

public final class TemperatureObserver implements androidx.lifecycle.Observer {
    public final int n;
    public final ScanProgressViewModel owner;

    public TemperatureObserver(ScanProgressViewModel owner, int n) {
        this.n = n;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        // The cast happens before the switch, so every source must deliver Integer or null.
        final Integer value = (Integer) obj;
        switch (n) {
        default:
        {
            final androidx.lifecycle.LiveData pausedData = owner.pausedData;
            owner.updateProgress(value, pausedData == null ? null : (Integer) pausedData.getValue());
            break;
        }
        case 0:
        {
            owner.updateProgress((Integer) owner.enabledData.getValue(), value);
            break;
        }
        }
    }
}
