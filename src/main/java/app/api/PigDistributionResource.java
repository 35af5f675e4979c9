/*
 * Public-field pig distribution record with a shared FACTORY parser and no behaviour. Location,
 * pen and observation links are FeederRef values. groups holds a type from the resources package,
 * not this package's PigDistributionGroup.
 */
package app.api;

import java.util.Date;

public final class PigDistributionResource extends BaseApiRequest {
    public static final JsonRecordParser FACTORY = new JsonRecordParser(17);

    public String name;
    public String description;
    public Date scheduledAt;
    public String status;
    public Date startedAt;
    public Date completedAt;
    public String distributionId;

    // Fields the decoder fills.
    public String syncId;
    public String pigSyncId;
    public String reasonSyncId;
    public String comment;
    public Date culledOn;
    public Date createdAt;
    public Date syncVersion;

    // The settings and groups of a distribution created on the device.
    public app.remote.FeederRef customerLocation;
    public Integer groupSize;
    public Integer testGroupCount;
    public Integer minWeight;
    public Integer maxWeightVariance;
    public app.remote.FeederRef[] sourcePens;
    public app.remote.FeederRef[] excludedObservations;
    public resources.PigDistributionGroupResource[] groups;
}
