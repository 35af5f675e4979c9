/*
 * Immutable planned date for a worklist row, with its UTC flag and whether it fell before the
 * overdue cut-off.
 */
package app.livestock;

import java.util.Date;

public final class PlannedInfo {
    public final Date plannedAt;
    public final boolean utc;
    public final boolean overdue;

    public PlannedInfo(Date at, boolean utc, boolean overdue) {
        this.plannedAt = at;
        this.utc = utc;
        this.overdue = overdue;
    }
}
