/*
 * Pig is a synced database entity for one animal: defineAttributes declares its columns, which of
 * them point at pens, breeds, parents, inseminations, observations or customer locations, and
 * which are required, defaulted or indexed, while the ATTR_ constants name those columns for
 * getValue and setValue. Typed getters and setters read and write the entity's value map, and many
 * one-line methods expose the same values under other names that screens and uploads call.
 * Relation methods build queries over related tables by this pig's local id or sync id. Derived
 * values such as age, age at weaning, average daily gain, teat differences and display names are
 * computed from stored dates, weighings and identifiers. A few methods write to the database at
 * once rather than on save: getCurrentCycleRecord can create a cycle, propagateSyncId rewrites
 * referencing rows, updateConflicts deletes conflict rows and clears flags, and setPigGroup
 * replaces group membership.
 */
package app.model;

import app.renvotro.ReaderRegistry;
import app.renvotro.RfidTag;
import app.databinding.text.TimestampConverter;
import app.db.Attribute;
import app.db.ColumnType;
import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.ErrorMap;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;
import app.pig2.DatabaseTables;
import app.pig2.EntityQuery;
import app.pig2.PigQuery;
import app.pig2.PigQuery2;
import app.pig2.PigSampleQuery;
import app.pig2.RecordQuery;
import tags.UnknownTag;
import app.ui4.ClientUtils;
import app.ui4.PenReminderKind;


import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.threeten.bp.DateTimeUtils;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.Period;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.temporal.ChronoUnit;

/**
 * An individual pig.
 */
@SuppressWarnings("unchecked")
public final class Pig extends SyncedEntity {

    /// ATTRIBUTES ///

    public static boolean isValidName(String name) {
        // A null name passes; any other name must have between 1 and 24 characters, so an empty
        // string fails and so does a 25-character one.
        return name == null || (!name.isEmpty() && name.length() <= 24);
    }

    /**
     * Reports the table that TABLE_NAME names, which getDuplicates and getDuplicate also query
     * directly.
     */
    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    public static final String TABLE_NAME = "pigs";

    public static final String ATTR_BREED_ID = "breedId";

    /// CUSTOMER ///

    public static final String ATTR_LOCATION_ID = "locationId";

    @Override
    public void defineAttributes(HashMap attrs) {
        // The superclass attributes are declared first, then each pig column is put into the same
        // map under its ATTR_ key; the key must match the constant the getters read, or getValue
        // finds nothing.
        super.defineAttributes(attrs);

        // Columns that point at other rows are Long attributes whose references name the target
        // table; each referenced model is instantiated once before its reference is declared, and
        // the instances are not kept.
        Attribute locationId = new Attribute(ColumnType.Long);
        new CustomerLocation();
        locationId.references(2, "customerLocations");
        attrs.put(ATTR_LOCATION_ID, locationId);
        Attribute penId = new Attribute(ColumnType.Long);
        new Pen();
        penId.references(2, "pens");
        attrs.put(ATTR_PEN_ID, penId);
        Attribute breedId = new Attribute(ColumnType.Long);
        new Breed();
        breedId.references(2, "breeds");
        attrs.put(ATTR_BREED_ID, breedId);
        Attribute motherBreedId = new Attribute(ColumnType.Long);
        new Breed();
        motherBreedId.references(2, "breeds");
        attrs.put(ATTR_MOTHER_BREED_ID, motherBreedId);
        Attribute fatherBreedId = new Attribute(ColumnType.Long);
        new Breed();
        fatherBreedId.references(2, "breeds");
        attrs.put(ATTR_FATHER_BREED_ID, fatherBreedId);
        Attribute inseminationId = new Attribute(ColumnType.Long);
        new Insemination();
        inseminationId.references(2, "inseminations");
        attrs.put(ATTR_INSEMINATION_ID, inseminationId);

        /// PARENT ///

        Attribute motherId = new Attribute(ColumnType.Long);
        // Mother and father reference this same pigs table, and each also has a sync id column
        // beside the local id; propagateSyncId later fills motherSyncId in the children's rows
        // from the mother's sync id.
        motherId.references(2, "pigs");
        attrs.put(ATTR_MOTHER_ID, motherId);
        attrs.put(ATTR_MOTHER_SYNC_ID, new Attribute(30));
        Attribute fatherId = new Attribute(ColumnType.Long);
        fatherId.references(2, "pigs");
        attrs.put(ATTR_FATHER_ID, fatherId);
        attrs.put(ATTR_FATHER_SYNC_ID, new Attribute(30));

        /// LABEL ///

        Attribute earTag = new Attribute(24);
        // The ear tag, its formatted text and the code are marked indexed; getParsedEarTag
        // combines the ear tag with its format and formatted text, and both setEarTag methods
        // write all three together.
        earTag.indexed = true;
        attrs.put(ATTR_EAR_TAG, earTag);
        attrs.put(ATTR_EAR_TAG_FORMAT, new Attribute(16));
        Attribute formattedEarTag = new Attribute(32);
        formattedEarTag.indexed = true;
        attrs.put(ATTR_FORMATTED_EAR_TAG, formattedEarTag);
        Attribute code = new Attribute(40);
        code.indexed = true;
        attrs.put(ATTR_CODE, code);

        attrs.put(ATTR_SEX, new Attribute(10));
        Attribute breedingPig = new Attribute(ColumnType.Boolean);
        // The boolean flags are required with a FALSE default, which isBreedingPig, isWeaned and
        // hasConflicts rely on when they unbox the stored value to a primitive boolean.
        breedingPig.required = true;
        breedingPig.indexed = true;
        breedingPig.defaultValue = Boolean.FALSE;
        attrs.put(ATTR_BREEDING_PIG, breedingPig);

        attrs.put(ATTR_SOW_PARITY, new Attribute(ColumnType.Integer));
        attrs.put(ATTR_CURRENT_CYCLE, new Attribute(ColumnType.Integer));
        attrs.put(ATTR_PARITY, new Attribute(ColumnType.Integer));

        Attribute bornOn = new Attribute(ColumnType.Date);
        bornOn.indexed = true;
        attrs.put(ATTR_BORN_ON, bornOn);
        attrs.put(ATTR_WEANED_AT, new Attribute(ColumnType.DateTime));
        Attribute isWeaned = new Attribute(ColumnType.Boolean);
        isWeaned.required = true;
        isWeaned.indexed = true;
        isWeaned.defaultValue = Boolean.FALSE;
        attrs.put(ATTR_IS_WEANED, isWeaned);

        /// DEATH ///

        Attribute deathType = new Attribute(10);
        deathType.indexed = true;
        attrs.put(ATTR_DEATH_TYPE, deathType);
        attrs.put(ATTR_DIED_ON, new Attribute(ColumnType.Date));
        attrs.put(ATTR_DEATH_REPORTED_AT, new Attribute(ColumnType.DateTime));
        Attribute deathObservationId = new Attribute(ColumnType.Long);
        new Observation();
        deathObservationId.references(2, "observations");
        attrs.put(ATTR_DEATH_OBSERVATION_ID, deathObservationId);
        attrs.put(ATTR_DEATH_REMARK, new Attribute(ColumnType.String));
        attrs.put(ATTR_SLAUGHTER_NUMBER, new Attribute(40));

        // createdAt is the only required column here that has no default value.
        Attribute createdAt = new Attribute(ColumnType.DateTime);
        createdAt.required = true;
        attrs.put(ATTR_CREATED_AT, createdAt);
        Attribute hasConflicts = new Attribute(ColumnType.Boolean);
        hasConflicts.required = true;
        hasConflicts.defaultValue = Boolean.FALSE;
        hasConflicts.indexed = true;
        attrs.put(ATTR_HAS_CONFLICTS, hasConflicts);
        // duplicateId holds another pig's syncId, not a local id: getDuplicate looks up the pig
        // whose syncId equals it, and getDuplicates finds pigs whose duplicateId equals this pig's
        // syncId.
        Attribute duplicateId = new Attribute(20);
        duplicateId.indexed = true;
        attrs.put(ATTR_DUPLICATE_ID, duplicateId);

        attrs.put(ATTR_PARTIALLY_NEUTERED_AT, new Attribute(ColumnType.DateTime));
        attrs.put(ATTR_NEUTERED_AT, new Attribute(ColumnType.DateTime));

        Attribute breedRegistryCode = new Attribute(40);
        breedRegistryCode.indexed = true;
        attrs.put(ATTR_BREED_REGISTRY_CODE, breedRegistryCode);
        Attribute removedAt = new Attribute(ColumnType.DateTime);
        removedAt.indexed = true;
        attrs.put(ATTR_REMOVED_AT, removedAt);
        Attribute skinColorId = new Attribute(ColumnType.Long);
        new EntityKind(0);
        skinColorId.references(2, "enum_values");
        attrs.put(ATTR_SKIN_COLOR_ID, skinColorId);

        // The anterior and total teat counts per side feed getLeftTeatsDiff and getRightTeatsDiff.
        attrs.put(ATTR_ANTERIOR_TEATS_LEFT, new Attribute(ColumnType.Integer));
        attrs.put(ATTR_TEATS_LEFT, new Attribute(ColumnType.Integer));
        attrs.put(ATTR_ANTERIOR_TEATS_RIGHT, new Attribute(ColumnType.Integer));
        attrs.put(ATTR_TEATS_RIGHT, new Attribute(ColumnType.Integer));
        attrs.put(ATTR_NURSERY_END_AT, new Attribute(ColumnType.DateTime));
    }

    /// BASIC ///

    @Override
    public String getEntityName() {
        return "Pig";
    }

    public static final String ATTR_PEN_ID = "penId";
    public static final String ATTR_NURSERY_END_AT = "nurseryEndAt";

    public static final String ATTR_CURRENT_CYCLE = "currentCycle";
    public static final String ATTR_SOW_PARITY = "sowParity";
    public static final String ATTR_PARITY = "parity";

    public static final String ATTR_SEX = "sex";
    public static final String ATTR_BREEDING_PIG = "breedingPig";

    public static final String ATTR_INSEMINATION_ID = "inseminationId";
    public static final String ATTR_EAR_TAG = "earTag";
    public static final String ATTR_EAR_TAG_FORMAT = "earTagFormat";
    public static final String ATTR_FORMATTED_EAR_TAG = "formattedEarTag";
    public static final String ATTR_CODE = "code";

    public static final String ATTR_BORN_ON = "bornOn";
    public static final String ATTR_WEANED_AT = "weanedAt";
    public static final String ATTR_MOTHER_ID = "motherId";
    public static final String ATTR_FATHER_ID = "fatherId";
    public static final String ATTR_FATHER_SYNC_ID = "fatherSyncId";
    public static final String ATTR_MOTHER_BREED_ID = "motherBreedId";
    public static final String ATTR_FATHER_BREED_ID = "fatherBreedId";

    public static final String ATTR_ANTERIOR_TEATS_LEFT = "anteriorTeatsLeft";
    public static final String ATTR_TEATS_LEFT = "teatsLeft";
    public static final String ATTR_ANTERIOR_TEATS_RIGHT = "anteriorTeatsRight";
    public static final String ATTR_TEATS_RIGHT = "teatsRight";

    public static final String ATTR_MOTHER_SYNC_ID = "motherSyncId";
    public static final String ATTR_IS_WEANED = "isWeaned";
    public static final String ATTR_DEATH_TYPE = "deathType";
    public static final String ATTR_DIED_ON = "diedOn";
    public static final String ATTR_DEATH_REPORTED_AT = "deathReportedAt";
    public static final String ATTR_DEATH_OBSERVATION_ID = "deathObservationId";
    public static final String ATTR_DEATH_REMARK = "deathRemark";
    public static final String ATTR_SLAUGHTER_NUMBER = "slaughterNumber";
    public static final String ATTR_CREATED_AT = "createdAt";
    public static final String ATTR_HAS_CONFLICTS = "hasConflicts";
    public static final String ATTR_DUPLICATE_ID = "duplicateId";
    public static final String ATTR_PARTIALLY_NEUTERED_AT = "partiallyNeuteredAt";
    public static final String ATTR_NEUTERED_AT = "neuteredAt";

    public static final String ATTR_BREED_REGISTRY_CODE = "breedRegistryCode";
    public static final String ATTR_REMOVED_AT = "removedAt";
    public static final String ATTR_SKIN_COLOR_ID = "skinColorId";

    ///////////////////////////
    //      METHODS          //
    ///////////////////////////

    /// IMPL ///

    @Override
    public ErrorMap validate() {
        // Starts from the superclass errors and adds an inclusion error per failing field; a field
        // is checked only when the value map holds its key and the value is not null, so absent or
        // cleared values pass.
        ErrorMap errors = super.validate();

        if (values.containsKey(ATTR_SEX) && getSex() != null) {
            // An inclusion error is added whenever PenReminderKind.isUnknownSex returns true for
            // the stored sex.
            boolean validSex = PenReminderKind.isUnknownSex(getSex());
            if (validSex) {
                errors.addError(ATTR_SEX, "inclusion");
            }
        }

        if (values.containsKey(ATTR_DEATH_TYPE) && getDeathType() != null) {
            // A string switch over the six DEATH_ constants compares exact text, so any other
            // text, including the same word in another case, falls to default and fails.
            switch (getDeathType()) {
                case Pig.DEATH_NATURAL:
                case Pig.DEATH_AUTOMATIC:
                case Pig.DEATH_EUTHANIZED:
                case Pig.DEATH_SLAUGHTER:
                case Pig.DEATH_STILLBORN:
                case Pig.DEATH_MUMMIFIED:
                    break;
                default:
                    errors.addError(ATTR_DEATH_TYPE, "inclusion");
            }
        }

        return errors;
    }

    public RfidTag getParsedEarTag() {
        // Returns null without a stored ear tag; otherwise ReaderRegistry builds a tag from the
        // raw ear tag plus its stored format and formatted text, either of which is null after
        // setEarTag(String) or an UnknownTag.
        String earTag = getEarTag();
        if (earTag == null) {
            return null;
        }
        String earTagFormat = (String) getValue(ATTR_EAR_TAG_FORMAT);
        String formattedEarTag = (String) getValue(ATTR_FORMATTED_EAR_TAG);
        return ReaderRegistry.createTag(earTag, earTagFormat, formattedEarTag);
    }

    /**
     * Generate some visible identifier.
     *
     * @return code, breed registry code or parsed ear tag.
     */
    public String getDisplayName() {
        // Tries three identifiers in order and returns the first that is present: a code of at
        // most 8 characters, then the breed registry code, then the parsed ear tag's short id; a
        // code longer than 8 is skipped, not shortened.
        String code = getCode();
        if (!StringUtils.isEmpty(code) && code.length() <= 8) {
            return code;
        }
        if (!StringUtils.isEmpty(getBreedRegistryCode())) {
            if (getBreedRegistryCode().length() <= 8) {
                return getBreedRegistryCode();
            } else {
                // A registry code over 8 characters keeps its last 7 behind a leading ellipsis, so
                // the result is 8 characters: AB1234567890 (12 characters) becomes …4567890 via
                // substring(5). The char plus String is a String concatenation.
                return '\u2026' + getBreedRegistryCode().substring(getBreedRegistryCode().length() - 7);
            }
        }
        // Without a code or registry code the ear tag decides; null when none of the three
        // identifiers exists.
        RfidTag parsedEarTag = getParsedEarTag();
        if (parsedEarTag != null) {
            return parsedEarTag.getShortId();
        }
        return null;
    }

    /**
     * Generate some visible identifier.
     *
     * @return code, breed registry code or parsed ear tag.
     */
    public CharSequence getStyledName() {
        // Unlike getDisplayName, any non-empty code or registry code is used whole, wrapped in a
        // span that bolds every character; the ear tag fallback returns the tag's own display name
        // without adding a bold span.
        String code = getCode();
        if (!StringUtils.isEmpty(code)) {
            SpannableString span = new SpannableString(code);
            span.setSpan(new StyleSpan(Typeface.BOLD), 0, span.length(), 0);
            return span;
        }
        if (!StringUtils.isEmpty(getBreedRegistryCode())) {
            SpannableString span = new SpannableString(getBreedRegistryCode());
            span.setSpan(new StyleSpan(Typeface.BOLD), 0, span.length(), 0);
            return span;
        }
        RfidTag parsedEarTag = getParsedEarTag();
        if (parsedEarTag != null) {
            return parsedEarTag.getDisplayName();
        }
        return null;
    }

    /** getStyledName under the name the pig bindings call. */
    public CharSequence getLabel() {
        return getStyledName();
    }

    /**
     * Accesses its current cycle (or creates one) or null.
     */
    public SowCardCycle getCurrentCycleRecord() {
        // Null when no cycle number is stored. Otherwise it looks for this pig's sow card cycle
        // with that number and, when none exists, creates one with pigId and cycle set and calls
        // saveOrThrow on it, so this getter, and hasFarrowed through it, can write a row.
        Integer currentCycle = getCurrentCycle();
        if (currentCycle == null) {
            return null;
        }
        PigQuery cycles = getSowCardCycles();
        SowCardCycle cycle = (SowCardCycle)
                cycles.findFirst(cycles.where("cycle=?",
                        new Object[]{currentCycle}));
        if (cycle == null) {
            cycle = new SowCardCycle();
            cycle.setValue(getId(), "pigId");
            cycle.setValue(currentCycle, "cycle");
            cycle.saveOrThrow();
        }
        return cycle;
    }

    /////////////
    /// DEATH ///
    /////////////

    public static final String DEATH_NATURAL = "natural";

    /**
     * These six death types are the only values validate accepts for deathType; DEATH_MUMMIFIED
     * and DEATH_STILLBORN also let getLifeDates end a life on its birth day when diedOn is
     * missing.
     */
    public static final String DEATH_AUTOMATIC = "automatic";

    public static final String DEATH_EUTHANIZED = "euthanized";

    public static final String DEATH_SLAUGHTER = "slaughter";

    public static final String DEATH_STILLBORN = "stillborn";

    public static final String DEATH_MUMMIFIED = "mummified";

    /// RELATIONS ///

    public PigQuery2 getDuplicates() {
        // Matches pigs whose duplicateId column equals this pig's syncId, that is, pigs set as
        // duplicates of this one.
        QueryBuilder duplicates = new QueryBuilder();
        duplicates.condition("duplicateId=?", getSyncId());
        return new PigQuery2(
                ModelFinder.forTable(duplicates, TABLE_NAME), 0);
    }

    public Pig getDuplicate() {
        if (isDuplicate()) {
            // Resolves duplicateId against the other pig's syncId column, not its local id; a pig
            // that is not a duplicate gets null without a query.
            ModelFinder duplicate = new PigQuery2(
                    ModelFinder.forTable(
                            DatabaseTables.PIGS.where("syncId=?", new Object[]{(String) getValue(ATTR_DUPLICATE_ID)}), TABLE_NAME), 0);
            return (Pig) duplicate.findFirst(duplicate);
        }
        return null;
    }

    public Pen getPen() {
        Long penId = getPenId();
        if (penId != null) {
            return (Pen) DatabaseTables.PENS.findById(penId);
        }
        return null;
    }

    public PigQuery getSowCardCycles() {
        // A saved pig gets its cycles by local id. An unsaved one gets a sowCardCycles query set
        // to match nothing, so callers such as getCurrentCycleRecord and getVisits receive an
        // empty query rather than null.
        if (isPersisted()) {
            return DatabaseTables.SOW_CARD_CYCLES.forPig(getId());
        }
        QueryBuilder async = new QueryBuilder();
        async.matchNone();
        async.from("sowCardCycles");
        return new PigQuery(async, 16);
    }

    public Pig getMother() {
        Long motherId = getMotherId();
        if (motherId != null) {
            return (Pig) DatabaseTables.PIGS.findById(motherId);
        }
        return null;
    }

    public PigQuery getHeats() {
        QueryBuilder async = new QueryBuilder();
        // Heats, weights and inseminations are matched by a pigId or sowId condition equal to the
        // local id, so for an unsaved pig the value given is null.
        async.condition("pigId=?", getId());
        return new PigQuery(
                ModelFinder.forTable(async, "pigHeats"), 11);
    }

    public PigQuery getObservations() {
        // Observations and samples start from the shared table query and narrow it through having
        // with a table-qualified pigId filter, instead of a plain condition as in getHeats.
        QueryBuilder observations = DatabaseTables.PIG_OBSERVATIONS;
        SqlFilter pigId = new SqlFilter("pigObservations", "pigId");
        pigId.equalToValue(getId());
        QueryBuilder async = observations.having(new SqlFilter[]{pigId});
        return new PigQuery(
                ModelFinder.forTable(async, "pigObservations"), 12);
    }

    public PigSampleQuery getSamples() {
        QueryBuilder samples = DatabaseTables.PIG_SAMPLES;
        SqlFilter pigId = new SqlFilter("pigSamples", "pigId");
        pigId.equalToValue(getId());
        QueryBuilder async = samples.having(new SqlFilter[]{pigId});
        return new PigSampleQuery(
                ModelFinder.forTable(async, "pigSamples"), 0);
    }

    public RecordQuery getWeights() {
        QueryBuilder async = new QueryBuilder();
        async.condition("pigId=?", getId());
        return new RecordQuery(
                ModelFinder.forTable(async, "weights"), 11);
    }

    public WeightRecord getBirthEvent() {
        // The first of this pig's weighings whose type is the text birth, read through the WEIGHTS
        // finder; getWeaningEvent does the same for weaning, and getAverageDailyGain uses this
        // record as its origin.
        return (WeightRecord) DatabaseTables.WEIGHTS.findFirst(
                getWeights().where("type=?",
                        new Object[]{"birth"}));
    }

    public WeightRecord getWeaningEvent() {
        return (WeightRecord) DatabaseTables.WEIGHTS.findFirst(
                getWeights().where("type=?",
                        new Object[]{"weaning"}));
    }

    public Breed getBreed() {
        Long breedId = getBreedId();
        if (breedId == null) {
            return null;
        }
        return (Breed) DatabaseTables.BREEDS.findById(breedId);
    }

    /**
     * The pig's age, up to today or up to its death.
     */
    public Period getAge() {
        // Returns null when getLifeDates does. The span is split into years, months and days
        // counted on the calendar, so month lengths matter rather than a fixed number of days per
        // month.
        LocalDate[] lifeDates = getLifeDates();
        if (lifeDates == null) {
            return null;
        }
        LocalDate start = lifeDates[0];
        LocalDate end = LocalDate.from(lifeDates[1]);
        // Calendar months between the two dates, and the difference of their days of month; e.g.
        // start on 31 January and end on 15 March of a non-leap year gives 2 months and -16 days.
        long totalMonths = prolepticMonth(end) - prolepticMonth(start);
        int days = end.getDayOfMonth() - start.getDayOfMonth();
        if (totalMonths > 0L && days < 0) {
            // A negative day difference means the last month is incomplete: one month is given
            // back and the days are counted from start plus the remaining months. In the example
            // start plus 1 month is clamped to the 28th, 15 days remain, and the age is 1 month 15
            // days.
            totalMonths -= 1L;
            LocalDate monthsLater = start.plusMonths(totalMonths);
            days = (int) (end.toEpochDay() - monthsLater.toEpochDay());
        } else if (totalMonths < 0L && days > 0) {
            // For an end before the start the signs are mirrored: a month is added back and the
            // end month's length is subtracted from the days.
            totalMonths += 1L;
            days -= end.lengthOfMonth();
        }
        // Whole months become years and months, e.g. 26 months gives 2 years and 2 months;
        // safeToInt throws instead of wrapping when the years exceed an int.
        long years = totalMonths / 12L;
        int months = (int) (totalMonths % 12L);
        return Period.of(org.threeten.bp.jdk8.Jdk8Methods.safeToInt(years), months, days);
    }

    /** Months since year 0 (LocalDate keeps its own count private). */
    private static long prolepticMonth(LocalDate date) {
        // Counts months from year 0 as year times 12 plus a zero-based month, so March of year 1
        // gives 14; the difference of two such values is the number of calendar months between
        // them.
        return date.getYear() * 12L + date.getMonthValue() - 1;
    }

    /**
     * Birth day and either today or the day of death; null when one of them is unknown.
     */
    public LocalDate[] getLifeDates() {
        // Both ends are turned into local days in the device's default zone, so the time part of
        // each stored Date is dropped.
        if (getBornOn() == null) {
            return null;
        }
        Instant instant = DateTimeUtils.toInstant(getBornOn());
        LocalDate bornOn = ZonedDateTime.ofInstant(instant, ZoneId.systemDefault()).toLocalDate();
        LocalDate diedUpOn;
        // A living pig's life runs to today. A dead one ends on diedOn; without diedOn, a
        // mummified or stillborn pig ends on its birth day so its age is zero, and any other dead
        // pig has no end, which makes the result null.
        if (isAlive()) {
            diedUpOn = LocalDate.now();
        } else if (getDiedOn() != null) {
            Instant diedInstant = DateTimeUtils.toInstant(getDiedOn());
            diedUpOn = ZonedDateTime.ofInstant(diedInstant, ZoneId.systemDefault()).toLocalDate();
        } else if (isMummified() || DEATH_STILLBORN.equals(getDeathType())) {
            diedUpOn = bornOn;
        } else {
            diedUpOn = null;
        }
        if (diedUpOn == null) {
            return null;
        }
        return new LocalDate[]{bornOn, diedUpOn};
    }

    public Integer getAgeInDays() {
        LocalDate[] range = getLifeDates();
        if (range == null) {
            return null;
        }
        // Calendar days from birth to the end day, e.g. a pig born ten days before today gives 10,
        // and a pig whose life ends on its birth day gives 0.
        return (int) range[0].until(range[1], ChronoUnit.DAYS);
    }

    public Integer getAgeAtWeaningInDays() {
        // Null unless both bornOn and weanedAt are stored. Both are reduced to local days in the
        // default zone, so a pig born late one evening and weaned early in the morning 21 days
        // later still counts 21.
        if (getBornOn() != null) {
            Date weanedAt = (Date) getValue(ATTR_WEANED_AT);
            if (weanedAt != null) {
                LocalDate bornOn = ZonedDateTime.ofInstant(DateTimeUtils.toInstant(getBornOn()), ZoneId.systemDefault()).toLocalDate();
                LocalDate weanedOn = ZonedDateTime.ofInstant(DateTimeUtils.toInstant(weanedAt), ZoneId.systemDefault()).toLocalDate();
                return (int) bornOn.until(weanedOn, ChronoUnit.DAYS);
            }
        }
        return null;
    }

    /**
     * Average daily gain calculated from pig's birth weight (or 1500 when there is none) and the weight looked up 21 days back.
     */
    public Integer getAverageDailyGain() {
        // Needs a birth date and a weighing found by getWeightDaysAgo(21) whose type is not birth;
        // otherwise the result is null.
        if (getBornOn() == null) {
            return null;
        }
        WeightRecord weight = getWeightDaysAgo(21);
        if (weight == null || "birth".equals(weight.getValue("type"))) {
            return null;
        }
        // Without a birth weighing the origin is a fixed weight of 1500 on the bornOn date; with
        // one, its own weight and weighing date are used.
        int originWeight = 1500;
        WeightRecord birthWeight = getBirthEvent();
        if (birthWeight != null) {
            originWeight = birthWeight.getWeight();
        }
        Date originDate = birthWeight == null ? getBornOn() : birthWeight.getWeighedOn();
        Integer averageDailyGain = null;
        // Only an origin strictly before the weighing gives a result, otherwise null. The gain is
        // the weight difference divided by whole local days and rounded: 1500 at origin and 2550
        // twenty-one days later gives 1050 / 21 = 50.
        if (originDate.before(weight.getWeighedOn())) {
            LocalDate originDay = ZonedDateTime.ofInstant(Instant.ofEpochMilli(originDate.getTime()), ZoneId.systemDefault()).toLocalDate();
            LocalDate weightDay = ZonedDateTime.ofInstant(DateTimeUtils.toInstant(weight.getWeighedOn()), ZoneId.systemDefault()).toLocalDate();
            averageDailyGain = Math.round((weight.getWeight() - originWeight) * 1F /
                    originDay.until(weightDay, ChronoUnit.DAYS)
            );
        }
        return averageDailyGain;
    }

    public boolean isWeaned() {
        // Unboxes the stored flag; isWeaned is a required column with a FALSE default, and
        // setWeaned writes it.
        return (boolean) getValue(ATTR_IS_WEANED);
    }

    public boolean isAlive() {
        // Life depends on deathType alone: a pig with diedOn but no deathType still counts as
        // alive, and isDead, isInactive, isActive and isActionable all follow from this.
        return getDeathType() == null;
    }

    public Boolean isMummified() {
        return Pig.DEATH_MUMMIFIED.equals(getDeathType());
    }

    /**
     * Whether pig is a male.
     */
    public boolean isMale() {
        // Compares the stored sex with the text male through JsonHelpers.equalsNullSafe; isFemale
        // and isBreedingSow compare with female the same way.
        return JsonHelpers.equalsNullSafe(getSex(), "male");
    }

    /**
     * Whether pig is a female.
     */
    public boolean isFemale() {
        return JsonHelpers.equalsNullSafe(getSex(), "female");
    }

    public boolean isBreedingPig() {
        return (boolean) getValue(ATTR_BREEDING_PIG);
    }

    /**
     * @return whether the pig is sow on a breeding operation.
     */
    public boolean isBreedingSow() {
        return isBreedingPig() && JsonHelpers.equalsNullSafe(getSex(), "female");
    }

    public boolean isDead() {
        return !isAlive();
    }

    public boolean isRemoved() {
        // Removed is a separate state from dead: it only checks that removedAt holds a value.
        return getValue(ATTR_REMOVED_AT) != null;
    }

    /**
     * @return whether it was set as duplicate or not.
     */
    public boolean isDuplicate() {
        // A pig is a duplicate when duplicateId holds a value; getDuplicate then looks up the pig
        // it names.
        return getValue(ATTR_DUPLICATE_ID) != null;
    }

    /** The pig's unsaved changes; the duplicate dialog's confirm button drops them. */
    public java.util.Map getState() {
        return changes;
    }

    /**
     * Whether this piglet's adoption (an adopt action naming it as a piglet) is still waiting to be sent: until it is,
     * the piglet is recorded with its birth mother, who need not be in its pen.
     */
    public boolean isAdopted() {
        // Asks ApiActions whether an action on this pig with the path leeo/v2/adopt is still
        // pending.
        return app.api.action.ApiActions.hasPendingAction(this, "leeo/v2/adopt");
    }

    /** A pig set as a duplicate, or one that others duplicate: its ear tag needs its conflicts resolved first. */
    public boolean needsResolution() {
        // True when this pig names another through duplicateId, or when getDuplicates, counted
        // with a null argument, finds more than zero pigs naming this one.
        return isDuplicate() || getDuplicates().count(null) > 0;
    }

    /**
     * @return number of gestation
     */
    public Integer getParity() {
        return (Integer) getValue(Pig.ATTR_PARITY);
    }

    ////////////////
    /// ACTIONS ////
    ////////////////

    /**
     * Writes this pig's sync id into the rows that refer to it by local id.
     */
    public void propagateSyncId() {
        // Both the local id and the sync id must exist, otherwise IllegalStateException; the sync
        // id is then copied into rows that point at this pig's local id, so those rows also carry
        // its sync id.
        Long ownId = getId();
        String syncId = getSyncId();
        if (ownId == null) {
            throw new IllegalStateException("This entity is not saved yet.");
        }
        if (syncId == null) {
            throw new IllegalStateException("This entity is not synced yet.");
        }
        // The sex is read only when data holds the sex key; otherwise it stays null and is passed
        // to both checks as null.
        String sex = null;
        if (data.containsKey(ATTR_SEX)) {
            sex = this.getSex();
        }
        // One ContentValues is reused for each update and cleared first, so a column set for one
        // table is never sent with the next update.
        ContentValues values = new ContentValues();
        // This check rewrites the children's motherSyncId in pigs and sowSyncId in inseminations;
        // the male check below rewrites boarSyncId. Each lists null among the candidate values,
        // and the two are separate ifs, not else-if.
        if (JsonHelpers.containsValue(sex, "female", null)) {
            values.clear();
            values.put("motherSyncId", syncId);
            DatabaseTables.PIGS.where("motherId=?", new Object[]{ownId}).updateRows(values);

            values.clear();
            values.put("sowSyncId", syncId);
            DatabaseTables.INSEMINATIONS.where("sowId=?", new Object[]{ownId}).updateRows(values);
        }
        if (JsonHelpers.containsValue(sex, "male", null)) {
            values.clear();
            values.put("boarSyncId", syncId);
            DatabaseTables.INSEMINATIONS.where("boarId=?", new Object[]{ownId}).updateRows(values);
        }
    }

    /* MOTHER */

    public Long getMotherId() {
        return (Long) getValue(ATTR_MOTHER_ID);
    }

    public String getCode() {
        return (String) getValue(ATTR_CODE);
    }

    public Long getPenId() {
        return (Long) getValue(ATTR_PEN_ID);
    }

    public Date getBornOn() {
        return (Date) getValue(ATTR_BORN_ON);
    }

    /** The birth date (getBornOn). */
    public Date getBirthDate() {
        return getBornOn();
    }

    public Date getDiedOn() {
        return (Date) getValue(ATTR_DIED_ON);
    }

    public Date getDeathReportedAt() {
        return (Date) getValue(ATTR_DEATH_REPORTED_AT);
    }

    public Date getCreatedAt() {
        return (java.util.Date) getValue(ATTR_CREATED_AT);
    }

    public String getDeathType() {
        return (String) getValue(ATTR_DEATH_TYPE);
    }

    public void setDeathType(String deathType) {
        setValue(deathType, ATTR_DEATH_TYPE);
    }

    public Long getBreedId() {
        return (Long) getValue(ATTR_BREED_ID);
    }

    public String getSex() {
        return (String) getValue(ATTR_SEX);
    }

    public Integer getCurrentCycle() {
        return (Integer) getValue(ATTR_CURRENT_CYCLE);
    }

    public Integer getSowParity() {
        return (Integer) getValue(ATTR_SOW_PARITY);
    }

    public String getEarTag() {
        return (String) getValue(ATTR_EAR_TAG);
    }

    public Long getDeathObservationId() {
        return (Long) getValue(ATTR_DEATH_OBSERVATION_ID);
    }

    public void setCode(String code) {
        setValue(code, ATTR_CODE);
    }

    /** The code under the names the search screens use. */
    public String getCurrentCode() {
        return getCode();
    }

    public void setCurrentCode(String code) {
        setCode(code);
    }

    /** The opposite of isInactive: a pig that still takes part in the farm's work. */
    public boolean isActive() {
        return !isInactive();
    }

    /** Whether the pig card offers its actions (perform action): only for a pig still taking part. */
    public boolean isActionable() {
        return isActive();
    }

    /** The sow's cycles (getSowCardCycles), under the name the birth preparation uses. */
    public PigQuery getVisits() {
        return getSowCardCycles();
    }

    /** A sow has farrowed when the litter of her current cycle has a birth date. */
    public boolean hasFarrowed() {
        SowCardCycle cycle = getCurrentCycleRecord();
        return cycle != null && cycle.getBornOn() != null;
    }

    public void setBreedingPig(boolean breedingPig) {
        setValue(breedingPig, ATTR_BREEDING_PIG);
    }

    public WeightRecord getWeightDaysAgo(int daysAgo) {
        // Looks up the weighing through getWeightOn, with the date that JsonHelpers.dateAgo builds
        // from daysAgo and 6.
        return getWeightOn(JsonHelpers.dateAgo(daysAgo, 6));
    }

    /**
     * Latest weight, limited by the given date when there is one.
     */
    public WeightRecord getWeightOn(Date date) {
        // Weighings on the same weighedOn are ordered by createdAt. A null date means no lower
        // bound.
        QueryBuilder weights = getWeights().orderBy(null, "weighedOn", 2, false).orderBy(null, "createdAt", 2, false);
        // The date filter is appended in place to the ordered query's where clause and argument
        // list, so the two orderBy calls above still apply.
        if (date != null) {
            SqlFilter weighedOn = new SqlFilter("weighedOn");
            weighedOn.notBefore(date);
            SqlFilter[] filters = {weighedOn};
            ArrayList args = (ArrayList) weights.whereArgs;
            QueryBuilder.appendFilters(weights.whereClause, args, filters, true);
        }
        // The first row of the ordered and filtered query, read through the WEIGHTS finder, is the
        // result.
        return (WeightRecord) DatabaseTables.WEIGHTS.findFirst(weights);
    }

    public Integer getTeatsLeft() {
        return (Integer) getValue(ATTR_TEATS_LEFT);
    }

    public Integer getTeatsRight() {
        return (Integer) getValue(ATTR_TEATS_RIGHT);
    }

    public void setWeaned(boolean weaned) {
        // Setting weaned to false also clears weanedAt, so getAgeAtWeaningInDays then returns
        // null; setting it to true leaves weanedAt as it was.
        setValue(weaned, ATTR_IS_WEANED);
        if (!weaned) {
            setValue(null, ATTR_WEANED_AT);
        }
    }

    public Integer getAnteriorTeatsLeft() {
        return (Integer) getValue(ATTR_ANTERIOR_TEATS_LEFT);
    }

    public Integer getLeftTeatsDiff() {
        // Total minus anterior teats on the left, e.g. 7 total and 3 anterior gives 4; null if
        // either count is missing. getRightTeatsDiff does the same for the right side.
        if (this.getAnteriorTeatsLeft() != null && this.getTeatsLeft() != null) {
            return this.getTeatsLeft() - this.getAnteriorTeatsLeft();
        }
        return null;
    }

    /** The breed registry code, under the name the identifier screen calls (the pig's third identifier). */
    public String getName() {
        return getBreedRegistryCode();
    }

    /** The ear tag, under the name the scale scan screen compares with the last read tag. */
    public String getTag() {
        return getEarTag();
    }

    public String getBreedRegistryCode() {
        return (String) getValue(ATTR_BREED_REGISTRY_CODE);
    }

    /** The pig's second identifier beside its code (its breed registry code), shown when it has no code. */
    public String getAlternativeCode() {
        return getBreedRegistryCode();
    }

    public Integer getRightTeatsDiff() {
        Integer left = getValue(ATTR_ANTERIOR_TEATS_RIGHT) != null ? (Integer) getValue(ATTR_ANTERIOR_TEATS_RIGHT) : null;
        if (left != null && this.getTeatsRight() != null) {
            return this.getTeatsRight() - left;
        }
        return null;
    }

    public void setHasConflicts(boolean b) {
        setValue(b, ATTR_HAS_CONFLICTS);
    }

    public boolean hasConflicts() {
        return (boolean) getValue(ATTR_HAS_CONFLICTS);
    }

    public void updateConflicts(SqlFilter conflictsFilter) {
        // Deletes every conflict of this pig, or only those the filter lets through, then clears
        // hasConflicts on each other pig with no conflicts left, and finally on this pig.
        QueryBuilder async = getConflicts();
        if (conflictsFilter != null) {
            async = async.having(new SqlFilter[]{
                    conflictsFilter
            });
        }
        // The cursor and session opened here are closed and released at the end of the method,
        // after every row is handled.
        DatabaseSession session = DatabaseManager.acquireSession();
        Cursor cursor = async.queryAll(session);

        // One PigConflict and one Pig are reused for every row: the conflict is reloaded from the
        // cursor, and the pig's changes are cleared before the other pig's id is set on it.
        PigConflict conflict = new PigConflict();
        Pig pig = new Pig();
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                conflict.loadFromCursor(cursor);
                conflict.delete();
                pig.clearChanges();
                // the other pig of the pair
                if (JsonHelpers.equalsNullSafe(getId(), conflict.getPig1Id())) {
                    // When this pig is pig1 the other is pig2, otherwise pig1; the id is only set
                    // when that side of the pair has one.
                    if (conflict.getPig2Id() != null) {
                        Long pig2Id = conflict.getPig2Id();
                        pig.setValue(pig2Id, "_id");
                    }
                } else {
                    if (conflict.getPig1Id() != null) {
                        Long pig1Id = conflict.getPig1Id();
                        pig.setValue(pig1Id, "_id");
                    }

                }
                // The other pig's flag is saved as false only when it counts as persisted and
                // getConflicts finds none left for it; the current row was deleted just above, so
                // it no longer counts.
                if (pig.isPersisted() && !pig.getConflicts().exists()) {
                    pig.saveAttribute(Boolean.FALSE, Pig.ATTR_HAS_CONFLICTS);
                }
            }
            // Without a filter every conflict of this pig was deleted, so hasMore is false and the
            // flag is cleared; with a filter other conflicts may remain, and then the flag stays.
            // Nothing is cleared when the query found no rows.
            boolean hasMore = conflictsFilter != null && this.getConflicts().exists();
            if (this.isPersisted() && !hasMore) {
                this.saveAttribute(Boolean.FALSE, Pig.ATTR_HAS_CONFLICTS);
            }
        }
        cursor.close();
        session.release(false);
    }

    /**
     * Query for the conflicts this pig is part of.
     */
    public PigQuery getConflicts() {
        // With a sync id, a conflict matches when pig1Id or pig2Id equals the local id, or
        // pig1SyncId or pig2SyncId equals the sync id; the false flag joins the four filters as
        // alternatives, as in findConflictId.
        if (this.values.containsKey("syncId") && this.getSyncId() != null) {
            QueryBuilder async = new QueryBuilder();
            SqlFilter pig1Id = new SqlFilter("pigConflicts", "pig1Id");
            pig1Id.equalToValue(getId());
            SqlFilter pig2Id = new SqlFilter("pigConflicts", "pig2Id");
            pig2Id.equalToValue(getId());
            SqlFilter pig1SyncId = new SqlFilter("pigConflicts", "pig1SyncId");
            pig1SyncId.equalToValue(getSyncId());
            SqlFilter pig2SyncId = new SqlFilter("pigConflicts", "pig2SyncId");
            pig2SyncId.equalToValue(getSyncId());
            SqlFilter[] filters = {pig1Id, pig2Id, pig1SyncId, pig2SyncId};
            ArrayList args = (ArrayList) async.whereArgs;
            QueryBuilder.appendFilters(async.whereClause, args, filters, false);
            return new PigQuery(
                    ModelFinder.forTable(async, "pigConflicts"), 5);
        }
        // A saved pig without a sync id is matched on the two local id columns only.
        if (this.isPersisted()) {
            QueryBuilder async = new QueryBuilder();
            SqlFilter pig1Id = new SqlFilter("pigConflicts", "pig1Id");
            pig1Id.equalToValue(getId());
            SqlFilter pig2Id = new SqlFilter("pigConflicts", "pig2Id");
            pig2Id.equalToValue(getId());
            SqlFilter[] filters = {pig1Id, pig2Id};
            ArrayList args = (ArrayList) async.whereArgs;
            QueryBuilder.appendFilters(async.whereClause, args, filters, false);
            return new PigQuery(
                    ModelFinder.forTable(async, "pigConflicts"), 5);
        }
        // An unsaved pig with no sync id has no conflicts to find: the request is logged and an
        // empty pigConflicts query is returned.
        JsonHelpers.log("PigEntity", 5, "Requesting conflicts on a new entity");
        return new PigQuery(
                ClientUtils.emptyQuery("pigConflicts"), 5);
    }

    /**
     * Looks up the id of the conflict with the given reason between this pig and another one.
     */
    public Long findConflictId(Long otherId, String otherSyncId, String reason) {
        // The other pig needs at least one identifier and so does this pig, or an exception is
        // thrown; these checks guarantee that every id read by the branches below is non-null.
        if (otherId == null && otherSyncId == null) {
            throw new IllegalArgumentException("Either otherId or otherSyncId is required");
        }
        if (getId() == null && getSyncId() == null) {
            throw new IllegalStateException("Either #id() or #syncId() must be present");
        }
        // The query starts from the conflicts with the given reason, and the pair filters below
        // are appended to the same where clause and argument list.
        QueryBuilder conflicts = DatabaseTables.conflicts.filter(new SqlFilter[]{androidx.lifecycle.e0_2.h("reason", reason)});
        StringBuilder sql = conflicts.whereClause;
        ArrayList args = (ArrayList) conflicts.whereArgs;
        // the pair may be stored in either order
        if (otherSyncId != null && getSyncId() != null) {
            // Both sync ids known: a row matches with own pig1SyncId and other pig2SyncId, or the
            // reverse; each pair is joined with and.
            SqlFilter ownFirst = new SqlFilter("pig1SyncId");
            ownFirst.equalToValue(getSyncId());
            SqlFilter otherSecond = new SqlFilter("pig2SyncId");
            otherSecond.equalToValue(otherSyncId);
            ownFirst.and(otherSecond);
            SqlFilter otherFirst = new SqlFilter("pig1SyncId");
            otherFirst.equalToValue(otherSyncId);
            SqlFilter ownSecond = new SqlFilter("pig2SyncId");
            ownSecond.equalToValue(getSyncId());
            otherFirst.and(ownSecond);
            QueryBuilder.appendFilters(sql, args, new SqlFilter[]{ownFirst, otherFirst}, false);
        } else if (otherSyncId == null && getSyncId() != null) {
            // Only this pig has a sync id, so the other side is matched by pig1Id or pig2Id;
            // otherId is non-null here because otherSyncId is null.
            SqlFilter ownFirst = new SqlFilter("pig1SyncId");
            ownFirst.equalToValue(getSyncId());
            SqlFilter otherSecond = new SqlFilter("pig2Id");
            otherSecond.equalToValue(otherId);
            ownFirst.and(otherSecond);
            SqlFilter otherFirst = new SqlFilter("pig1Id");
            otherFirst.equalToValue(otherId);
            SqlFilter ownSecond = new SqlFilter("pig2SyncId");
            ownSecond.equalToValue(getSyncId());
            otherFirst.and(ownSecond);
            QueryBuilder.appendFilters(sql, args, new SqlFilter[]{ownFirst, otherFirst}, false);
        } else if (otherSyncId != null) {
            // Only the other pig has a sync id; this pig's syncId is null, so the checks above
            // leave its local id non-null for pig1Id or pig2Id.
            SqlFilter ownFirst = new SqlFilter("pig1Id");
            ownFirst.equalToValue(getId());
            SqlFilter otherSecond = new SqlFilter("pig2SyncId");
            otherSecond.equalToValue(otherSyncId);
            ownFirst.and(otherSecond);
            SqlFilter otherFirst = new SqlFilter("pig1SyncId");
            otherFirst.equalToValue(otherSyncId);
            SqlFilter ownSecond = new SqlFilter("pig2Id");
            ownSecond.equalToValue(getId());
            otherFirst.and(ownSecond);
            QueryBuilder.appendFilters(sql, args, new SqlFilter[]{ownFirst, otherFirst}, false);
        } else {
            // Reached only when otherSyncId and this pig's syncId are both null, so both local ids
            // are non-null by the checks above.
            SqlFilter ownFirst = new SqlFilter("pig1Id");
            ownFirst.equalToValue(getId());
            SqlFilter otherSecond = new SqlFilter("pig2Id");
            otherSecond.equalToValue(otherId);
            ownFirst.and(otherSecond);
            SqlFilter otherFirst = new SqlFilter("pig1Id");
            otherFirst.equalToValue(otherId);
            SqlFilter ownSecond = new SqlFilter("pig2Id");
            ownSecond.equalToValue(getId());
            otherFirst.and(ownSecond);
            QueryBuilder.appendFilters(sql, args, new SqlFilter[]{ownFirst, otherFirst}, false);
        }
        // Returns the _id of the first matching conflict row.
        return conflicts.firstLong("_id");
    }

    /** setEarTag(String) under the name the pig lookup calls. */
    public void setEarTagText(String earTag) {
        setEarTag(earTag);
    }

    /** Sets the ear tag from its code alone: format and formatted text are cleared; null clears the tag. */
    public void setEarTag(String earTag) {
        // Clears format and formatted text so getParsedEarTag does not pair the new code with an
        // earlier tag's format.
        setValue(earTag, ATTR_EAR_TAG);
        setValue(null, ATTR_EAR_TAG_FORMAT);
        setValue(null, ATTR_FORMATTED_EAR_TAG);
    }

    public void setEarTag(RfidTag tag) {
        // A tag stores its value, tag type and raw id in the three ear tag columns, which
        // getParsedEarTag passes back to ReaderRegistry.createTag.
        setValue(tag == null ? null : tag.getValue(), ATTR_EAR_TAG);
        // An UnknownTag, like a null tag, stores only its code; format and formatted text are
        // cleared.
        setValue(tag == null || tag instanceof UnknownTag ? null : tag.getTagType(), ATTR_EAR_TAG_FORMAT);
        setValue(tag == null || tag instanceof UnknownTag ? null : tag.getRawId(), ATTR_FORMATTED_EAR_TAG);
    }

    public void setLocationId(Long locationId) {
        // Clearing the location also clears the pen; setting a location leaves the pen as it is.
        setValue(locationId, ATTR_LOCATION_ID);
        if (locationId == null) {
            setPenId(null);
        }
    }

    /**
     * Places the pig at the customer location of the room's barn. Null clears the location, and
     * with it the pen.
     */
    public void setRoomId(Long roomId) {
        // Joins barns to rooms on rooms.barnId = barns._id, narrows to the given room and reads
        // barns.customer_location_id; the result goes through setLocationId, so a null room also
        // clears the pen.
        Long locationId = null;
        if (roomId != null) {
            app.db.FieldRules barnsWithRooms = DatabaseTables.BARNS.innerJoinEq("rooms", "barnId", "barns", "_id");
            SqlFilter roomFilter = new SqlFilter("rooms", "_id");
            roomFilter.equalToValue(roomId);
            QueryBuilder query = (QueryBuilder) barnsWithRooms;
            QueryBuilder.appendFilters(query.whereClause, (ArrayList) query.whereArgs, new SqlFilter[]{roomFilter}, true);
            locationId = query.scalarLongOf("barns", "customer_location_id");
        }
        setLocationId(locationId);
    }

    /** Takes the saved pig out of every group, then adds it to the given group, if any. */
    public void setPigGroup(PigGroup group) {
        // Does nothing for an unsaved pig. Membership changes at once in the database, not on
        // save: every PigGroupPigs row for this pig is deleted, and the session is released even
        // if the delete throws.
        Long pigId = getId();
        if (pigId == null) {
            return;
        }
        DatabaseSession session = DatabaseManager.openSession();
        try {
            session.getDatabase().delete("PigGroupPigs", "pigId=?", new String[]{String.valueOf(pigId)});
        } finally {
            session.release(false);
        }
        // With a null group the pig ends up in no group at all.
        if (group != null) {
            app.helpers.AppHelper.addPigToGroup(group.getId(), pigId);
        }
    }

    public void setPen(Pen pen) {
        // A null pen stores a null pen id without touching the location.
        setPenId(pen == null ? null : pen.getId());
    }

    public Long getInseminationId() {
        return (Long) getValue(ATTR_INSEMINATION_ID);
    }

    public EntityQuery getInseminations() {
        QueryBuilder async = new QueryBuilder();
        // Inseminations in which this pig is the sow, matched by local id; getLastInsemination
        // takes the first after latestFirst, and getCurrentInsemination returns the same record.
        async.condition("sowId=?", getId());
        return new EntityQuery(
                ModelFinder.forTable(async, "inseminations"), 26);
    }

    public Insemination getLastInsemination() {
        ModelFinder finder = getInseminations()
                .latestFirst();
        return (Insemination) finder.findFirst(finder);
    }

    /**
     * Fetches an insemination (semen ID) if any.
     */
    public Insemination getInsemination() {
        // Unlike getLastInsemination, this follows the pig's own inseminationId column and returns
        // null when it is empty.
        Long inseminationId = getInseminationId();
        if (inseminationId != null) {
            return (Insemination) DatabaseTables.INSEMINATIONS.findById(inseminationId);
        }
        return null;
    }

    public void setPenId(Long penId) {
        setValue(penId, ATTR_PEN_ID);
    }

    /** The sow's stored cycle (getCurrentCycle). */
    public Integer getCycle() {
        return getCurrentCycle();
    }

    /** The sow's inseminations (getInseminations). */
    public EntityQuery inseminations() {
        return getInseminations();
    }

    /** The sow's current insemination: her latest one (getLastInsemination). */
    public Insemination getCurrentInsemination() {
        return getLastInsemination();
    }

    /** Fully neutered: neuteredAt is set (a partial neutering only sets partiallyNeuteredAt). */
    public boolean isNeutered() {
        return getValue(ATTR_NEUTERED_AT) != null;
    }

    /** A pig that no longer takes part in the farm's work: it has died (isDead). */
    public boolean isInactive() {
        return isDead();
    }

    public boolean getHasConflicts() {
        return hasConflicts();
    }

    /** The pig's id as the server knows it (getSyncId), sent as pig_id. */
    public String getPigId() {
        return getSyncId();
    }

    /** The weighing recorded at weaning (getWeaningEvent). */
    public WeightRecord getWeaningWeight() {
        return getWeaningEvent();
    }

    /** The sow's parity as registered (sowParity, which the registration form sets), as the createPig upload names it. */
    public Integer getCurrentParity() {
        // Reads sowParity, the same value as getSowParity, not the parity column that getParity
        // reads.
        return (Integer) getValue(ATTR_SOW_PARITY);
    }

    /** The parsed ear tag (getParsedEarTag). */
    public RfidTag getRfidTag() {
        return getParsedEarTag();
    }

    /** The ear tag as stored (getEarTag). */
    public String getTagNumber() {
        return getEarTag();
    }

    public Integer ageInDays() {
        return getAgeInDays();
    }

    public RecordQuery weights() {
        return getWeights();
    }

    /** The latest weighing, on or before the date when one is given (getWeightOn). */
    public WeightRecord getLatestWeight(Date date) {
        return getWeightOn(date);
    }
}
