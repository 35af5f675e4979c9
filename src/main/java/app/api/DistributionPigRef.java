package app.api;

import java.util.Date;

/**
 * One pig of a pig distribution group as the API lists it: the pig's syncId, when the pig was
 * moved, and the sync version of the entry.
 */
public final class DistributionPigRef {
    public final String syncId;
    public final Date movedAt;
    public final Date syncVersion;

    public DistributionPigRef(String syncId, Date movedAt, Date syncVersion) {
        this.syncId = syncId;
        this.movedAt = movedAt;
        this.syncVersion = syncVersion;
    }
}
