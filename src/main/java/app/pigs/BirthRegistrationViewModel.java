/*
 * Drives registration of one insemination's litter, piglet by piglet. buildBirthRecord and
 * getOrCreatePiglet derive an unsaved piglet from the insemination, its sow, parity and birthDate.
 * savePiglet stores that piglet with an optional birth weight, queues a registerBirth API action,
 * syncs the mother's parity and the litter date, and moves the piglet from piglet to savedPiglet.
 * saveBirthRecord rebuilds the sow card cycle counters from piglets whose registration is
 * unconfirmed and reports whether registrations are pending. insemination, birthDate and parity
 * must be set before a piglet is built or the cycle recounted.
 */
package app.pigs;

import eu.renrinex.android.R;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.e0_2;

import app.api.action.ApiActions;

import app.cache.holder.AnalyticsLogger;
import app.cache.holder.DialogUtils;

import app.databinding.text.WeightSensorUtils;

import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.ErrorMessage;
import app.db.FieldRules;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;

import app.farm.util.JsonHelpers;

import app.helpers.AppHelper;

import app.model.CustomerLocation;
import app.model.Insemination;
import app.model.Pig;
import app.model.SowCardCycle;
import app.model.WeightRecord;

import app.pig2.DatabaseTables;
import app.pig2.PigQuery2;

import app.ui2.DialogDismissListener2;

import app.ui4.ClientUtils;
import app.ui4.SingleUseValue;

import app.weight.filter.RfidReaderController;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.util.Log;

import app.auth.SupportMessage;

import scale.reader.ScaleReader;

import java.util.Date;
import java.util.HashMap;
import java.util.Objects;
import androidx.databinding.ObservableBoolean;

public class BirthRegistrationViewModel extends BaseContextViewModel {
    /**
     * Source of the sow, the father and the offspring. getInsemination and getInseminationSow
     * throw while it is null, and getPigQuery then falls back to a plain pigs query.
     */
    public Insemination insemination;
    public CustomerLocation customerLocation;
    /**
     * Birth date as a Date, normally set through setBornOn, which keeps it equal to the
     * insemination's litterBornOn once that exists. buildBirthRecord throws while it is null.
     */
    public final MutableLiveData birthDate;
    /**
     * The piglet being entered. getOrCreatePiglet fills it lazily, and savePiglet resets it to
     * null so the next call builds a fresh one.
     */
    public final MutableLiveData piglet;
    /**
     * The last piglet savePiglet stored; any value here makes isModified true.
     */
    public final MutableLiveData savedPiglet;
    public final MutableLiveData pendingPiglet;
    /**
     * Weight entered for the current piglet. Unless entryType is "none", savePiglet writes it as a
     * birth weight record, and it always clears it after a save.
     */
    public final MutableLiveData weight;
    /**
     * Running remainder that savePiglet lowers by each saved weight, but only when it already
     * holds a value.
     */
    public final MutableLiveData remainingCount;
    /**
     * Weight entry type string, copied onto the weight record; the value "none" suppresses the
     * record.
     */
    public final MutableLiveData entryType;
    public final ObservableBoolean requestState;
    /**
     * Carries one SingleUseValue per saved piglet, posted with postValue so each save reaches
     * observers as a single event.
     */
    public final MutableLiveData savedEvent;
    // The sow a piglet is adopted to, set by the adoption screen before the piglet is saved.
    public final MutableLiveData sow = new MutableLiveData();
    public boolean canSave;
    /**
     * Only meaningful together with entryType; see hasEntryTypeValue.
     */
    public boolean hasEntryType;
    /** The swipe feature flag, read by the birth screen on every start. */
    public boolean insemSow;
    /** The insemination's litterFinalized flag, copied in when the screen is first filled. */
    public final ObservableBoolean litterFinalized = new ObservableBoolean();
    public ScaleReader validation;
    public boolean saving;
    public boolean saved;
    public boolean loaded;
    /**
     * Litter parity, copied onto each piglet. saveBirthRecord unboxes it to int, so it must be set
     * before that call.
     */
    public Integer parity;

    public BirthRegistrationViewModel() {
        birthDate = new MutableLiveData();
        piglet = new MutableLiveData();
        savedPiglet = new MutableLiveData();
        pendingPiglet = new MutableLiveData();
        weight = new MutableLiveData();
        remainingCount = new MutableLiveData();
        entryType = new MutableLiveData();
        requestState = new ObservableBoolean();
        savedEvent = new MutableLiveData();
        canSave = false;
        hasEntryType = false;
        validation = null;
        saving = false;
        saved = false;
        loaded = false;
        parity = null;
    }
    /**
     * Binding saves the pending piglet; with no piglet in progress, savePiglet returns null and
     * does nothing.
     */
    @Override
    public final void bind(Context context) {
        this.savePiglet(context);
    }

    /**
     * Builds, without saving, the next piglet of the litter: mother ids, location and pen from the
     * sow, father ids from a natural boar, insemination id, parity, birth date, offspring breed
     * and both parent breeds. Throws IllegalStateException when the insemination, the birth date
     * or the sow is missing.
     */
    public final Pig buildBirthRecord() {
        // Resolve required objects and validate
        Insemination insemination = this.insemination;
        if (insemination == null) {
            throw new IllegalStateException("Insemination is null");
        }
        Date birthDate = (Date) this.birthDate.getValue();
        if (birthDate == null) {
            throw new IllegalStateException("Birth date is null");
        }
        Pig sow = insemination.getSow();
        if (sow == null) {
            throw new IllegalStateException("Insemination sow is null");
        }
        Long motherBreedId = sow.getBreedId();

        // Resolve father breed ID: from semen breed, boar or AI boar
        Long fatherBreedId = insemination.getSemenBreedId();
        if (fatherBreedId == null) {
            Long boarId = (Long)insemination.getValue("boarId");
            if (boarId != null) {
                fatherBreedId = insemination.getBoar().getBreedId();
            } else {
                Long aiBoarId = (Long)insemination.getValue("aiBoarId");
                if (aiBoarId != null) {
                    fatherBreedId = (Long)insemination.getAiBoar().getValue("breedId");
                }
            }
        }

        Pig piglet = new Pig();
        piglet.setValue(sow.getId(), "motherId");
        piglet.setValue(sow.getSyncId(), "motherSyncId");
        // Father ids come only from boarId and boarSyncId, so a litter from an AI boar has null
        // father ids even though its father breed is filled.
        piglet.setValue((Long)insemination.getValue("boarId"), "fatherId");

        piglet.setValue((String)insemination.getValue("boarSyncId"), "fatherSyncId");
        piglet.setValue(insemination.getId(), "inseminationId");
         piglet.setLocationId((Long)sow.getValue("locationId"));
        piglet.setValue(sow.getPenId(), "penId");
        piglet.setValue(this.parity, "parity");
        piglet.setValue(birthDate, "bornOn");
        piglet.setValue((Long)insemination.getValue("offspringBreedId"), "breedId");
        piglet.setValue(motherBreedId, "motherBreedId");
        piglet.setValue(fatherBreedId, "fatherBreedId");
        // Identity, sex, death and teat fields are set to null so the new Pig starts with none of
        // them.
        piglet.setEarTag((String)null);
        piglet.setValue((Object)null, "code");
        piglet.setValue((Object)null, "breedRegistryCode");
        piglet.setValue((Object)null, "sex");
        piglet.setValue((Object)null, "deathType");
        piglet.setValue((Object)null, "diedOn");
        piglet.setValue((Object)null, "deathObservationId");
        piglet.setValue((Object)null, "deathRemark");
        piglet.setValue((Object)null, "skinColorId");
        piglet.setValue((Object)null, "anteriorTeatsLeft");
        piglet.setValue((Object)null, "teatsLeft");
        piglet.setValue((Object)null, "anteriorTeatsRight");
        piglet.setValue((Object)null, "teatsRight");

        return piglet;
    }

    /**
     * Recounts the sow card cycle for the sow's current cycle, then returns true while any
     * offspring of the insemination still has a pending registerBirth action. Returns false when
     * insemination is null or nothing is pending. parity and the sow id are unboxed, so both must
     * be non-null.
     */
    public final boolean saveBirthRecord() {
        Insemination insemination = this.insemination;
        Integer zero = 0;
        if (insemination != null) {
            Long sowId = insemination.getSowId();
            long sowIdValue = sowId;
            Integer cycleNumber = this.getInseminationSow().getCurrentCycle();
            int parity = this.parity;
            Date bornOn = (Date)this.birthDate.getValue();
            // Without a current cycle the card is left alone, but the pending check below still
            // runs.
            if (cycleNumber != null) {
                ModelFinder finder = DatabaseTables.SOW_CARD_CYCLES.forPig(sowIdValue).forCycle(cycleNumber);
                SowCardCycle cycle = (SowCardCycle)finder.findFirst(finder);
                // A new cycle starts with no lastInseminatedOn, so no gestation duration is
                // computed for it.
                if (cycle == null) {
                    cycle = new SowCardCycle();
                    cycle.setValue(sowId, "pigId");
                    cycle.setValue(cycleNumber, "cycle");
                    cycle.setValue(zero, "birthWeightCount");
                    cycle.setValue((Object)null, "averageBirthWeight");
                    cycle.setValue((Object)null, "lastInseminatedOn");
                }
                String[] counterFields = new String[]{"livebornCount", "stillbornCount", "mummifiedCount", "unweanedDropoutCount", "incomingAdoptionCount", "outgoingAdoptionCount", "birthWeightCount"};

                // The counters the loop below recounts start at zero and the average is cleared.
                // The adoption counters are not recounted, so existing ones keep their values.
                for (int i = 0; i < 7; i++) {
                    String field = counterFields[i];
                    // Example: an existing cycle with livebornCount 10 and incomingAdoptionCount 2
                    // becomes 0 and 2 before the recount.
                    if (!field.endsWith("AdoptionCount") || cycle.isNew() || cycle.getValue(field) == null) {
                        cycle.setValue(zero, field);
                    }
                }
                cycle.setValue((Object)null, "averageBirthWeight");

                cycle.setValue(parity, "litterNumber");
                cycle.setValue(bornOn, "bornOn");
                // Gestation duration is the number of days from the last insemination to birth. It
                // is only written when both dates exist; otherwise the stored value stays.
                if (cycle.getBornOn() != null && cycle.getLastInseminatedOn() != null) {
                    cycle.setValue(JsonHelpers.daysBetween(cycle.getLastInseminatedOn(), cycle.getBornOn()), "gestationDuration");
                }

                if (cycle.getBornOn() != null) {
                    cycle.setValue(cycle.queryWeightsSince(cycle.getBornOn()), "sowFarrowingWeight");
                }

                // Recount the litter from the piglets whose birth registration is still unconfirmed
                DatabaseSession session = DatabaseManager.openSession();
                QueryBuilder builder = DatabaseTables.PIGS.withBirthWeight();
                SqlFilter motherFilter = e0_2.g(sowId, "pigs", "motherId");
                SqlFilter parityFilter = new SqlFilter("pigs", "parity");
                parityFilter.equalToValue(parity);
                // Selects this sow's piglets of this parity that are tied through
                // apiActionRelations to an unconfirmed registerBirth action, together with each
                // pig's birth weight.
                FieldRules rules = builder.having(new SqlFilter[]{motherFilter, parityFilter})
                        .innerJoinWhere("apiActionRelations",
                        e0_2.j("apiActionRelations", "associationId", "pigs", "_id"),
                        e0_2.i("apiActionRelations", "associationType", "Pig"));
                SqlFilter[] actionFilters = new SqlFilter[]{e0_2.j("apiActions", "_id", "apiActionRelations", "apiActionId"), e0_2.i("apiActions", "status", "unconfirmed"), e0_2.i("apiActions", "type", "leeo/v2/registerBirth")};
                rules = ((QueryBuilder)rules).innerJoinWhere("apiActions", actionFilters);
                String[] pigColumns = new String[]{"_id", "bornOn", "deathType", "deathReportedAt"};
                QueryBuilder query = (QueryBuilder)rules;
                query.appendTableColumns("pigs", true, pigColumns);
                // The birth weight id and value are aliased with a weights_ prefix beside the
                // plain pig columns, so one row can fill both the Pig and the WeightRecord below.
                Cursor cursor = query.addTableColumns((String)null, false, new String[]{"birthWeight._id AS weights__id"}).addTableColumns((String)null, false, new String[]{"birthWeight.weight AS weights_weight"}).queryAll(session);
                // The cycle is saved only when rows exist; with no matching piglets, the counters
                // reset above are not written.
                if (cursor.getCount() > 0) {
                    // One Pig and one WeightRecord are reloaded from each row instead of being
                    // allocated per piglet.
                    Pig litterPig = new Pig();
                    WeightRecord weight = new WeightRecord();

                    while (cursor.moveToNext()) {
                        litterPig.loadFromCursor(cursor);
                        weight.loadFromCursor(cursor);
                        // Rows without a stored birth weight leave the average and the weight
                        // count untouched.
                        if (weight.isPersisted()) {
                            int weightGrams = weight.getWeight();
                            Integer avgWeight = (Integer)cycle.getValue("averageBirthWeight");
                            Integer weightCount = (Integer)cycle.getValue("birthWeightCount");
                            // The average is updated using the count from before this weight; the
                            // count is incremented afterwards.
                            Integer result = SowCardCycle.computeRunningAverage(avgWeight, weightCount, weightGrams);
                            cycle.setValue(result, "averageBirthWeight");
                            if ((Integer)cycle.getValue("birthWeightCount") == null) {
                                cycle.setValue(1, "birthWeightCount");
                            } else {
                                cycle.incrementField(1, "birthWeightCount");
                            }
                        }

                        // Each piglet lands in one bucket: stillborn by death type, else
                        // mummified, else liveborn, and a liveborn that is dead also counts as an
                        // unweaned dropout. Example: 12 rows with 1 stillborn, 1 mummified and 1
                        // that died later give liveborn 10, stillborn 1, mummified 1 and dropouts
                        // 1.
                        if ("stillborn".equals(litterPig.getDeathType())) {
                            cycle.incrementField(1, "stillbornCount");
                        } else if (litterPig.isMummified()) {
                            cycle.incrementField(1, "mummifiedCount");
                        } else {
                            cycle.incrementField(1, "livebornCount");
                            if (litterPig.isDead()) {
                                cycle.incrementField(1, "unweanedDropoutCount");
                            }
                        }
                    }

                    cycle.saveIfChanged();
                }

                cursor.close();
                session.release(false);
            }

            // Ids of all the insemination's offspring; the pending count is limited to this set.
            long[] offspringIds = JsonHelpers.toPrimitiveLongs(this.insemination.getOffspring().pluckLongs("_id"));
            HashMap handlers = ApiActions.actionHandlers;
            // True while birth registrations of the offspring are still pending
            if (DatabaseTables.API_ACTIONS.countPending("leeo/v2/registerBirth", "Pig", offspringIds) > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Strict accessor: throws IllegalStateException until insemination is set.
     */
    public final Insemination getInsemination() {
        Insemination insemination = this.insemination;
        if (insemination == null) {
            throw new IllegalStateException("Not initialized yet");
        } else {
            return insemination;
        }
    }

    /**
     * Query over the litter's offspring, used by the validators to find duplicates within the
     * litter. Without an insemination, a new pigs-table query is returned.
     */
    public final PigQuery2 getPigQuery() {
        Insemination insemination = this.insemination;
        if (insemination == null) {
            return new PigQuery2(ClientUtils.table("pigs"), 0);
        } else {
            return insemination.getOffspring();
        }
    }

    public final Pig getInseminationSow() {
        Insemination insemination = this.insemination;
        if (insemination == null) {
            throw new IllegalStateException("Not initialized yet");
        } else {
            return insemination.getSow();
        }
    }


    /**
     * Returns the piglet in progress, building and publishing one via buildBirthRecord when none
     * exists; that method's IllegalStateExceptions pass through. setValue requires the main
     * thread.
     */
    public final Pig getOrCreatePiglet() {
        MutableLiveData pigData = this.piglet;
        Pig pig = (Pig) pigData.getValue();
        if (pig == null) {
            pig = this.buildBirthRecord();
            pigData.setValue(pig);
        }
        return pig;
    }

    /**
     * Saves the pending piglet and its birth weight, queues the registerBirth action, and brings
     * the mother's sowParity and the insemination's litterBornOn in line with the piglet. It then
     * clears piglet and weight and publishes the saved piglet. Returns null without side effects
     * when no piglet is pending; a constraint violation is logged and rethrown.
     */
    public final Pig savePiglet(Context context) {
        MutableLiveData pigData = this.piglet;
        Pig piglet = (Pig) pigData.getValue();
        if (piglet == null) {
            return piglet;
        } else {
            AppHelper.clearEarTagAndCode(piglet, true, false);
            try {
                piglet.saveOrThrow();
            } catch (SQLiteConstraintException e) {
                JsonHelpers.log("BirthRegistration", Log.ERROR, "Could not save piglet: " + piglet);
                throw e;
            }
            WeightRecord weightRecord=null;
            MutableLiveData weightData = this.weight;
            Integer weight=(Integer) weightData.getValue();
            if (weight != null) {
                MutableLiveData entryTypeData = this.entryType;
                String entryType = (String)entryTypeData.getValue();
                // A null entryType is not "none", so the record is still written, with a null
                // entry type.
                if (!"none".equals(entryType)) {
                    weightRecord=new WeightRecord();
                    Long pigId = piglet.getId();
                    // The saved piglet must have an id before a weight record can point to it.
                    Objects.requireNonNull(pigId);
                    weightRecord.setValue(pigId, "pigId");
                    weightRecord.setValue(weight, "weight");
                    // weighedOn is the start of today, not the piglet's birth date.
                    weightRecord.setValue(JsonHelpers.startOfToday(), "weighedOn");
                    weightRecord.setValue("birth", "type");
                    entryType=(String) entryTypeData.getValue();
                    weightRecord.setValue(entryType, "entryType");
                    weightRecord.saveOrThrow();
                    MutableLiveData countData = this.remainingCount;
                    Integer count=(Integer) countData.getValue();
                    if (count != null) {
                        int remaining = count.intValue() - weight.intValue();
                        countData.setValue(remaining);
                    }
                }else{
                    weightRecord=null;
                }
            }

            // Called after both saves so the action gets the stored piglet and, when present, its
            // weight record. weightRecord is null when no weight was written.
            ApiActions.registerBirth(context, piglet, weightRecord);
            Pig mother = piglet.getMother();

            // The mother's parity and the litter date are updated only when the piglet's value is
            // set and differs, compared null-safely.
            if (mother != null && piglet.getParity() != null && !JsonHelpers.equalsNullSafe(mother.getSowParity(), piglet.getParity())) {
                mother.updateValue(piglet.getParity(), "sowParity");
            }

            Insemination insemination=piglet.getInsemination();

            if (insemination != null && piglet.getBornOn() != null && !Objects.equals(insemination.getLitterBornOn(), piglet.getBornOn())) {
                insemination.updateValue(piglet.getBornOn(), "litterBornOn");
            }
            // Clearing piglet lets the next getOrCreatePiglet start a fresh record for the same
            // litter.
            pigData.setValue(null);
            this.savedPiglet.setValue(piglet);
            weightData.setValue(null);
            this.savedEvent.postValue(new SingleUseValue(piglet));

            return piglet;
        }
    }
    /**
     * Once the insemination has a litterBornOn, a different date is reported as an exception and
     * ignored; birthDate is then filled with litterBornOn only if it is still empty. Otherwise,
     * including when the dates match or no insemination is set, the date is stored.
     */
    public final void setBornOn(Date date) {
        Insemination insem = this.insemination;
        MutableLiveData birthDateData=this.birthDate;
        if (insem != null && insem.getLitterBornOn() != null && !Objects.equals(this.insemination.getLitterBornOn(), date)) {
            JsonHelpers.reportException(((new IllegalArgumentException("setBornOn called with value other than insemination#litterBornOn")).fillInStackTrace()), true);
            if (birthDateData.getValue() == null) {
                birthDateData.setValue(this.insemination.getLitterBornOn());
            }
        } else {
            birthDateData.setValue(date);
        }
    }

    /** Whether a piglet was saved in this registration, so there is something to sync. */
    public final boolean isModified() {
        return this.savedPiglet.getValue() != null;
    }

    /**
     * True only when the flag is set and entryType is not "none"; a null entryType counts as set.
     */
    public final boolean hasEntryTypeValue() {
        return this.hasEntryType && !"none".equals(this.entryType.getValue());
    }

    /**
     * Checks a scanned code. Returns 2 when a pig of this litter already has it (the reader shows
     * a duplicate notice), and -1 with a dialog when the code is longer than 40 characters or
     * another pig has it. Returns 1 otherwise. The litter check runs first, so a 41-character
     * duplicate returns 2. readerController must be non-null here.
     */
    public final int validateCode(final Context context, final RfidReaderController readerController, String code) {
        PigQuery2 query = this.getPigQuery();
        SqlFilter codeFilter = e0_2.h("code", code);
        if (query.having(new SqlFilter[]{codeFilter}).exists()) {
            AnalyticsLogger.logEvent(2);
            readerController.showError(WeightSensorUtils.duplicateNotice(context));
            return 2;
        } else if (code.length() > 40) {
            SupportMessage message = new SupportMessage("Pig", 3);
            CharSequence maxLength = String.valueOf(40);
            CharSequence[] params = new CharSequence[]{maxLength};
            CharSequence text = (new ErrorMessage(message, "code", "tooLong", params)).resolveMessage(context);
            DialogDismissListener2 handler = new DialogDismissListener2(readerController, 17);
            DialogUtils.showMessage(context, text, 3500, handler);
            return -1;
        } else if (AppHelper.hasPigWithCode(null, code)) {
            AnalyticsLogger.logEvent(0);
            DialogUtils.showMessageRes(context, R.string.errorNotUniquePigCode, 3500, new DialogDismissListener2(readerController, 18));
            return -1;
        } else {
            return 1;
        }
    }

    /**
     * Checks a scanned ear tag. Returns 2 when a pig of this litter has it, and -1 when it is
     * longer than 24 characters or used by another pig. Returns 0 when it matches a pen's RFID tag
     * (the reader is told via onPenTag), and 1 otherwise. readerController may be null. The pen
     * lookup runs last, so a tag found on both a pen and a pig returns the pig result.
     */
    public final int validateEarTag(final Context context, final RfidReaderController readerController, String earTag) {
        PigQuery2 query = this.getPigQuery();
        SqlFilter earTagFilter = e0_2.h("earTag", earTag);
        DialogDismissListener2 handler;
        if (query.having(new SqlFilter[]{earTagFilter}).exists()) {
            AnalyticsLogger.logEvent(2);
            if (readerController != null) {
               readerController.showError(WeightSensorUtils.duplicateNotice(context));
            }
            return 2;
        } else if (earTag.length() > 24) {
            if (readerController != null) {
                readerController.clear();
            }
            AnalyticsLogger.logEvent(0);
            handler = new DialogDismissListener2(readerController, 15);
            DialogUtils.showMessageRes(context, R.string.errorTooManyPigEarTags, 3500, handler);
            return -1;
        } else if (AppHelper.hasPigWithEarTag(null, earTag)) {
            if (readerController != null) {
               readerController.clear();
            }

            AnalyticsLogger.logEvent(0);
            handler = new DialogDismissListener2(readerController, 16);
            DialogUtils.showMessageRes(context, R.string.errorNotUniquePigEartag, 3500, handler);
            return -1;
        } else {
            FieldRules penRules = DatabaseTables.PENS.having(new SqlFilter[]{e0_2.h("rfidTag", earTag)});

            if (penRules.exists()) {
                if (readerController != null) {
                   readerController.onPenTag();
                }
                return 0;
            } else {
                return 1;
            }
        }
    }

}
