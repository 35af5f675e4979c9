package app.api;

import java.util.Date;

/**
 * A pig's passport as the server describes it (GET pigs/{id}): identifiers, sex and status dates,
 * teats, current pen, breed, parents, insemination, offspring summary and weights. Read by
 * {@link #PARSER} (the same parser as {@link #FACTORY}); ids are sync ids.
 */
public final class PigPassport {
    public static final JsonRecordParser PARSER = new JsonRecordParser(21);
    public static final JsonRecordParser FACTORY = PARSER;

    public String currentEarTag;
    public String currentEarTagFormat;
    public String currentFormattedEarTag;
    public String currentCode;
    public String breedRegistryCode;
    public String sex;
    public boolean breedingPig;
    public Date bornOn;
    public Integer currentParity;
    public Integer litterNumber;
    public boolean weaned;
    public Date weanedAt;
    public String deathType;
    public Date diedOn;
    public Date deathReportedAt;
    public Date neuteredAt;
    public Date partiallyNeuteredAt;
    public Integer teatsLeft;
    public Integer teatsRight;
    public Integer anteriorTeatsLeft;
    public Integer anteriorTeatsRight;

    public String currentPenId;
    public String currentPenName;

    public String breedId;
    public String breedName;

    public String motherId;
    public String motherEarTag;
    public String motherEarTagFormat;
    public String motherFormattedEarTag;
    public String motherCurrentCode;
    public String motherBreedRegistryCode;
    public String motherBreedName;

    public String fatherId;
    public String fatherEarTag;
    public String fatherEarTagFormat;
    public String fatherFormattedEarTag;
    public String fatherCurrentCode;
    public String fatherBreedRegistryCode;
    public String fatherBreedName;

    public String inseminationId;
    public String semenBarcode;

    public Integer offspringCount;
    public Integer offspringStillborn;
    public Integer offspringDiedWithin24h;
    public Integer averageLitterWeight;

    /** The weighings, oldest first as the server lists them; empty when none are known. */
    public WeighingRecord[] weights = new WeighingRecord[0];
}
