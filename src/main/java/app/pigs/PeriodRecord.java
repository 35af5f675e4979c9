package app.pigs;

import app.activity.ActivityModel;

/**
 * A fixed start and end span. cachedValue starts null, and each record gets its own ActivityModel.
 */
public final class PeriodRecord
{
    public final long end;
    public Long cachedValue;
    public final long start;
    public final ActivityModel lock;
    
    public PeriodRecord(final long start, final long end) {
        this.start = start;
        this.end = end;
        lock = new ActivityModel();
    }
}
