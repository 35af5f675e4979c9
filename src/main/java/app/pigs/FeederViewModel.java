/*
 * Holds the state of the feeding screens: the selected feeder and feed, and FeedWeightState
 * entries that record how much of each feed is handed out. addFeedAmount and removeFeedAmount
 * change the selected feed's entry, which getCurrentPenEntry finds or makes; they track the signed
 * feedDelta and call updateTotal, which posts the sum to totalFed. saveFeedEntries stamps the
 * feeder as filled, adds the quantities to matching feed plans, sends the positive ones as a feed
 * consumption action and clears the entries. buildFeederQuery joins pens to per-pen feeder
 * aggregates, which applySortOrder filters and sorts.
 */
package app.pigs;

import app.api.FeedingPeriod;
import app.api.ReleasedFeed;
import app.api.action.ApiActions;
import app.remote.FeederRef;
import app.core.FeedingTask;
import kotlin.io.CloseableKt;
import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.FieldRules;
import app.db.Model;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.util.JsonHelpers;
import app.model.FeedPlanRecord;
import app.model.FeederRecord;
import app.model.FeedRecord;
import app.model.SyncedEntity;
import app.pig2.DatabaseTables;
import app.pig2.FeederQuery;
import app.pig2.PenQuery;
import task.SaveTask;
import app.ui4.BackgroundExecutors;
import kotlin.collections.CollectionsKt;
import app.util.ListUtils;
import scale.reader.ScaleReader;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import io.sentry.android.core.SentryLogcatAdapter;
import androidx.databinding.ObservableArrayList;
import eu.renrinex.android.R;

public final class FeederViewModel extends androidx.lifecycle.ViewModel {
    // String resource ids of the sort options: last used, pen name, feeder code
    public static final ArrayList<Integer> sortOptions = CollectionsKt.arrayListOf(new Integer[]{R.string.feeder_sort_options_2, R.string.feeder_sort_options_3, R.string.feeder_sort_options});
    public final androidx.lifecycle.MutableLiveData feedingMode = new androidx.lifecycle.MutableLiveData();
    /**
     * canAutoFeed turns auto feeding off when this equals "manual" or "none"; any other value,
     * null included, allows it.
     */
    public final androidx.lifecycle.MutableLiveData feedingStatus = new androidx.lifecycle.MutableLiveData();
    /** feedingMode under the name the entry method picker writes ("feeding_bag", "bucket" or "manual"). */
    public final androidx.lifecycle.MutableLiveData entryMethod = feedingMode;
    public final androidx.lifecycle.MutableLiveData isLoading;
    public final androidx.lifecycle.MutableLiveData selectedPen = new androidx.lifecycle.MutableLiveData();
    /** selectedPen holds the chosen feed (a FeedRecord); the release screen's binding reads it as feedRecord. */
    public final androidx.lifecycle.MutableLiveData feedRecord = selectedPen;
    public final androidx.lifecycle.MutableLiveData feedSelection = new androidx.lifecycle.MutableLiveData();
    /**
     * The FeederRecord being filled: setFeeder sets it and saveFeedEntries stamps it.
     * clearFeedState keeps it while feeding or refreshing.
     */
    public final androidx.lifecycle.MutableLiveData selectedFeeder = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData feedPlanFilter = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData feederFilter = new androidx.lifecycle.MutableLiveData();
    /**
     * Starts false. While it is anything but TRUE, applySortOrder keeps only rows last filled
     * before today or never; TRUE drops that filter.
     */
    public final androidx.lifecycle.MutableLiveData hideLastFilled;
    public final ObservableArrayList pendingFeedPlans = new ObservableArrayList();
    // The names the collection and release bindings read the same values by.
    public final androidx.lifecycle.MutableLiveData planFilter = feedPlanFilter;
    public final ObservableArrayList feedPlans = pendingFeedPlans;
    public final androidx.lifecycle.MutableLiveData feedQuantity = new androidx.lifecycle.MutableLiveData();
    public final ObservableArrayList feedPlanQueue = new ObservableArrayList();
    public final androidx.lifecycle.MutableLiveData penLoadState = new androidx.lifecycle.MutableLiveData();
    public boolean isFeeding;
    public ScaleReader pendingFeeder;
    /**
     * The last single change to the current entry: positive for an addition, negative for a
     * removal, or null after a change that undid the one before.
     */
    public final androidx.lifecycle.MutableLiveData feedDelta = new androidx.lifecycle.MutableLiveData();
    /**
     * One FeedWeightState per feed handed out in this filling. getCurrentPenEntry adds to it,
     * updateTotal sums it, and saveFeedEntries reads and trims it.
     */
    public final ObservableArrayList penFeedEntries = new ObservableArrayList();
    /** penFeedEntries under the name the entries' remove button reads (FeedWeightState.parent). */
    public final ObservableArrayList items = penFeedEntries;
    /** items under the name the feed release row binding counts: its remove button shows from two entries. */
    public final ObservableArrayList options = items;
    public boolean isRefreshing;
    /**
     * Sum of the entries' displayed quantities, posted by updateTotal; it starts at 0.
     */
    public final androidx.lifecycle.MutableLiveData totalFed = new androidx.lifecycle.MutableLiveData(0);
    public boolean isLocked;
    public final androidx.lifecycle.MutableLiveData sortFeedersBy;

    public FeederViewModel() {
        Boolean bool = Boolean.FALSE;
        this.isLoading = new androidx.lifecycle.MutableLiveData(bool);
        this.hideLastFilled = new androidx.lifecycle.MutableLiveData(bool);
        this.sortFeedersBy = new androidx.lifecycle.MutableLiveData(Integer.valueOf(R.string.feeder_sort_options_2));
    }

    /**
     * Returns the entry whose feed equals selectedPen's value under Objects.equals, so a null
     * selection matches an entry with a null feed. With no match, it builds a new entry first and
     * removes the entries UnweighedFeedFilter matches. It then replaces the last remaining entry
     * if that entry shows 0 or null, and appends otherwise. Example: entries A=500 and B=null give
     * A=500, C, with B replaced; entries A=500 and B=200 give A=500, B=200, C.
     */
    public final FeedWeightState getCurrentPenEntry() {
        ObservableArrayList entries = this.penFeedEntries;
        FeedWeightState found = null;
        Iterator iterator = entries.iterator();
        while (iterator.hasNext()) {
            FeedWeightState candidate = (FeedWeightState) iterator.next();
            if (Objects.equals(candidate.feed, this.selectedPen.getValue())) {
                found = candidate;
                break;
            }
        }
        if (found != null) {
            return found;
        }

        FeedWeightState created = new FeedWeightState(this, (FeedRecord) selectedPen.getValue());
        CollectionsKt.removeAll(entries, new UnweighedFeedFilter());
        if (!entries.isEmpty()) {
            Integer displayed = ((FeedWeightState) ListUtils.last(entries)).displayValue.getValue();
            // An empty last entry is replaced instead of kept
            if ((displayed != null ? displayed.intValue() : 0) == 0) {
                entries.set(entries.size() - 1, created);
                return created;
            }
        }

        entries.add(created);

        return created;
    }

    /**
     * Builds the pen list: summarised pens inner-joined on pen id to a subquery that groups feeder
     * rows by pen. For each pen, the subquery yields the smallest code and the feeder count. Its
     * userLastFilledAt is NULL unless every feeder has one, and the earliest of them otherwise.
     * Example: three feeders, two filled, give COUNT(userLastFilledAt)=2 < 3, so NULL, and the pen
     * passes the not-filled-today filter.
     */
    public final FieldRules buildFeederQuery() {
        QueryBuilder pens = DatabaseTables.PENS.summarizePenPigGroups(false);

        QueryBuilder feeders = DatabaseTables.FEEDERS.withPens()
                .addTableColumns(null, false, new String[]{"penId", "CASE WHEN COUNT(userLastFilledAt)<COUNT(feeders._id) THEN NULL ELSE MIN(userLastFilledAt) END userLastFilledAt", "MIN(code) code", "COUNT(feeders._id) AS feederInfo_feederCount"});
        feeders.addGroupBy("feedersPens", "penId");

        // The subquery is joined as "feeders", so the feeders.userLastFilledAt and feeders.code
        // that applySortOrder uses are these per-pen aggregates.
        return this.applySortOrder(new PenQuery(ModelFinder.ensureTable(pens.innerJoinSubqueryEq(feeders, "feeders", "penId", "pens", "_id"), "pens"), 0)
                .addTableColumns("feeders", false, new String[]{"*"}));
    }

    /**
     * Returns null when the feed or the selected feeder is missing. Otherwise it returns target
     * minus current quantity for that feeder's plans of that feed, floored at 0 by the
     * two-argument MAX. Example: target 1000 and current 300 give 700; current 1200 gives 0.
     */
    public final Integer getFeedPlanRemaining(FeedRecord feedRecord) {
        FeederRecord feederRecord = (FeederRecord) selectedFeeder.getValue();
        if (feedRecord == null || feederRecord == null) {
            return null;
        }
        QueryBuilder feedPlans = DatabaseTables.FEED_PLANS.withTreatedAffliction();
        SqlFilter sqlFilter = new SqlFilter("feedPlans", "feederId");
        sqlFilter.equalToValue(feederRecord.getId());
        SqlFilter sqlFilter2 = new SqlFilter("feedPlans", "feedId");
        sqlFilter2.equalToValue(feedRecord.getId());
        return feedPlans.having(new SqlFilter[]{sqlFilter, sqlFilter2}).scalarInt("MAX(feedPlans.targetQuantity-feedPlans.currentQuantity,0)");
    }

    /**
     * Feed plan updates run only when a feeder is selected, and only for entries with a feed. The
     * consumption action is built and sent after that block, then the entries are trimmed and
     * reset. The LiveData here is only read or posted to, with no main-thread setValue.
     */
    public final void saveFeedEntries(Context ctx) {
        Model feeder = (FeederRecord) selectedFeeder.getValue();
        ObservableArrayList entries = penFeedEntries;

        if (feeder != null) {
            // Sets the feeder's userLastFilledAt to now. Once every feeder of its pen is stamped
            // today, the pen leaves the not-filled-today list.
            feeder.setValue(JsonHelpers.clock.now(), "userLastFilledAt");
            feeder.saveIfChanged();

            for (Object item : entries) {
                FeedWeightState entry = (FeedWeightState) item;

                if (entry.feed != null) {
                    Number feederIdValue = feeder.getId();
                    final long feederId = feederIdValue.longValue();
                    Number feedIdValue = entry.feed.getId();
                    final long feedId = feedIdValue.longValue();
                    // A null displayed quantity counts as 0, so the matching plans gain nothing.
                    int entered = 0;

                    Integer displayed = entry.displayValue.getValue();
                    if (displayed != null) entered = displayed.intValue();

                    final int quantity = entered;

                    DatabaseSession openSession = DatabaseManager.openSession();
                    QueryBuilder where = DatabaseTables.FEED_PLANS.withTreatedAffliction().where("feederId=? AND feedId=?", new Object[]{feederId, feedId});

                    try {
                        Cursor queryAll = where.queryAll(openSession);
                        try {
                            final FeedPlanRecord feedPlanRecord = new FeedPlanRecord();
                            while (queryAll.moveToNext()) {
                                feedPlanRecord.loadFromCursor(queryAll);
                                // Example: current 800, added 300, target 1000 gives 1100. That
                                // reaches the target, so finishedOn is set and the previous plans'
                                // startedOn becomes today.
                                feedPlanRecord.setValue(feedPlanRecord.getCurrentQuantity() + quantity, "currentQuantity");
                                if (feedPlanRecord.getCurrentQuantity() >= ((Integer) feedPlanRecord.getValue("targetQuantity")).intValue()) {
                                    feedPlanRecord.setValue(JsonHelpers.clock.now(), "finishedOn");

                                    ContentValues contentValues = new ContentValues();
                                    JsonHelpers.putDateOnly(contentValues, "startedOn", JsonHelpers.startOfToday());
                                    feedPlanRecord.getPreviousPlans().updateRows(contentValues);
                                }
                                feedPlanRecord.saveIfChanged();
                            }
                            queryAll.close();
                        } catch (Throwable th) {
                            CloseableKt.closeFinally(queryAll, th);
                            throw th;
                        }
                        queryAll.close();
                    } catch (RuntimeException e2) {
                        SentryLogcatAdapter.e("FRVM", "Could not load feed plans", e2);
                    }

                    openSession.release(false);
                }
            }
        }

        // The reported period runs from the start of today to the start of next month.
        FeedingPeriod feedingPeriod = new FeedingPeriod();
        feedingPeriod.feeder = new FeederRef((SyncedEntity) selectedFeeder.getValue());

        feedingPeriod.beginAt = JsonHelpers.startOfToday();

        feedingPeriod.endAt = JsonHelpers.startOfNextMonth();

        ArrayList releasedFeeds = new ArrayList(CollectionsKt.collectionSizeOrDefault(entries, 10));

        Iterator iterator = entries.iterator();
        while (iterator.hasNext()) {
            FeedWeightState feedWeightState = (FeedWeightState) iterator.next();
            ReleasedFeed releasedFeed = new ReleasedFeed();

            String syncId = null;
            SyncedEntity feed = feedWeightState.feed;
            if (feed != null) {
                syncId = feed.getSyncId();
            }

            // Each ReleasedFeed's feeder reference is built from the entry's feed syncId, or from
            // null when the entry has no feed.
            releasedFeed.feeder = new FeederRef(syncId);

            int released = 0;

            Integer displayed = feedWeightState.displayValue.getValue();
            if (displayed != null) {
                released = displayed.intValue();
            }

            releasedFeed.releasedQuantity = released;
            releasedFeeds.add(releasedFeed);
        }

        // Only quantities above 0 are sent. Example: entries of 500, 0 and null become 500, 0 and
        // 0, and only the 500 is sent.
        ArrayList positiveFeeds = new ArrayList();

        for (Object item : releasedFeeds) {
            ReleasedFeed releasedFeed = (ReleasedFeed) item;

            if (releasedFeed.releasedQuantity > 0) {
                positiveFeeds.add(releasedFeed);
            }
        }

        feedingPeriod.releasedFeeds = positiveFeeds;

        ApiActions.createFeedConsumption(ctx, feedingPeriod);

        // After sending, the entries the filter matches are dropped and the rest keep their feed
        // with the value cleared through postValue. Those values, and totalFed posted as 0, reach
        // observers later on the main thread.
        CollectionsKt.removeAll(entries, new UnweighedFeedFilter());
        iterator = entries.iterator();

        while (iterator.hasNext()) {
            FeedWeightState entry = (FeedWeightState) iterator.next();
            entry.displayValue.postValue(null);
        }

        totalFed.postValue(0);
    }

    /**
     * Uses setValue, so it must run on the main thread. Example: an entry of 200 plus 50 gives 250
     * and feedDelta 50; if feedDelta was -50, it becomes null instead.
     */
    public final void addFeedAmount(int amount) {
        FeedWeightState currentEntry = this.getCurrentPenEntry();

        androidx.lifecycle.LiveData displayValue = currentEntry.displayValue;

        Integer displayed = (Integer) displayValue.getValue();

        int intValue = 0;

        if (displayed != null) {
            intValue = displayed.intValue();
        }

        final int newValue = intValue + amount;
        ((androidx.lifecycle.MutableLiveData) displayValue).setValue(newValue);
        updateTotal();

        // A change that undoes the previous one clears the shown delta
        androidx.lifecycle.LiveData delta = this.feedDelta;
        Integer previousDelta = (Integer) delta.getValue();
        if (previousDelta != null && previousDelta.intValue() == -amount) {
            ((androidx.lifecycle.MutableLiveData) delta).setValue(null);
            return;
        }
        ((androidx.lifecycle.MutableLiveData) delta).setValue(amount);
    }

    /**
     * Never takes the entry below 0, yet feedDelta records the full amount. Example: an entry of
     * 30 minus 50 gives 0 and feedDelta -50; a feedDelta of 50 beforehand becomes null instead.
     */
    public final void removeFeedAmount(int amount) {
        FeedWeightState currentEntry = this.getCurrentPenEntry();

        androidx.lifecycle.LiveData displayValue = currentEntry.displayValue;

        Integer displayed = (Integer) displayValue.getValue();

        int intValue = 0;

        if (displayed != null) {
            intValue = displayed.intValue();
        }

        int remaining = intValue - amount;
        if (remaining < 0) {
            remaining = 0;
        }

        ((androidx.lifecycle.MutableLiveData) displayValue).setValue(remaining);
        updateTotal();

        // A change that undoes the previous one clears the shown delta
        androidx.lifecycle.LiveData delta = this.feedDelta;
        Integer previousDelta = (Integer) delta.getValue();
        if (previousDelta != null && previousDelta.intValue() == amount) {
            ((androidx.lifecycle.MutableLiveData) delta).setValue(null);
            return;
        }
        ((androidx.lifecycle.MutableLiveData) delta).setValue(-amount);
    }

    /**
     * Adds the not-filled-today filter unless hideLastFilled is TRUE, then orders by the
     * sortFeedersBy option, with feeder code as the last key in every branch. Example: with
     * hideLastFilled false, a row stamped this morning is dropped, and one stamped yesterday or
     * NULL is kept.
     */
    public final FieldRules applySortOrder(QueryBuilder query) {
        if (!Objects.equals(hideLastFilled.getValue(), Boolean.TRUE)) {
            SqlFilter sqlFilter = new SqlFilter("feeders", "userLastFilledAt");
            sqlFilter.lessThanTimestamp(JsonHelpers.startOfToday());

            SqlFilter sqlFilter2 = new SqlFilter("feeders", "userLastFilledAt");
            sqlFilter2.isNull();
            query.orConditions(sqlFilter, sqlFilter2);
        }

        Integer sortOption = (Integer) sortFeedersBy.getValue();
        // sort by last used
        if (sortOption != null && sortOption.intValue() == 2131887191) {
            return query.orderBy(null, "feeders.userLastFilledAt IS NULL", 1, false)
                    .orderBy("feeders", "userLastFilledAt", 1, false)
                    .orderBy("feeders", "code", 1, false);
        }
        // sort by pen name
        if (sortOption != null && sortOption.intValue() == 2131887536) {
            // Pen names need the pens table. They are ordered on directly when the query is keyed
            // on or joins pens; otherwise the query is wrapped in a FeederQuery that adds them.
            if("pens".equals(query.getKey()) || query.hasJoin("pens")) {
                return query.orderBy("pens", "name", 1, false).orderBy("feeders", "code", 1, false);
            } else {
                return new FeederQuery(ModelFinder.ensureTable(query, "feeders"), 0).withPenNames().orderBy("feeders", "code", 1, false);
            }
        }
        // sort by feeder code
        if (sortOption == null || sortOption.intValue() != 2131887065) {
            throw new IllegalStateException("sortFeedersBy value not implemented");
        }
        return query.orderBy("feeders", "code", 1, false);
    }

    /**
     * While refreshing, pen and feeder selections survive. While feeding, only the feeder and the
     * filters survive. The lists and the bag being handed out are always emptied and the total drops to 0.
     */
    public final void clearFeedState() {
        if (!this.isRefreshing) {
            this.selectedPen.setValue(null);
        }
        if (!this.isFeeding && !this.isRefreshing) {
            this.selectedFeeder.setValue(null);
            this.feedPlanFilter.setValue(null);
            this.feederFilter.setValue(null);
        }

        this.pendingFeedPlans.clear();
        this.feedPlanQueue.clear();
        this.penFeedEntries.clear();
        this.feedQuantity.setValue(null);   // the bag of the feeding before is not handed out again
        this.updateTotal();
    }

    /** clearFeedState under the name the entry method picker calls before a new method is chosen. */
    public final void reset() {
        clearFeedState();
    }

    /**
     * Auto feeding is allowed unless the mode is "manual", the model is locked, or the status is
     * "manual" or "none". A null mode and status allow it.
     */
    public final boolean canAutoFeed() {
        if (Objects.equals(this.feedingMode.getValue(), "manual")) {
            return false;
        }
        if (this.isLocked) {
            return false;
        }
        if (Objects.equals(this.feedingStatus.getValue(), "manual")) {
            return false;
        }
        if (Objects.equals(this.feedingStatus.getValue(), "none")) {
            return false;
        }
        return true;
    }

    /**
     * The selection is set with setValue, so this must be called on the main thread. The SaveTask
     * and FeedingTask for the feeder are then submitted to the shared background executor and run
     * apart from this call.
     */
    public final void setFeeder(Context context, FeederRecord feederRecord) {
        this.selectedFeeder.setValue(feederRecord);
        final BackgroundExecutors executors = BackgroundExecutors.INSTANCE;
        executors.executor.submit(new SaveTask(feederRecord, this, context, 27));
        executors.executor.submit(new FeedingTask(feederRecord, 1, this));
    }

    /**
     * Sums the displayed quantities, counting null as 0, and posts the total. totalFed.getValue()
     * may still show the old sum right after this returns. Example: entries 200, null and 50 post
     * 250.
     */
    public final void updateTotal() {
        Iterator itr = this.penFeedEntries.iterator();
        int total = 0;

        while (itr.hasNext()) {
            FeedWeightState feedWeightState = (FeedWeightState) itr.next();

            Integer current = feedWeightState.displayValue.getValue();
            if (current != null) {
                total += current.intValue();
            }
        }

        totalFed.postValue(total);
    }

    /** buildFeederQuery under the name the feed registration pen list calls: pens with feeders, filtered and sorted. */
    public final FieldRules getQuery() {
        return buildFeederQuery();
    }

}
