package app.pigs;

import app.activity.ActivityModel;

/**
 * A sow being weaned in a pen. targetPenId starts null, and each record gets its own piglet counter.
 */
public final class PeriodRecord
{
    public final long sowId;
    public Long targetPenId;
    public final long penId;
    public final ActivityModel pigletCount;
    
    public PeriodRecord(final long penId, final long sowId) {
        this.penId = penId;
        this.sowId = sowId;
        pigletCount = new ActivityModel();
    }
}
