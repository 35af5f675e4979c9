package app.pigs;

import app.weight.filter.ScanProgressViewModel;

public final class TemperatureObserver implements androidx.lifecycle.L_2 {
    public final int n;
    public final ScanProgressViewModel owner;

    public TemperatureObserver(ScanProgressViewModel owner, int n) {
        this.n = n;
        this.owner = owner;
    }

    /**
     * n picks which argument the new value fills. For 0 it is the second, with enabledData's value
     * as the first. Otherwise it is the first, with pausedData's value as the second, or null when
     * pausedData is absent.
     */
    @Override
    public final void d(Object obj) {
        final Integer value = (Integer) obj;
        switch (n) {
        default:
        {
            final androidx.lifecycle.F_2 pausedData = owner.pausedData;
            owner.updateProgress(value, pausedData == null ? null : (Integer) pausedData.d());
            break;
        }
        case 0:
        {
            owner.updateProgress((Integer) owner.enabledData.d(), value);
            break;
        }
        }
    }
}
