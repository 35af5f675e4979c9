/*
 * Represents one insemination of a sow, stored in the inseminations table, and links it to the
 * sow, the live boar or AI boar, the semen breed and the pigs born from it. validate requires a
 * sow reference whenever a record is new or its sow fields have changed. onBeforeCreate fills
 * defaults just before the first save: the insemination day and the offspring breed. The offspring
 * breed comes from a parentBreeds row for the sow and semen breeds, or else is worked out from the
 * two breeds' line codes. The getters read the inherited values map, and several aliases expose
 * the same fields under other names.
 */
package app.model;

import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import androidx.lifecycle.e0_2;
import app.databinding.adapters.ViewUtils;
import app.db.Attribute;
import app.db.ColumnType;
import app.db.ErrorMap;
import app.db.FieldRules;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.util.JsonHelpers;
import app.helpers.AppHelper;
import app.pig2.DatabaseTables;
import app.pig2.PigQuery2;
import java.nio.charset.StandardCharsets;

/**
 * Extends SyncedEntity, whose values and changes maps are read here to decide what to validate and
 * which defaults to fill.
 */
public final class Insemination extends SyncedEntity {
    @Override
    public final String getTableName() {
        return "inseminations";
    }

    @Override
    public final ErrorMap validate() {
        // The parent's errors come first; the sow check only adds to them.
        ErrorMap errors = super.validate();
        // A stored record whose sowId and sowSyncId are both unchanged is returned as the parent
        // validated it; new records and records with a changed sow reference fall through to the
        // sow check.
        if (!isNew() && !changes.containsKey("sowId") && !changes.containsKey("sowSyncId")) {
            return errors;
        }

        // Each reference counts only if its key is in values, and a key present with a null value
        // counts as missing; either one alone is enough to pass.
        Long sowId = values.containsKey("sowId") ? this.getSowId() : null;
        String sowSyncId = values.containsKey("sowSyncId")
            ? (String)this.getValue("sowSyncId")
            : null;
        if (sowId == null && sowSyncId == null) {
            errors.addError("sowId", "presence");
        }

        return errors;
    }

    public final AiBoar getAiBoar() {
        Long boarId = (Long)this.getValue("aiBoarId");
        // Null when aiBoarId is unset; otherwise the AI boar row with that id.
        return boarId != null ? (AiBoar)DatabaseTables.AI_BOARS.findById(boarId) : null;
    }

    public final Pig getBoar() {
        Long boarId = (Long)this.getValue("boarId");
        return boarId != null ? (Pig)DatabaseTables.PIGS.findById(boarId) : null;
    }

    /** Who the sow was inseminated with: the boar's display name, the AI boar's name, the AI boar code or the semen barcode. */
    public final String getDescription() {
        Pig boar = getBoar();
        if (boar != null) {
            return boar.getDisplayName();
        }
        AiBoar aiBoar = getAiBoar();
        if (aiBoar != null) {
            return aiBoar.getDisplayName();
        }
        // The AI boar code is used only when it is non-null and non-empty; the semen barcode is
        // the last fallback, so the result is null when none of the four sources is set.
        String aiBoarCode = (String)this.getValue("aiBoarCode");
        return aiBoarCode != null && !aiBoarCode.isEmpty() ? aiBoarCode : getSemenBarcode();
    }

    public final Breed getSemenBreed() {
        Long breedId = getSemenBreedId();
        return breedId != null ? (Breed)DatabaseTables.BREEDS.findById(breedId) : null;
    }

    public final Long getSemenBreedId() {
        return (Long)this.getValue("semenBreedId");
    }

    /**
     * Parity of the litter from this insemination. Examples: offspring not yet recorded and sow
     * parity 2 gives 3; no sow parity but her offspring's highest parity is 4 gives 5; no sow at
     * all gives 1.
     */
    public final int getNextParity() {
        ModelFinder pigs = this.getInseminatedPigs();
        // Offspring already recorded keep their own parity, so the first one's value wins over any
        // recomputation.
        Pig firstPig = (Pig)pigs.findFirst(pigs);
        if (firstPig != null && firstPig.getParity() != null) {
            return firstPig.getParity();
        } else {
            Pig sow = this.getSow();
            Integer sowParity = sow == null ? null : sow.getSowParity();

            // When the sow has no recorded sow parity, the highest parity among pigs whose
            // motherId is the sow stands in; MAX yields null when she has no offspring, which
            // leads to the default of 1.
            if (sowParity == null && sow != null) {
                QueryBuilder offspring = e0_2.l("pigs");
                offspring.addWhere("motherId=?", sow.getId());
                Long maxParity = offspring.scalarLong("MAX(parity)");
                if (maxParity != null) {
                    sowParity = maxParity.intValue();
                }
            }

            return sowParity == null ? 1 : sowParity + 1;
        }
    }

    public final Boolean isLittered() {
        // A litter counts as born exactly when litterBornOn is set, so this never returns null.
        return this.getLitterBornOn() != null;
    }

    public final Date getInseminatedOn() {
        return (Date)this.getValue("inseminatedOn");
    }

    public final boolean isAborted() {
        // Only the presence of abortedAt matters; abortionRemark is not consulted.
        return (Date)this.getValue("abortedAt") != null;
    }

    public final Date getLitterBornOn() {
        return (Date)this.getValue("litterBornOn");
    }

    public final PigQuery2 getInseminatedPigs() {
        // A new QueryBuilder is made on every call, so the filter on inseminationId is not shared
        // with other queries.
        QueryBuilder query = new QueryBuilder();
        query.addWhere("inseminationId=?", this.getId());
        FieldRules rules = ModelFinder.ensureTable(query, "pigs");
        return new PigQuery2(rules, 0);
    }

    /** The offspring: getInseminatedPigs. */
    public final PigQuery2 getOffspring() {
        return getInseminatedPigs();
    }

    public final String getSemenBarcode() {
        return (String)this.getValue("semenBarcode");
    }

    public final Pig getSow() {
        Long sowId = this.getSowId();
        return sowId != null ? (Pig)DatabaseTables.PIGS.findById(sowId) : null;
    }

    public final Long getSowId() {
        return (Long)this.getValue("sowId");
    }

    public final Boolean isSuccessful() {
        Boolean successful = (Boolean)this.getValue("successful");
        return successful;
    }

    /** The successful flag, null while no pregnancy check was recorded (isSuccessful). */
    public final Boolean getSuccessful() {
        return isSuccessful();
    }

    /** Whether a litter was born from this insemination (isLittered). */
    public final boolean hasLitter() {
        return isLittered();
    }

    /** The litter's birth day shown for a successful insemination (getLitterBornOn). */
    public final Date getDate() {
        return getLitterBornOn();
    }

    /** Whether the pregnancy check was successful (isSuccessful). */
    public final Boolean isPregnant() {
        return isSuccessful();
    }

    /** The insemination day (getInseminatedOn). */
    public final Date getDetailDate() {
        return getInseminatedOn();
    }

    /**
     * The birth date the birth screen starts with: the litter's birth day once it is recorded,
     * otherwise today (the litter is being registered as it is born).
     */
    public final Date getExpectedBirthDate() {
        Date bornOn = getLitterBornOn();
        // new Date() is the current moment, not the start of the day the way the default
        // inseminatedOn in onBeforeCreate is.
        return bornOn != null ? bornOn : new Date();
    }

    /** The day the litter was born, under the name the birth preparation reads to age the litter. */
    public final Date getExpectedDate() {
        return getLitterBornOn();
    }

    /** The day the litter was born (getLitterBornOn). */
    public final Date getFarrowedOn() {
        return getLitterBornOn();
    }

    /**
     * Runs before the first insert and fills only the fields the caller left null, so explicit
     * values are kept.
     */
    @Override
    public final void onBeforeCreate() {
        // The default is the start of today rather than the current time.
        if (values.get("inseminatedOn") == null) {
            Date start = JsonHelpers.startOfToday();
            this.setValue((Object)start, "inseminatedOn");
        }

        // An offspringBreedId that is already set is left alone; otherwise it is derived from the
        // sow's breed and the semen breed.
        if (values.get("offspringBreedId") == null) {
            Pig sow = this.getSow();
            Long sowBreedId = sow == null ? null : sow.getBreedId();
            Long semenBreedId = this.getSemenBreedId();
            // The live boar's or AI boar's breed is consulted only when semenBreedId is unset and
            // the sow's breed is known, because without the sow's breed no offspring breed is
            // derived anyway. A live boar wins over an AI boar.
            if (semenBreedId == null && sowBreedId != null) {
                Pig boar = this.getBoar();
                if (boar != null) {
                    semenBreedId = boar.getBreedId();
                } else {
                    AiBoar aiBoar = this.getAiBoar();
                    if (aiBoar != null) {
                        semenBreedId = (Long)aiBoar.getValue("breedId");
                    }
                }
            }

            // Both breeds must be known; otherwise offspringBreedId is stored as null.
            if (semenBreedId != null && sowBreedId != null) {
                // Unboxed to long so that != compares values rather than Long references. When the
                // two breeds are equal, semenBreedId already equals the sow's breed and is stored
                // unchanged.
                long semenBreedValue = semenBreedId;
                long sowBreedValue = sowBreedId;
                if (semenBreedValue != sowBreedValue) {
                    // A parentBreeds row with the sow's breed as mother and the semen breed as
                    // father gives the cross breed directly. The match depends on which breed is
                    // mother and which is father.
                    QueryBuilder parentBreeds = DatabaseTables.PARENT_BREEDS;
                    SqlFilter motherFilter = new SqlFilter("motherBreedId");
                    motherFilter.equalToValue((Object)sowBreedId);
                    SqlFilter fatherFilter = new SqlFilter("fatherBreedId");
                    fatherFilter.equalToValue((Object)semenBreedId);
                    Long crossBreedId = parentBreeds.having(new SqlFilter[]{motherFilter, fatherFilter}).scalarLongOf("parentBreeds", "breedId");
                    // Without a cross row, the line codes are combined, but only when both breeds
                    // have a line code and share a producer; otherwise the result is crossBreedId,
                    // which is null on this path.
                    if (crossBreedId == null) {
                        ModelFinder breeds = DatabaseTables.BREEDS;
                        Breed sowBreed = (Breed)breeds.findById(sowBreedValue);
                        Breed semenBreed = (Breed)breeds.findById(semenBreedValue);
                        if (sowBreed.getLineCode() != null && semenBreed.getLineCode() != null && Objects.equals((String)sowBreed.getValue("producer"), (String)semenBreed.getValue("producer"))) {
                            // Derive the offspring line code from both parents' line codes; null when they cannot be combined
                            String offspringLineCode = semenBreed.getLineCode();
                            String sowLineCode = sowBreed.getLineCode();
                            combine:
                            {
                                // Equal line codes leave offspringLineCode as the semen code;
                                // since it equals the sow's code too, the check after the block
                                // picks the sow's breed.
                                if (offspringLineCode != null && sowLineCode != null) {
                                    if (!offspringLineCode.equals(sowLineCode)) {
                                        // Codes of different lengths cannot be combined and give
                                        // null.
                                        if (offspringLineCode.length() == sowLineCode.length()) {
                                            // An odd length means a shared leading character that is kept as prefix
                                            Character prefix;
                                            // Example: semen "XAB" and sow "XBB" keep the prefix
                                            // 'X' and continue with "AB" and "BB"; "XAB" with
                                            // "YBB" gives null.
                                            if (offspringLineCode.length() % 2 == 1) {
                                                char first = offspringLineCode.charAt(0);
                                                prefix = first;
                                                if (first != sowLineCode.charAt(0)) {
                                                    offspringLineCode = null;
                                                    break combine;
                                                }
                                                offspringLineCode = offspringLineCode.substring(1);
                                                sowLineCode = sowLineCode.substring(1);
                                            } else {
                                                prefix = null;
                                            }
                                            // The remaining length must be a power of two (1, 2, 4
                                            // ...), which the n & (n - 1) test checks; a remaining
                                            // length of 3 gives null.
                                            if ((offspringLineCode.length() & offspringLineCode.length() - 1) == 0) {
                                                // Only the first character of each code is counted.
                                                // When both codes start with the same character,
                                                // every match counts toward semenCount, because the
                                                // sow branch is an else.
                                                char semenChar = offspringLineCode.charAt(0);
                                                char sowChar = sowLineCode.charAt(0);
                                                // The count runs over both codes together, 2n
                                                // characters, one byte each for ASCII codes.
                                                byte[] bytes = offspringLineCode.concat(sowLineCode).getBytes(StandardCharsets.UTF_8);
                                                int semenCount = 0;
                                                int sowCount = 0;
                                                for (byte b : bytes) {
                                                    if (b == (byte)semenChar) {
                                                        semenCount++;
                                                    } else if (b == (byte)sowChar) {
                                                        sowCount++;
                                                    }
                                                }
                                                // A character wins when it fills all but at most one
                                                // of the 2n places. Example: "AB" and "BB" give
                                                // semenChar 'A', sowChar 'B' and counts 1 and 3; 3
                                                // >= 2*2-1, so the result is "BB" after any prefix.
                                                if (semenCount >= offspringLineCode.length() * 2 - 1) {
                                                    StringBuilder builder = new StringBuilder();
                                                    if (prefix != null) {
                                                        builder.append(prefix.charValue());
                                                    }
                                                    int length = offspringLineCode.length();
                                                    for (int i = 0; i < length; i++) {
                                                        builder.append(semenChar);
                                                    }
                                                    offspringLineCode = builder.toString();
                                                } else if (sowCount >= offspringLineCode.length() * 2 - 1) {
                                                    StringBuilder builder = new StringBuilder();
                                                    if (prefix != null) {
                                                        builder.append(prefix.charValue());
                                                    }
                                                    int length = offspringLineCode.length();
                                                    for (int i = 0; i < length; i++) {
                                                        builder.append(sowChar);
                                                    }
                                                    offspringLineCode = builder.toString();
                                                } else {
                                                    // Neither character dominates, as with "AA" and "BB"
                                                    // (counts 2 and 2). The result is the prefix, then
                                                    // both codes passed through
                                                    // AppHelper.appendLineCode, semen code first.
                                                    StringBuilder builder = new StringBuilder();
                                                    if (prefix != null) {
                                                        builder.append(prefix.charValue());
                                                    }
                                                    AppHelper.appendLineCode(offspringLineCode, builder);
                                                    AppHelper.appendLineCode(sowLineCode, builder);
                                                    offspringLineCode = builder.toString();
                                                }
                                            } else {
                                                offspringLineCode = null;
                                            }
                                        } else {
                                            offspringLineCode = null;
                                        }
                                    }
                                } else {
                                    offspringLineCode = null;
                                }
                            }
                            // Maps the combined code back to a breed. A code equal to the sow's
                            // code gives the sow's breed. A code equal to the semen code keeps
                            // semenBreedId. Any other code is looked up among breeds with that
                            // line code and the semen breed's producer, which yields null when no
                            // breed matches.
                            if (sowBreed.getLineCode().equals(offspringLineCode)) {
                                semenBreedId = sowBreedId;
                            } else if (!semenBreed.getLineCode().equals(offspringLineCode)) {
                                if (offspringLineCode != null) {
                                    QueryBuilder breedQuery = DatabaseTables.BREEDS;
                                    SqlFilter lineCodeFilter = e0_2.h("lineCode", offspringLineCode);
                                    SqlFilter producerFilter = new SqlFilter("producer");
                                    producerFilter.equalToValue((Object)(String)semenBreed.getValue("producer"));
                                    semenBreedId = breedQuery.having(new SqlFilter[]{lineCodeFilter, producerFilter}).scalarLongOf("breeds", "_id");
                                } else {
                                    // A code that could not be combined falls back to
                                    // crossBreedId, which is null here.
                                    semenBreedId = crossBreedId;
                                }
                            }
                        } else {
                            semenBreedId = crossBreedId;
                        }
                    } else {
                        // A parentBreeds row was found, so its breedId is the offspring breed.
                        semenBreedId = crossBreedId;
                    }
                }

                this.setValue((Object)semenBreedId, "offspringBreedId");
            } else {
                this.setValue((Object)null, "offspringBreedId");
            }
        }

    }

    /**
     * Columns are registered in a chained style: each ViewUtils.putAndCreate call stores the
     * attribute configured so far under the key it names, and its return value is configured as
     * the next column.
     */
    @Override
    public final void defineAttributes(HashMap attributes) {
        super.defineAttributes(attributes);
        Attribute var1 = new Attribute(ColumnType.Long);
        var1.setRelation(2, "pigs");
        // sowId receives var1, which is related to pigs; the returned attribute becomes boarId,
        // also related to pigs.
        Attribute var2 = ViewUtils.putAndCreate(attributes, "sowId", var1, ColumnType.Long);
        var2.setRelation(2, "pigs");
        // boarId receives var2; the returned attribute, related to aiBoars, is stored as aiBoarId.
        var1 = ViewUtils.putAndCreate(attributes, "boarId", var2, ColumnType.Long);
        var1.setRelation(2, "aiBoars");
        attributes.put("aiBoarId", var1);
        attributes.put("aiBoarCode", new Attribute(ColumnType.String));
        attributes.put("sowSyncId", new Attribute(30));
        attributes.put("boarSyncId", new Attribute(30));
        var2 = new Attribute(ColumnType.Long);
        var2.setRelation(2, "boarEjaculates");
        // boarEjaculateId receives the boarEjaculates relation; the sized attribute that comes
        // back becomes the required, indexed type column.
        var1 = ViewUtils.putAndCreateSized(attributes, "boarEjaculateId", var2, 10);
        var1.indexed = true;
        var1.required = true;
        attributes.put("type", var1);
        attributes.put("semenBarcode", new Attribute(40));
        var2 = new Attribute(ColumnType.Long);
        var2.required = true;
        new Breed();
        var2.setRelation(3, "breeds");
        attributes.put("semenBreedId", var2);
        var1 = new Attribute(ColumnType.Boolean);
        var1.indexed = true;
        attributes.put("successful", var1);
        var1 = new Attribute(ColumnType.Date);
        var1.required = true;
        var1.indexed = true;
        // inseminatedOn is required and indexed. litterBornOn is indexed but optional, which lets
        // isLittered treat a missing value as no litter. litterFinalized is a required Boolean
        // that defaults to false.
        var2 = ViewUtils.putAndCreate(attributes, "inseminatedOn", var1, ColumnType.Date);
        var2.indexed = true;
        var1 = ViewUtils.putAndCreate(attributes, "litterBornOn", var2, ColumnType.Boolean);
        var1.required = true;
        var1.defaultValue = Boolean.FALSE;
        var1.indexed = true;
        attributes.put("litterFinalized", var1);
        var2 = new Attribute(ColumnType.DateTime);
        var2.required = true;
        var2.indexed = true;
        attributes.put("createdAt", var2);
        attributes.put("abortedAt", new Attribute(ColumnType.Date));
        attributes.put("abortionRemark", new Attribute(ColumnType.String));
        var2 = new Attribute(ColumnType.Long);
        new Breed();
        var2.setRelation(2, "breeds");
        attributes.put("offspringBreedId", var2);
        attributes.put("unsuccessfulStatus", new Attribute(20));
        attributes.put("unsuccessfulRemark", new Attribute(ColumnType.String));
    }

    @Override
    public final String getEntityName() {
        return "Insemination";
    }

    /** The day the litter was born (getLitterBornOn). */
    public final Date getBornOn() {
        return getLitterBornOn();
    }
}
