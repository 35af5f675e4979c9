/*
 * Public-field record of per-pig measurements and, in the decoder-filled block, one breeding
 * cycle: insemination, farrowing, adoption, weaning and slaughter counts and dates. It has no
 * behaviour. FACTORY and parser refer to the same JsonRecordParser instance, so decoding through
 * either name gives the same result.
 */
package app.api;

import java.util.Date;

public final class PigMetricsResource extends BaseApiRequest {
    public static final JsonRecordParser FACTORY = new JsonRecordParser(25);
    /** FACTORY under the name the sow card cycle sync uses. */
    public static final JsonRecordParser parser = FACTORY;

    public String pigId;
    public Date measuredAt;
    public Date periodEnd;
    /**
     * Every count and weight here is an Integer, so a value missing from the record stays null;
     * unboxing it, for example int n = weightMin, then throws NullPointerException, so check for
     * null first.
     */
    public Integer weightMin;
    public Integer weightAvg;
    public Integer weightMax;
    public String unit;
    public String scale;
    public String source;
    public String operator;
    public Integer adgDays;
    public Integer fcr;
    public Integer feedIntake;
    public Integer waterIntake;
    public Integer mortality;
    public Integer culls;
    public Integer births;
    public Integer litters;
    public Integer weaned;
    public Integer stillborn;
    public Integer services;
    public Integer returns;
    public Integer abortions;
    public Integer farrowings;
    public Date lastServiceAt;
    public Integer weaningWeight;
    public Integer liveBorn;
    public Integer backfat;
    public Integer loinDepth;
    public Integer muscleScore;
    public Integer leanPercent;
    public Integer grade;

    // Fields the decoder fills.
    public Integer cycle;
    public Integer litterNumber;
    public Integer inseminationCount;
    public Date lastInseminatedOn;
    public String lastInseminationBreedSyncId;
    public String lastInseminationBreedName;
    public String lastInseminationBoarSyncId;
    public String lastInseminationBoarName;
    public Integer gestationDuration;
    public Integer sowInseminationWeight;
    /**
     * The dates are Date objects, while gestationDuration and weaningDuration are plain Integers
     * with no unit stated in this class.
     */
    public Date bornOn;
    public Integer livebornCount;
    public Integer stillbornCount;
    public Integer mummifiedCount;
    public Integer averageBirthWeight;
    public Integer birthWeightCount;
    public Integer sowFarrowingWeight;
    public Integer incomingAdoptionCount;
    public Integer outgoingAdoptionCount;
    public Date weanedOn;
    public Integer weaningDuration;
    public Integer weanedCount;
    public Integer unweanedDropoutCount;
    public Integer averageWeaningWeight;
    public Integer weaningWeightCount;
    public Integer sowWeaningWeight;
    public Integer weanedDropoutCount;
    public Integer slaughteredCount;
    public Integer averageSlaughterAge;
    public Integer averageSlaughterWeight;
    public Integer slaughterWeightCount;
    public String syncId;
}
