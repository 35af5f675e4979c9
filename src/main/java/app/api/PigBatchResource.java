/*
 * Public-field pig batch record with a shared PigBatchDecoder named CREATOR. Pen, breed and
 * location links are FeederRef values, held singly or in arrays, and distributionGroups nests full
 * PigDistributionGroup objects. sourcePens and excludedObservations are typed Object, so readers
 * must cast them.
 */
package app.api;

import app.remote.FeederRef;

import java.util.Date;

public final class PigBatchResource extends BaseApiRequest {
    public static final PigBatchDecoder CREATOR = new PigBatchDecoder();

    public String batchName;
    public Integer pigCount;
    public Integer sowCount;
    public Integer boarCount;
    public Integer weanerCount;
    public FeederRef penRef;
    public FeederRef[] penRefs;
    public FeederRef[] breedRefs;
    public PigDistributionGroup[] distributionGroups;
    /**
     * A primitive flag: it reads as false until it is set.
     */
    public boolean active;
    public Date createdAt;
    public Date updatedAt;
    public Date deletedAt;
    public String batchId;

    // Fields the decoder fills.
    public String syncId;
    public String name;
    public Integer groupSize;
    public Integer testGroupCount;
    public Integer minWeight;
    public Integer maxWeightVariance;
    public FeederRef customerLocation;
    public Boolean performingAllotment;
    public Date syncVersion;
    public Date archivedAt;
    public Object sourcePens;
    public Object excludedObservations;
}
