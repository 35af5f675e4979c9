/*
 * Holds the state of a weaning session and writes its effects to the local database and the sync
 * queue of API actions. Screens fill the selection, the target pens and the weights through the
 * LiveData fields, then call bind to wean either one scanned piglet, the ticked pigs, or every
 * unweaned pig left in the selection. bind hands the ids to weanPigs, which moves pigs, records
 * wean actions and marks rows weaned, and returns one pen state per pen touched.
 * notifyFullyWeanedPens then finds sows with no suckling left, updates their sow card cycle,
 * optionally moves them and shows a message per pen. setSelection resets the per-session counters
 * through resetState and is expected before a new run.
 */
package app.pigs;

import app.sync.action.PigAdoptAction;
import app.sync.action.PigWeanAction;
import app.api.action.ApiActions;
import kotlin.collections.ArraysKt;
import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;
import app.databinding.text.AppSettings;
import kotlin.math.MathKt;
import config.SystemPropertyKeys;
import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.Model;
import app.db.ModelFinder;
import app.db.FieldRules;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.model.ApiAction;
import app.model.ApiToken;
import app.model.Pen;
import app.model.Pig;
import app.model.SowCardCycle;
import app.model.WeightRecord;
import app.helpers.AppHelper;
import app.helpers.CreateNewReference;
import app.activity.ActivityModel;
import app.ui4.PenReminderKind;
import app.farm.sync.FieldChanges;
import app.farm.sync.PigRelationSync;
import sync.WeightChanges;
import scale.reader.ScaleReader;
import app.core.UserSession;
import app.pig2.DatabaseTables;
import app.pig2.EntityQuery;
import app.pig2.PenQuery;
import app.pig2.PigQuery2;
import app.pig2.PigQueries;
import app.pig2.RecordQuery;
import app.farm.util.JsonHelpers;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.e0_2;

import eu.renrinex.android.PigSelection;
import eu.renrinex.android.R;
import eu.renrinex.android.WeaningActivity;
import eu.renrinex.android.synchronization.SyncWorker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import io.sentry.android.core.SentryLogcatAdapter;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

/**
 * Several fields below are second names for the same LiveData instance, so setting one also sets
 * its alias.
 */
public final class WeaningViewModel extends BaseContextViewModel {
    public ScaleReader pendingPen;
    public boolean weaningInProgress;
    public boolean hasPendingWork;
    /**
     * Refreshed to the clock's current time whenever setSelection runs.
     */
    public final MutableLiveData today = new MutableLiveData(JsonHelpers.clock.now());
    /**
     * Starts from the value today held when the view model was built; nothing here updates it
     * afterwards.
     */
    public final MutableLiveData lastWeanedDate = new MutableLiveData(this.today.getValue());
    /**
     * Ids of sows found fully weaned by notifyFullyWeanedPens; resetState empties it.
     */
    public final ArrayList weanedPigIds = new ArrayList();
    /**
     * Ids of the pens whose piglets weanPigs has weaned, appended on each call and emptied by
     * resetState.
     */
    public final ArrayList pendingPenIds = new ArrayList();
    public final ActivityModel pigCount = new ActivityModel();
    /**
     * Sow ids already handled by notifyFullyWeanedPens, so a sow is not processed or moved twice
     * in one session.
     */
    public final ObservableList pigIdSet = new ObservableArrayList();
    /**
     * Pen id to PeriodRecord, kept in insertion order; a record is created the first time a piglet
     * of that pen is weaned and is reused on later calls, and resetState does not clear it.
     */
    public final LinkedHashMap penWeaningStates = new LinkedHashMap();
    public final MutableLiveData selection = new MutableLiveData(new PigSelection());
    public final MutableLiveData selectionSummary = new MutableLiveData(null);
    public final ActivityModel pigCounter = new ActivityModel();
    /**
     * When TRUE, weanPigs moves the weaned piglets into selectedPenLive; assignPigToPen records
     * its own move action only when this is FALSE.
     */
    public final MutableLiveData hasSelectedPen = new MutableLiveData(Boolean.TRUE);
    public final MutableLiveData selectedPenLive = new MutableLiveData();
    public final WeaningCountLiveData selectedPenCount = new WeaningCountLiveData(this.selectedPenLive);
    /**
     * When TRUE, notifyFullyWeanedPens moves fully weaned sows into penToNotify.
     */
    public final MutableLiveData isPenSelected = new MutableLiveData(Boolean.TRUE);
    public final MutableLiveData penToNotify = new MutableLiveData();
    /** Whether the scan screen's confirm button was pressed once (TRUE): the next press opens the weaning screen. */
    public final MutableLiveData latestScanTagResult = new MutableLiveData();
    public final WeaningCountLiveData penToNotifyCount = new WeaningCountLiveData(this.penToNotify);
    public final MutableLiveData isLoading = new MutableLiveData(Boolean.FALSE);
    public final MutableLiveData isSyncing = new MutableLiveData(Boolean.FALSE);
    public final MutableLiveData isSaving = new MutableLiveData(Boolean.FALSE);
    public final MutableLiveData hasUnsyncedData = new MutableLiveData(Boolean.TRUE);
    // Raised (TRUE) by the prepare screen once hasSelectedPen (first) or isPenSelected (second)
    // turns false; nothing clears them.
    public final MutableLiveData firstFlag = new MutableLiveData();
    public final MutableLiveData secondFlag = new MutableLiveData();
    /**
     * When TRUE, bind spreads remainingCount over the whole selection it weans; resetState sets it
     * FALSE once 100 or more pigs are left unweaned.
     */
    public final MutableLiveData showSyncHint = new MutableLiveData();
    /**
     * The weighing method: "digital" or "manual" become the weight's entry type in bind, any other
     * value gives none; resetState sets "none" when weighing is off.
     */
    public final MutableLiveData syncStatus = new MutableLiveData();
    public final ObservableList selectedPigIds = new ObservableArrayList();
    /**
     * A single piglet queued by assignPigToPen; the next bind weans it and clears this.
     */
    public final MutableLiveData pigletToWean = new MutableLiveData();
    /** A pig whose weaning was undone, as a one-time event for the screen. */
    public final MutableLiveData weanedPigs = new MutableLiveData();
    // The pig last scanned on the scan screen; cleared when the screen resumes or resets.
    public final MutableLiveData selectedPigLive = new MutableLiveData();
    /**
     * The weight entered for the single queued piglet, cleared by bind once recorded.
     */
    public final MutableLiveData weaningCount = new MutableLiveData();
    // The piglet being weighed and its count under the names the weighing screen's skip button clears.
    public final MutableLiveData currentPig = this.pigletToWean;
    public final MutableLiveData currentWeight = this.weaningCount;
    /**
     * The total weight still to be shared out; bind subtracts a single piglet's weight from it, or
     * spreads it over a group and clears it.
     */
    public final MutableLiveData remainingCount = new MutableLiveData();
    public final MutableLiveData errorMessage = new MutableLiveData();
    // The states under the names the weaning bindings read.
    public final MutableLiveData loading = this.isLoading;
    public final MutableLiveData syncing = this.isSyncing;
    public final MutableLiveData selectedPen = this.selectedPenLive;
    public final MutableLiveData penSelected = this.isPenSelected;
    // isSaving under the name the scan screen's info title reads (shown while a load saves).
    public final MutableLiveData titleVisible = this.isSaving;
    // hasUnsyncedData (the piglets are weighed) under the name the prepare screen's binding reads where it also reads
    // hasUnsyncedData (the same LiveData, its registration 13): the weighing switch, its options and the button's "next"
    public final MutableLiveData optionsEnabled = this.hasUnsyncedData;
    // The names the weaning selection and summary screens read: the pig selection and the ids of
    // the sows weaned so far.
    public final MutableLiveData pigSelection = this.selection;
    public final ArrayList pigIds = this.weanedPigIds;

    /**
     * Reads the pen id stored under the given key and looks it up; with no stored or found pen, it
     * falls back to the query's first pen only when the query holds exactly one pen, otherwise it
     * returns null.
     */
    public static Pen loadSelectedPen(SharedPreferences sharedPreferences, String str, PenQuery penQuery) {
        // A key that is present but points to a deleted pen yields null here and then goes through
        // the one-pen fallback.
        Pen pen = sharedPreferences.contains(str) ? (Pen) penQuery.findById(sharedPreferences.getLong(str, 0L)) : null;
        return (pen != null || penQuery.count(null) != 1) ? pen : (Pen) DatabaseTables.PENS.findFirst(penQuery);
    }

    /**
     * Creates or updates the pig's weaning weight and queues the matching API action, the path
     * depending on whether the pig's wean action is still unconfirmed and whether the weight is
     * already stored.
     */
    public static void recordWeaning(Pig pig, int weight, String entryType, Context context) {
        WeightRecord existingWeight = pig.getWeaningWeight();
        // The existing weaning weight is reused so a pig keeps one weaning weight; a new record is
        // tied to the pig and typed "weaning".
        WeightRecord weightRecord = existingWeight == null ? new WeightRecord() : existingWeight;
        if (existingWeight == null) {
            Number id = pig.getId();
            weightRecord.setValue(id.longValue(), "pigId");
            weightRecord.setValue("weaning", "type");
        }
        weightRecord.setWeight(weight);
        weightRecord.setEntryType(entryType);
        // A new record, or any digital reading, is dated to the start of today; a manual edit of a
        // stored weight keeps its old date.
        if (weightRecord.isNew() || "digital".equals(weightRecord.getEntryType())) {
            weightRecord.setValue(JsonHelpers.startOfToday(), "weighedOn");
        }
        // If the weight, entry type and date are unchanged nothing is saved or queued.
        if (weightRecord.hasChanges()) {
            EntityQuery apiActions = DatabaseTables.API_ACTIONS;
            ApiAction actionsOfTypeForAssociation = apiActions.actionsOfTypeForAssociation(pig, "leeo/v2/wean");
            // An unconfirmed wean action still waiting to sync takes the new weight directly, in
            // the else branch below, instead of a separate weight action.
            if (actionsOfTypeForAssociation == null || !JsonHelpers.equalsNullSafe(actionsOfTypeForAssociation.getStatus(), "unconfirmed")) {
                // Wean already sent and no weight stored yet: the weight is stamped with the pig's
                // weanedAt as createdAt, saved, then a createWeight action is queued; with no wean
                // action and a new weight, neither branch runs and the record is only saved
                // locally at the end.
                if (actionsOfTypeForAssociation != null && weightRecord.isNew()) {
                    weightRecord.setValue((Date) pig.getValue("weanedAt"), "createdAt");
                    weightRecord.saveOrThrow();
                    ApiActions.createWeight(context, weightRecord, true);
                } else if (!weightRecord.isNew()) {
                    if (!weightRecord.isPersisted()) {
                        throw new IllegalArgumentException("Weight must be persisted");
                    }
                    if (!weightRecord.hasChanges()) {
                        throw new IllegalArgumentException("Weight must have changes");
                    }
                    // The pending createWeight action for this weight and the pig's wean action,
                    // one of which is flagged below so the queue knows it was corrected.
                    Model actionsOfTypeForAssociation2 = apiActions.actionsOfTypeForAssociation(weightRecord, "leeo/v2/createWeight");
                    Model actionsOfTypeForAssociation3 = apiActions.actionsOfTypeForAssociation(pig, "leeo/v2/wean");
                    // Builds a query for just this weight row (by _id) for the relation sync that
                    // addresses the server-side weight.
                    QueryBuilder weightConditions = new QueryBuilder();
                    SqlFilter weightIdFilter = new SqlFilter("weights", "_id");
                    weightIdFilter.equalToValue(weightRecord.getId());
                    SqlFilter[] weightFilters = {weightIdFilter};
                    ArrayList weightArgs = (ArrayList) weightConditions.whereArgs;
                    QueryBuilder.appendFilters((StringBuilder) weightConditions.whereClause, weightArgs, weightFilters, true);
                    FieldRules weightQuery = ModelFinder.fromTable(weightConditions, "weights");
                    RecordQuery weights = new RecordQuery(weightQuery, 11);
                    PigRelationSync pigRelationSync = new PigRelationSync("weight", weights, 7);
                    // Only a changed manual weight is sent as a correction; otherwise the old weight is undone and recreated
                    boolean manualCorrection = weightRecord.changes.keySet().contains("entryType") ? false : "manual".equals(weightRecord.getEntryType());
                    // Both branches send their change with the current user's API token.
                    UserSession sessionHolder = PenReminderKind.session;
                    // Correction path: only the weight value is sent as an update; the
                    // createWeight action, or else the wean action, is flagged corrected.
                    if (manualCorrection) {
                        FieldChanges weightChanges = new WeightChanges(0);
                        Integer currentWeight = weightRecord.getWeight();
                        weightChanges.values.put("weight", currentWeight);
                        ApiToken currentToken = sessionHolder.getCurrentToken(context);
                        pigRelationSync.update(currentToken, weightChanges);
                        if (actionsOfTypeForAssociation2 != null) {
                            actionsOfTypeForAssociation2.saveAttribute(Boolean.TRUE, "corrected");
                        } else if (actionsOfTypeForAssociation3 != null) {
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("corrected", Boolean.TRUE);
                            SqlFilter actionIdFilter = new SqlFilter("apiActions", "_id");
                            actionIdFilter.equalToValue(actionsOfTypeForAssociation3.getId());
                            apiActions.having(new SqlFilter[]{actionIdFilter}).updateAll(contentValues);
                        }
                    } else {
                        // Undo path: the server weight is deleted and the returned undo action id
                        // is linked to the createWeight action, or else the wean action is flagged
                        // corrected.
                        ApiToken currentToken2 = sessionHolder.getCurrentToken(context);
                        Model undoAction = pigRelationSync.delete(currentToken2, null);
                        if (actionsOfTypeForAssociation2 != null) {
                            actionsOfTypeForAssociation2.saveAttribute(undoAction.getId(), "undo_api_action_id");
                        } else if (actionsOfTypeForAssociation3 != null) {
                            ContentValues contentValues2 = new ContentValues();
                            contentValues2.put("corrected", Boolean.TRUE);
                            SqlFilter actionIdFilter2 = new SqlFilter("apiActions", "_id");
                            actionIdFilter2.equalToValue(actionsOfTypeForAssociation3.getId());
                            apiActions.having(new SqlFilter[]{actionIdFilter2}).updateAll(contentValues2);
                        }
                        // Clearing the sync ids and the local _id makes the next save insert a
                        // fresh row, which is then queued as a new createWeight action.
                        weightRecord.setValue(null, "syncId");
                        weightRecord.setValue(null, "syncVersion");
                        weightRecord.clearAttributes("_id");
                        weightRecord.saveOrThrow();
                        ApiActions.createWeight(context, weightRecord, true);
                    }
                }
            } else {
                // Folds the weight into the unconfirmed wean action so both reach the server
                // together.
                PigWeanAction.updateWeight(actionsOfTypeForAssociation, weightRecord);
            }
            // Stores any changes still unsaved, including the plain local save when no action was
            // queued.
            weightRecord.saveIfChanged();
        }
    }

    /**
     * Weans one of three sets, in this order of precedence: the piglet queued in pigletToWean,
     * else the ticked selectedPigIds, else every unweaned pig in the selection, then reports pens
     * whose sows are fully weaned.
     */
    @Override
    public final void bind(Context context) {
        List weanedPens;
        MutableLiveData pigletToWean = this.pigletToWean;
        Pig pig = (Pig) pigletToWean.getValue();
        MutableLiveData remainingCount = this.remainingCount;
        MutableLiveData weaningCount = this.weaningCount;
        if (pig != null) {
            // Cleared first so a second bind cannot wean the same piglet again.
            pigletToWean.setValue(null);
            weanedPens = weanPigs(context, new long[]{pig.getId()});
            Integer num = (Integer) weaningCount.getValue();
            if (num != null) {
                MutableLiveData syncStatus = this.syncStatus;
                // The entry type is taken from syncStatus; e.g. "digital" gives "digital", while
                // "none" or null gives a null entry type.
                recordWeaning(pig, num.intValue(), JsonHelpers.equalsNullSafe(syncStatus.getValue(), "digital") ? "digital" : JsonHelpers.equalsNullSafe(syncStatus.getValue(), "manual") ? "manual" : null, context);
                if (remainingCount.getValue() != null) {
                    Integer num2 = (Integer) remainingCount.getValue();
                    // Example: 30 remaining and 7 just recorded leaves 23 for the remaining
                    // piglets.
                    remainingCount.setValue(num2 != null ? Integer.valueOf(num2.intValue() - num.intValue()) : null);
                }
                weaningCount.setValue(null);
            }
        } else {
            ObservableList observableList = this.selectedPigIds;
            if (!observableList.isEmpty()) {
                weanedPens = weanPigs(context, CollectionsKt.toLongArray(observableList));
                Integer num3 = (Integer) remainingCount.getValue();
                if (num3 != null) {
                    // The whole remaining weight is shared over the ticked pigs and then cleared,
                    // so it is not applied twice.
                    createPigs(CollectionsKt.toLongArray(observableList), num3.intValue(), context);
                    remainingCount.setValue(null);
                }
                observableList.clear();
            } else {
                // Ids of every pig in the selection that is still unweaned.
                long[] pigIds = ArraysKt.toLongArray(getSelection().getModel().whereNotWeaned().pluckLongsOf("pigs", "_id"));
                if (pigIds.length == 0) {
                    // Nothing left to wean: the pens already weaned this session are rechecked
                    // instead.
                    weanedPens = CollectionsKt.toList(this.penWeaningStates.values());
                } else {
                    weanedPens = weanPigs(context, pigIds);
                    // The remaining weight is spread over the whole selection only while
                    // showSyncHint is TRUE.
                    if (Objects.equals(this.showSyncHint.getValue(), Boolean.TRUE)) {
                        Integer num4 = (Integer) remainingCount.getValue();
                        if (num4 != null) {
                            createPigs(pigIds, num4.intValue(), context);
                            remainingCount.setValue(null);
                        }
                    }
                }
            }
        }
        // Pen states returned by weanPigs, or all stored states, drive the fully weaned check.
        if (!weanedPens.isEmpty()) {
            notifyFullyWeanedPens(context, weanedPens);
        }
    }

    /**
     * For each pen state in the list, finds its sow if the sow is in a farrowing pen with no
     * unweaned pig left in that pen, then updates that sow's card cycle, moves it and queues and
     * announces the pen.
     */
    public final void notifyFullyWeanedPens(Context context, List list) {
        Pen pen;
        // Sows are moved only when a target pen is chosen and isPenSelected is TRUE.
        if (Objects.equals(this.isPenSelected.getValue(), Boolean.TRUE)) {
            pen = (Pen) this.penToNotify.getValue();
        } else {
            pen = null;
        }
        ArrayList<Long> sowIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            sowIds.add(Long.valueOf(((PeriodRecord) iterator.next()).sowId));
        }
        ObservableList observableList = this.pigIdSet;
        // Sows already in pigIdSet are left out, so each sow is handled once per session.
        Set candidateSowIds = CollectionsKt.subtract(sowIds, observableList);
        QueryBuilder pigs = DatabaseTables.PIGS;
        SqlFilter sowIdFilter = new SqlFilter("pigs", "_id");
        sowIdFilter.inValues(candidateSowIds);
        FieldRules sowsWithPens = pigs.having(new SqlFilter[]{sowIdFilter}).innerJoin("pens", "_id", "pigs", "penId");
        SqlFilter farrowingFilter = e0_2.i("pens", "type", "farrowing");
        // A second alias of pigs over the same table, used to look for unweaned pigs in the sow's
        // pen.
        QueryBuilder sucklings = pigs.fromAlias("pigs as sucklings");
        SqlFilter notWeanedFilter = new SqlFilter("sucklings", "isWeaned");
        notWeanedFilter.equalToValue(Boolean.FALSE);
        SqlFilter samePenFilter = new SqlFilter("sucklings", "penId");
        samePenFilter.equalToColumn("pigs", "penId");
        SqlFilter[] sucklingFilters = {notWeanedFilter, samePenFilter};
        ArrayList sucklingArgs = (ArrayList) sucklings.whereArgs;
        QueryBuilder.appendFilters((StringBuilder) sucklings.whereClause, sucklingArgs, sucklingFilters, true);
        // Sows in farrowing pens that no longer have any unweaned suckling
        SqlFilter[] fullyWeanedFilters = {farrowingFilter, SqlFilter.notExists(sucklings)};
        // The sow query gains two conditions: its pen is of type "farrowing" and the NOT EXISTS
        // subquery finds no unweaned pig sharing its penId.
        QueryBuilder select = (QueryBuilder) sowsWithPens;
        ArrayList selectArgs = (ArrayList) select.whereArgs;
        QueryBuilder.appendFilters((StringBuilder) select.whereClause, selectArgs, fullyWeanedFilters, true);
        Long[] pluckLongsOf = select.pluckLongsOf("pigs", "_id");
        // The found sow ids go into both sets, so later calls skip them and the summary screen
        // lists them.
        java.util.Collections.addAll(observableList, pluckLongsOf);
        ArrayList arrayList2 = this.weanedPigIds;
        java.util.Collections.addAll(arrayList2, pluckLongsOf);
        ArrayList weanedPenIdList = new ArrayList();
        for (PeriodRecord periodRecord : (List<PeriodRecord>) list) {
            // Only pen states whose sow passed the check are queued, get the target pen and have
            // their cycle updated.
            if (ArraysKt.contains(pluckLongsOf, periodRecord.sowId)) {
                weanedPenIdList.add(Long.valueOf(periodRecord.penId));
                periodRecord.targetPenId = pen != null ? pen.getId() : null;
                Date date = JsonHelpers.startOfToday();
                PigQuery2 pigQuery = DatabaseTables.PIGS;
                Pig pig = (Pig) pigQuery.findById(periodRecord.sowId);
                if (pig != null) {
                    // The current cycle falls back to the highest cycle on the sow's card; with
                    // neither, the card is left alone.
                    Integer currentCycle = pig.getCurrentCycle() != null ? pig.getCurrentCycle() : pig.getSowCardCycles().scalarInt("MAX(cycle)");
                    if (currentCycle != null) {
                        ModelFinder byIdQuery = DatabaseTables.SOW_CARD_CYCLES.forPig(pig.getId()).forCycle(currentCycle);
                        SowCardCycle sowCardCycle = (SowCardCycle) byIdQuery.findFirst(byIdQuery);
                        // A missing cycle row is created for this sow and cycle.
                        if (sowCardCycle == null) {
                            sowCardCycle = new SowCardCycle();
                            Long id = pig.getId();
                            sowCardCycle.setValue(id, "pigId");
                            sowCardCycle.setValue(currentCycle, "cycle");
                        }
                        sowCardCycle.setValue(date, "weanedOn");
                        if (sowCardCycle.getWeanedOn() != null && sowCardCycle.getBornOn() != null) {
                            // Weaning duration is the days from bornOn to today's weanedOn, e.g.
                            // born ten days before today gives 10.
                            sowCardCycle.setValue(JsonHelpers.daysBetween(sowCardCycle.getBornOn(), sowCardCycle.getWeanedOn()), "weaningDuration");
                        }
                        if (sowCardCycle.getWeanedOn() != null) {
                            sowCardCycle.setValue(sowCardCycle.queryWeightsSince(sowCardCycle.getWeanedOn()), "sowWeaningWeight");
                        }
                        DatabaseSession openSession = DatabaseManager.openSession();
                        // Pigs with their weaning weight whose unconfirmed wean action also has a
                        // "from" relation to this sow's pen, i.e. piglets weaned out of that pen
                        // but not yet synced.
                        FieldRules withRelations = pigQuery.withWeaningWeight()
                                .innerJoinWhere("apiActionRelations",
                                e0_2.j("apiActionRelations", "associationId", "pigs", "_id"),
                                e0_2.i("apiActionRelations", "associationType", "Pig"));
                        SqlFilter[] actionFilters = {e0_2.j("apiActions", "_id", "apiActionRelations",
                                "apiActionId"), e0_2.i("apiActions", "status", "unconfirmed"),
                                e0_2.i("apiActions", "type", "leeo/v2/wean")};
                        FieldRules withActions = ((QueryBuilder) withRelations).innerJoinWhere("apiActions", actionFilters);
                        QueryBuilder relations = new EntityQuery(4);
                        SqlFilter associationIdFilter = new SqlFilter("apiActionRelations", "associationId");
                        associationIdFilter.equalToValue(pig.getPenId());
                        SqlFilter associationTypeFilter = new SqlFilter("apiActionRelations", "associationType");
                        associationTypeFilter.equalToValue("Pen");
                        QueryBuilder fromPen = relations.having(new SqlFilter[]{associationIdFilter, associationTypeFilter,
                                e0_2.i("apiActionRelations", "type", "from")});
                        SqlFilter[] fromPenFilters = {e0_2.j("fromPen", "apiActionId", "apiActions", "_id")};
                        FieldRules withFromPen = ((QueryBuilder) withActions).innerJoinSubqueryWhere(fromPen, "fromPen", fromPenFilters);
                        String[] pigColumns = {"_id", "weanedAt"};
                        QueryBuilder weanedPiglets = (QueryBuilder) withFromPen;
                        weanedPiglets.appendTableColumns("pigs", true, pigColumns);
                        Cursor queryAll = weanedPiglets.addTableColumns(null, false, "weaningWeight._id AS weights__id")
                                .addTableColumns(null, false, "weaningWeight.weight AS weights_weight").queryAll(openSession);
                        if (queryAll.getCount() > 0) {
                            Pig pig2 = new Pig();
                            WeightRecord weightRecord = new WeightRecord();
                            // Every row adds one to weanedCount (started at 0 if empty) and adds
                            // its weight when a stored weaning weight was joined; e.g. three rows,
                            // two with weights, add 3 to the count and two weights.
                            while (queryAll.moveToNext()) {
                                pig2.loadFromCursor(queryAll);
                                weightRecord.loadFromCursor(queryAll);
                                if (weightRecord.isPersisted()) {
                                    sowCardCycle.addWeaningWeight(weightRecord.getWeight());
                                }
                                if (sowCardCycle.getWeanedCount() == null) {
                                    sowCardCycle.setValue(0, "weanedCount");
                                }
                                sowCardCycle.incrementField(1, "weanedCount");
                            }
                            // The cycle is saved only when at least one such piglet was found.
                            sowCardCycle.saveIfChanged();
                        }
                        queryAll.close();
                        openSession.release(false);
                    }
                }
            }
        }
        if (pen != null) {
            // Moves the fully weaned sows into the chosen pen and raises that pen's shown count by
            // their number.
            AppHelper.updatePigPens(context, ArraysKt.toLongArray(pluckLongsOf), pen, null);
            this.penToNotifyCount.adjustCount(pluckLongsOf.length);
        }
        List weanedPenIds = CollectionsKt.toList(weanedPenIdList);
        if (!weanedPenIds.isEmpty()) {
            EntityQuery entityQuery = DatabaseTables.API_ACTIONS;
            long[] weanedPenIdArray = CollectionsKt.toLongArray(weanedPenIds);
            // Attaches the pens to pending wean actions; a sync is scheduled only if any were
            // linked, test mode is off, the network is up and no sync is already scheduled.
            if (entityQuery.linkPendingAction("leeo/v2/wean", "Pen", Arrays.copyOf(weanedPenIdArray, weanedPenIdArray.length)) > 0
                    && !Objects.equals(System.getProperty(SystemPropertyKeys.TEST_MODE), "Enabled") && JsonHelpers.isNetworkConnected(context) && !SyncWorker.isSyncScheduled(context)) {
                SyncWorker.scheduleSync(context);
            }
            List selectedPenIds = ArraysKt.toList(getSelection().getPenModel(true).pluckLongsOf("pens", "_id"));
            // Messages are shown when the selection has no pen, or has several pens not all fully
            // weaned; a single selected pen gets none here.
            if (selectedPenIds.isEmpty() || (selectedPenIds.size() > 1 && !weanedPenIds.containsAll(selectedPenIds))) {
                DatabaseSession openSession2 = DatabaseManager.openSession();
                QueryBuilder pens = DatabaseTables.PENS;
                SqlFilter penIdFilter = new SqlFilter("pens", "_id");
                penIdFilter.inValues(weanedPenIds);
                // Pens are walked by name, so the messages appear in name order.
                Cursor queryAll2 = pens.having(new SqlFilter[]{penIdFilter}).orderBy("pens", "name", 1, false).queryAll(openSession2);
                Pen pen2 = new Pen();
                while (queryAll2.moveToNext()) {
                    pen2.loadFromCursor(queryAll2);
                    PeriodRecord periodRecord2 = (PeriodRecord) this.penWeaningStates.get(pen2.getId());
                    if (periodRecord2 != null) {
                        Pig pig3 = (Pig) DatabaseTables.PIGS.findById(periodRecord2.sowId);
                        if (pig3 == null) {
                            // A pen whose sow row is gone gets no message.
                            continue;
                        }
                        Long l = periodRecord2.targetPenId;
                        String string;
                        if (l != null) {
                            Pen targetPen = (Pen) DatabaseTables.PENS.findById(l);
                            string = context.getString(R.string.pen_fully_weaned_move, pen2.getName(), pig3.getDisplayName(), targetPen.getName());
                        } else {
                            string = context.getString(R.string.pen_fully_weaned, pen2.getName(), pig3.getDisplayName());
                        }
                        // A message that also names a target pen is shown with the long toast
                        // length, the other with the short one.
                        int i = periodRecord2.targetPenId != null ? 1 : 0;
                        Log.i("WVM", "Pen " + pen2.getName() + " is fully weaned!");
                        Toast.makeText(context, string, i).show();
                    }
                }
                queryAll2.close();
                openSession2.release(false);
            }
        }
    }

    /**
     * Weans the given piglets: optionally moves them to the selected pen, queues one wean action
     * per piglet, marks the rows weaned and returns the state of each pen involved, in pen id
     * order.
     */
    public final List weanPigs(Context context, long[] pigletIds) {
        if (pigletIds.length == 0) {
            // An empty id list is logged and ends the call without any database work.
            SentryLogcatAdapter.e("WeaningViewModel", "The supplied pigletIds is empty!");
            return EmptyList.INSTANCE;
        }
        // One timestamp for the whole batch, used in the actions and in the rows.
        Date weanedAt = JsonHelpers.clock.now();
        Pen targetPen;
        if (Objects.equals(this.hasSelectedPen.getValue(), Boolean.TRUE)) {
            targetPen = (Pen) this.selectedPenLive.getValue();
        } else {
            targetPen = null;
        }
        QueryBuilder pigsToMove = null;
        // Piglets already in the target pen are excluded from the move.
        if (targetPen != null) {
            QueryBuilder pigsQuery = DatabaseTables.PIGS.newQuery();
            SqlFilter pigIdFilter = new SqlFilter("pigs", "_id");
            pigIdFilter.inArray(Arrays.copyOf(pigletIds, pigletIds.length));
            SqlFilter otherPenFilter = new SqlFilter("pigs", "penId");
            otherPenFilter.negated = true;
            otherPenFilter.equalToValue(targetPen.getId());
            pigsToMove = pigsQuery.having(new SqlFilter[]{pigIdFilter, otherPenFilter});
            DatabaseSession moveSession = DatabaseManager.openSession();
            FieldRules withPens = pigsToMove.leftJoin("pens", "_id", "pigs", "penId");
            String[] pigColumns = {"_id"};
            QueryBuilder pigsWithPens = (QueryBuilder) withPens;
            pigsWithPens.appendTableColumns("pigs", true, pigColumns);
            pigsWithPens.appendTableColumns("pens", true, "_id", "syncId");
            // Ordering by pen groups the rows, so one move action covers each run of piglets
            // sharing a source pen.
            Cursor moveCursor = pigsWithPens.orderBy("pens", "_id", 1, false).orderBy("pigs", "_id", 1, false).queryAll(moveSession);
            int pigIdColumn = moveCursor.getColumnIndexOrThrow("pigs__id");
            int penIdColumn = moveCursor.getColumnIndexOrThrow("pens__id");
            ArrayList pigIds = new ArrayList();
            Pen currentPen = null;
            while (moveCursor.moveToNext()) {
                long penId = moveCursor.getLong(penIdColumn);
                Pen rowPen;
                // A pen id of 0 is treated as a pig with no pen.
                if (penId == 0L) {
                    rowPen = null;
                } else {
                    Long currentPenId;
                    // The last loaded pen object is reused while rows stay in the same pen.
                    if (currentPen != null && (currentPenId = currentPen.getId()) != null && penId == currentPenId.longValue()) {
                        rowPen = currentPen;
                    } else {
                        rowPen = new Pen();
                        rowPen.loadFromCursor(moveCursor);
                    }
                }
                // Rows are ordered by pen, so pigs are moved per source pen
                if (!Objects.equals(rowPen, currentPen)) {
                    if (!pigIds.isEmpty()) {
                        ApiActions.movePigs(context, CollectionsKt.toLongArray(pigIds), currentPen, targetPen);
                        pigIds.clear();
                    }
                    currentPen = rowPen;
                }
                pigIds.add(Long.valueOf(moveCursor.getLong(pigIdColumn)));
            }
            int movedCount = moveCursor.getCount();
            moveCursor.close();
            moveSession.release(false);
            // The last group is flushed after the loop, since no later pen change triggers it.
            if (!pigIds.isEmpty()) {
                ApiActions.movePigs(context, CollectionsKt.toLongArray(pigIds), currentPen, targetPen);
            }
            // The selected pen's shown count rises by the number of pigs moved into it.
            this.selectedPenCount.adjustCount(movedCount);
        }
        DatabaseSession session = DatabaseManager.openSession();
        QueryBuilder conditions = new QueryBuilder();
        SqlFilter pigletIdFilter = new SqlFilter("pigs", "_id");
        pigletIdFilter.inArray(Arrays.copyOf(pigletIds, pigletIds.length));
        SqlFilter[] pigletFilters = {pigletIdFilter};
        ArrayList whereArgs = (ArrayList) conditions.whereArgs;
        QueryBuilder.appendFilters((StringBuilder) conditions.whereClause, whereArgs, pigletFilters, true);
        FieldRules pigletQuery = ModelFinder.fromTable(conditions, "pigs");
        // Only piglets not yet weaned are loaded, so ids already weaned are ignored.
        QueryBuilder piglets = new PigQuery2(pigletQuery, 0).whereNotWeaned().withMode(6);
        FieldRules withPens = piglets.leftJoin("pens", "_id", "pigs", "penId");
        SqlFilter[] weightFilters = {e0_2.j("weights", "pigId", "pigs", "_id"),
                e0_2.i("weights", "type", "weaning")};
        // Left joins keep piglets without a pen, a weaning weight or a sow in their pen.
        FieldRules withWeights = ((QueryBuilder) withPens).addLeftJoinWhere("weights", weightFilters);
        SqlFilter samePenFilter = e0_2.j("sows", "penId", "pigs", "penId");
        SqlFilter breedingFilter = new SqlFilter("sows", "breedingPig");
        breedingFilter.equalToValue(Boolean.TRUE);
        SqlFilter femaleFilter = new SqlFilter("sows", "sex");
        femaleFilter.equalToValue("female");
        SqlFilter[] sowFilters = {samePenFilter, breedingFilter, femaleFilter};
        // The sow is any breeding female in the piglet's own pen.
        FieldRules withSows = ((QueryBuilder) withWeights).addLeftJoinWhere("pigs sows", sowFilters);
        String[] allColumns = {"*"};
        QueryBuilder query = (QueryBuilder) withSows;
        query.appendTableColumns("pigs", false, allColumns);
        query.appendTableColumns("pens", true, "_id", "syncId");
        query.appendTableColumns("sows", true, "_id");
        query.appendTableColumns("weights", true, "_id", "weight", "weighedOn", "entryType");
        Cursor cursor = query.orderBy("pens", "_id", 1, false).orderBy("pigs", "_id", 1, false).queryAll(session);
        LinkedHashMap weanedPens = new LinkedHashMap();
        int sowIdColumn = cursor.getColumnIndexOrThrow("sows__id");
        Pig piglet = new Pig();
        WeightRecord weightRecord = new WeightRecord();
        Pen pen = new Pen();
        // The sows join gives a piglet one row per breeding sow in its pen; rows come ordered by pig, so a
        // repeated piglet is the one just weaned and is skipped.
        long lastPigletId = -1L;
        int weanedCount = 0;
        while (cursor.moveToNext()) {
            piglet.loadFromCursor(cursor);
            if (piglet.getId().longValue() == lastPigletId) {
                continue;
            }
            lastPigletId = piglet.getId().longValue();
            weanedCount++;
            pen.loadFromCursor(cursor);
            weightRecord.loadFromCursor(cursor);
            // A missing sow reads as id 0 and is stored as such on a new pen state.
            long sowId = cursor.getLong(sowIdColumn);
            Pen currentPen;
            if (pen.isPersisted()) {
                currentPen = pen;
            } else {
                currentPen = null;
            }
            // A stored weaning weight travels with the wean action; otherwise none is sent.
            WeightRecord weaningWeight = weightRecord.isPersisted() ? weightRecord : null;
            piglet.setValue(weanedAt, "weanedAt");
            piglet.setWeaned(true);
            // With no target pen the piglet stays in its own pen, so it is both source and target.
            ApiActions.recordWean(context, piglet, weaningWeight, currentPen, targetPen == null ? currentPen : targetPen);
            Number penId = piglet.getPenId();
            PeriodRecord periodRecord;
            if (penId != null) {
                long penIdValue = penId.longValue();
                LinkedHashMap penWeaningStates = this.penWeaningStates;
                Long key = penIdValue;
                Object state = penWeaningStates.get(key);
                // A pen state is created on first use and reused on later calls, keeping the sow
                // id from that first row.
                if (state == null) {
                    PeriodRecord newState = new PeriodRecord(penIdValue, sowId);
                    penWeaningStates.put(key, newState);
                    state = newState;
                }
                periodRecord = (PeriodRecord) state;
                ActivityModel.increment(periodRecord.pigletCount, 0, 3);
            } else {
                periodRecord = null;
            }
            if (periodRecord != null) {
                long statePenId = periodRecord.penId;
                // Each pen appears once in the result even when several of its piglets were
                // weaned.
                if (!weanedPens.containsKey(statePenId)) {
                    weanedPens.put(statePenId, periodRecord);
                }
            }
        }
        int count = weanedCount;
        ActivityModel.increment(this.pigCount, count, 2);
        // Weaned piglets are taken off the count of pigs still to wean.
        this.pigCounter.add(-count, false);
        cursor.close();
        CollectionsKt.toCollection(weanedPens.keySet(), this.pendingPenIds);
        Long targetPenId;
        if (targetPen != null) {
            targetPenId = targetPen.getId();
        } else {
            targetPenId = null;
        }
        if (pigsToMove != null) {
            // The pen column is rewritten only after the move actions are built and the sows of
            // the piglets' pens are read above, because both need each pig's old pen.
            ContentValues penValues = new ContentValues();
            penValues.put("penId", targetPen.getId());
            // Only the piglets that were outside the target pen are rewritten.
            pigsToMove.updateAll(penValues);
        }
        ContentValues values = new ContentValues();
        values.put("isWeaned", Boolean.TRUE);
        JsonHelpers.putDate(values, "weanedAt", weanedAt);
        if (targetPenId != null) {
            values.put("penId", targetPenId);
        }
        // The same not-weaned query is updated, setting isWeaned, weanedAt and, with a target pen,
        // the pen.
        piglets.updateAll(values);
        session.release(false);
        return CollectionsKt.toList(weanedPens.values());
    }

    /**
     * After at least one pen was weaned, warns in a long toast how many pigs of the selection are
     * still unweaned; no toast when none are left.
     */
    public final void showSelectedPigCount(WeaningActivity activity) {
        PigSelection pigSelection = (PigSelection) this.selection.getValue();
        if (pigSelection == null || this.penWeaningStates.isEmpty()) {
            return;
        }
        int count = pigSelection.getModel().whereNotWeaned().count(null);
        if (count > 0) {
            Toast.makeText(activity, activity.getResources().getQuantityString(R.plurals.pigs_excluded_from_selection, count, Integer.valueOf(count)), 1).show();
        }
    }

    /**
     * Queues the scanned pig for the next bind and, when asked, moves it into the selection's pen
     * if the selection has exactly one pen.
     */
    public final void assignPigToPen(Context context, Pig pig, boolean moveToPen) {
        Pen pen;
        this.pigletToWean.setValue(pig);
        if (moveToPen) {
            ActivityModel.increment(this.pigCounter, 1, 2);
            PigSelection pigSelection = (PigSelection) this.selection.getValue();
            // Zero or several pens in the selection give no pen, and the pig is not moved.
            if ((pigSelection != null ? pigSelection.getPenModel(true).count(null) : 0) != 1 || pigSelection == null) {
                pen = null;
            } else {
                ModelFinder penModel = pigSelection.getPenModel(true);
                pen = (Pen) penModel.findFirst(penModel);
            }
            if (pen != null) {
                ModelFinder whereFemale = pen.getPigs().whereBreeding().whereFemale();
                Pig sow = (Pig) whereFemale.findFirst(whereFemale);
                Pen previousPen = pig.getPen();
                // The new pen is saved before any action is queued.
                pig.saveAttribute(pen.getId(), "penId");
                if (sow != null) {
                    long[] pigIds = {pig.getId()};
                    HashMap actionHandlers = ApiActions.actionHandlers;
                    // A pen with a breeding sow makes the move an adoption by that sow, recorded
                    // with the pig's previous pen, and ends the call.
                    AppHelper.scheduleSyncNotification(context);
                    UserSession sessionHolder = PenReminderKind.session;
                    PigAdoptAction.buildAdoptAction(sessionHolder.getCurrentToken(context), sow, pigIds, previousPen);
                    return;
                }
                // Without a sow a plain move action is queued, but only when hasSelectedPen is
                // FALSE.
                if (Objects.equals(this.hasSelectedPen.getValue(), Boolean.FALSE)) {
                    Number id = pig.getId();
                    ApiActions.movePig(context, id.longValue(), previousPen, pen);
                }
            }
        }
    }

    /** The selection being weaned, as the weighing screen checks for pigs left. */
    public final PigSelection getWeighingState() {
        return getSelection();
    }

    /**
     * Never returns null: a missing selection is created and stored first.
     */
    public final PigSelection getSelection() {
        MutableLiveData selection = this.selection;
        PigSelection pigSelection = (PigSelection) selection.getValue();
        if (pigSelection == null) {
            pigSelection = new PigSelection();
            selection.setValue(pigSelection);
        }
        return pigSelection;
    }

    /**
     * Clears the per-session state and recomputes the summary and the count of pigs left to wean
     * from the current selection.
     */
    public final void resetState(Context context) {
        this.pigletToWean.setValue(null);
        this.selectedPigIds.clear();
        this.weanedPigIds.clear();
        this.pendingPenIds.clear();
        this.pigCount.setValue(0);
        this.weaningCount.setValue(null);
        this.remainingCount.setValue(null);
        this.isLoading.setValue(Boolean.FALSE);
        this.isSyncing.setValue(Boolean.FALSE);
        PigSelection pigSelection = (PigSelection) this.selection.getValue();
        if (pigSelection != null) {
            String summary;
            // A selection without pens and rooms has no summary; otherwise its name, or a count of
            // its pens, is shown.
            if (pigSelection.getPenIds().isEmpty() && pigSelection.getRoomIds().isEmpty()) {
                summary = null;
            } else {
                summary = AppHelper.getSelectionName(pigSelection);
                if (summary == null) {
                    int penCount = pigSelection.getPenModel(true).count(null);
                    summary = penCount + " " + context.getResources().getQuantityString(2131755078, penCount);
                }
            }
            this.selectionSummary.setValue(summary);
            int count = pigSelection.getModel().whereNotWeaned().count(null);
            this.pigCounter.setValue(Integer.valueOf(count));
            if (count >= 100) {
                this.showSyncHint.setValue(Boolean.FALSE);
            }
        }
        // With weighing on, the weighing flags are left unchanged.
        if (AppSettings.isWeighingEnabled(context)) {
            return;
        }
        // Weighing off: the weighing options are disabled and the entry type resolves to none.
        this.hasUnsyncedData.setValue(Boolean.FALSE);
        this.syncStatus.setValue("none");
    }

    // Spreads the total weight evenly over the given pigs
    public final void createPigs(long[] pigIds, int totalWeight, Context context) {
        if (pigIds.length == 0) {
            return;
        }
        // Example: 50 shared over 3 pigs is 16.67, rounded to 17 each.
        int weightPerPig = MathKt.roundToInt((float) totalWeight / pigIds.length);
        QueryBuilder pigs = DatabaseTables.PIGS;
        SqlFilter pigIdFilter = new SqlFilter("pigs", "_id");
        pigIdFilter.inArray(Arrays.copyOf(pigIds, pigIds.length));
        // Each matching pig is loaded in turn and handed to AverageRecorder with the per-pig
        // weight and the context.
        PigQueries.queryEach(pigs.having(new SqlFilter[]{pigIdFilter}),
                new CreateNewReference(0, pigs, PigQuery2.class, "createNew", "createNew()Leu/renrinex/android/entity/Pig;", 0, 8),
                new AverageRecorder(this, weightPerPig, context));
    }

    /**
     * A null selection clears the current selection object in place rather than replacing it;
     * either way the session state is reset.
     */
    public final void setSelection(Context context, PigSelection pigSelection) {
        this.today.setValue(JsonHelpers.clock.now());
        MutableLiveData selection = this.selection;
        if (pigSelection == null) {
            PigSelection pigSelection2 = (PigSelection) selection.getValue();
            if (pigSelection2 != null) {
                pigSelection2.clear();
            }
        } else {
            selection.setValue(pigSelection);
        }
        resetState(context);
    }

    /** setSelection under the name the weaning summary calls. */
    public final void setPigSelection(Context context, PigSelection pigSelection) {
        setSelection(context, pigSelection);
    }

    /**
     * Returns null for no or an empty selection, otherwise its name or an empty string when it has
     * none, and posts the same value to selectionSummary.
     */
    public final String getSelectionLabel() {
        String str;
        PigSelection pigSelection = (PigSelection) this.selection.getValue();
        if (pigSelection != null && !pigSelection.isEmpty()) {
            String selectionName = AppHelper.getSelectionName(pigSelection);
            str = selectionName == null ? "" : selectionName;
        } else {
            str = null;
        }
        // postValue lets this be called off the main thread; observers see the value later.
        this.selectionSummary.postValue(str);
        return str;
    }
}
