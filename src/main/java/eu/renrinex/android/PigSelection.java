/*
 * Holds a mutable selection of pigs as five observable id lists: pigs, pens, rooms and pig groups
 * to include, and pigs to exclude. It can also hold an optional filter model in LiveData. The add,
 * remove and exclude methods edit the lists, and the bulk variants raise the list listener's
 * suppressed flag so that a single notifyChange follows. filter() and getModel() turn the lists
 * into a pig query: include rules are OR-combined, then exclusions and filter-model stages are
 * applied. The class is Parcelable, and the parcel carries only the five id lists.
 */
package eu.renrinex.android;

import app.model.Pen;
import app.model.Pig;
import app.model.PigGroup;
import app.model.Room;

import app.ui2.ChangeRelay;
import app.ui2.SelectionCallbackObserver;

import app.db.FieldRules;
import app.db.Model;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;


import app.pig2.DatabaseTables;
import app.pig2.PenQuery;
import app.pig2.PigGroupQuery;
import app.pig2.PigQuery2;
import app.pig2.RoomQuery;

import app.farm.PropertyChangeForwarder;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.ui4.ParcelCreatorFactory;
import app.ui4.CallbackRegistryViewModel;
import app.ui4.ClientUtils;
import app.ui4.PigSelectionListener;
import androidx.databinding.BaseObservable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableArrayList;

public class PigSelection extends BaseObservable implements Parcelable {

    public static final Parcelable.Creator<PigSelection> CREATOR = new ParcelCreatorFactory(1);

    /**
     * Both filters are ANDed onto each pen, room and group rule in filter(), but not onto the
     * direct pig-id rule.
     */
    private static final SqlFilter ALIVE_FILTER = e0_2.z("pigs", "deathType");
    private static final SqlFilter NOT_REMOVED_FILTER = e0_2.z("pigs", "removedAt");

    /**
     * Listener registered on all five id lists in the constructor. Its suppressed flag is raised
     * around bulk edits so that one notifyChange can stand for many list changes.
     */
    private final PigSelectionListener listObserver = new PigSelectionListener(this);

    /**
     * Attached to the current filter model in setFilter and detached from the previous one.
     */
    private final Observable.OnPropertyChangedCallback observer = new ChangeRelay(this);

    private final ObservableArrayList pigIds, penIds, roomIds, groupIds, excludedPigIds;

    /**
     * Holds the CallbackRegistryViewModel set through setFilter, or null. Its callbacks become
     * query stages in filter().
     */
    private final MutableLiveData filter = new MutableLiveData();

    public PigSelection() {

        pigIds = new ObservableArrayList();
        penIds = new ObservableArrayList();
        roomIds = new ObservableArrayList();
        groupIds = new ObservableArrayList();
        excludedPigIds = new ObservableArrayList();

        // Registration happens here, so instances built by the factories and the Parcel
        // constructor are observed from the start.
        pigIds.addOnListChangedCallback(listObserver);
        penIds.addOnListChangedCallback(listObserver);
        roomIds.addOnListChangedCallback(listObserver);
        groupIds.addOnListChangedCallback(listObserver);
        excludedPigIds.addOnListChangedCallback(listObserver);
    }

    /**
     * Sorts each persisted entity into the matching id list by its runtime type. It fails fast on
     * null, unsaved or unsupported entities; an exception can leave the half-built selection with
     * suppressed still set, but that instance is never returned.
     */
    public static PigSelection ofEntities(Model... entities) {

        PigSelection ps = new PigSelection();
        // No notifyChange is sent after the loop, because a fresh selection has no property
        // callbacks yet.
        ps.listObserver.suppressed = true;

        for (Model pig : entities) {

            if (pig == null) {

                throw new IllegalArgumentException("One of the entities is null");

            } else if (pig.isNew()) {

                throw new IllegalArgumentException("Entity is not persisted: " + pig);

            } else if (pig instanceof Pig) {

                ps.addPigId(pig.getId());

            } else if (pig instanceof Pen) {

                ps.addPenId(pig.getId());

            } else if (pig instanceof Room) {

                ps.addRoomId(pig.getId());

            } else if (pig instanceof PigGroup) {

                ps.addGroupId(pig.getId());

            } else {

                throw new IllegalArgumentException("Entity type not implemented: " + pig.getEntityName());
            }
        }
        ps.listObserver.suppressed = false;

        return ps;
    }

    /**
     * Duplicate ids are collapsed by addPenId, so ofPens(3, 3) holds a single 3. The other of*
     * factories behave the same.
     */
    public static PigSelection ofPens(long... penIds) {

        PigSelection ps = new PigSelection();
        ps.listObserver.suppressed = true;

        for (long penId : penIds) {

            ps.addPenId(penId);
        }
        ps.listObserver.suppressed = false;

        return ps;
    }

    public static PigSelection ofPigGroups(long... groupIds) {

        PigSelection ps = new PigSelection();
        ps.listObserver.suppressed = true;

        for (long groupId : groupIds) {

            ps.addGroupId(groupId);
        }
        ps.listObserver.suppressed = false;

        return ps;
    }

    public static PigSelection ofPigs(long... pigIds) {

        PigSelection ps = new PigSelection();
        ps.listObserver.suppressed = true;

        for (long pigId : pigIds) {

            ps.addPigId(pigId);
        }
        ps.listObserver.suppressed = false;

        return ps;
    }

    public static PigSelection ofRooms(long... roomIds) {

        PigSelection ps = new PigSelection();
        ps.listObserver.suppressed = true;

        for (long roomId : roomIds) {

            ps.addRoomId(roomId);
        }
        ps.listObserver.suppressed = false;

        return ps;
    }

    /**
     * Returns true only if the id was not already present. The single-id add methods are not
     * suppressed, so each successful add reaches the list listener directly.
     */
    public boolean addGroupId(long groupId) {

        if (! groupIds.contains(groupId)) {

            groupIds.add(groupId);

            return true;
        }

        return false;
    }

    /**
     * Adds every id in the iterable while suppressed, then calls notifyChange once, and only if at
     * least one id was new. A null element fails when it is unboxed to long.
     */
    public void addGroupIds(Iterable<Long> groupIds) {

        listObserver.suppressed = true;

        boolean changed = false;

        for (Long groupId : groupIds) {

            if (addGroupId(groupId)) {

                changed = true;
            }
        }
        listObserver.suppressed = false;

        // Skipping the notification when nothing changed keeps observers from re-running queries
        // for a no-op, such as adding [4, 4] when 4 is already present.
        if (changed) {

            notifyChange();
        }
    }

    public boolean addPenId(long penId) {

        if (! penIds.contains(penId)) {

            penIds.add(penId);

            return true;
        }

        return false;
    }

    public void addPenIds(Iterable<Long> penIds) {

        listObserver.suppressed = true;

        boolean changed = false;

        for (Long penId : penIds) {

            if (addPenId(penId)) {

                changed = true;
            }
        }
        listObserver.suppressed = false;

        if (changed) {

            notifyChange();
        }
    }

    public boolean addPigId(long pigId) {

        if (! pigIds.contains(pigId)) {

            pigIds.add(pigId);

            return true;
        }

        return false;
    }

    public void addPigIds(Iterable<Long> pigIds) {

        listObserver.suppressed = true;

        boolean changed = false;

        for (Long pigId : pigIds) {

            if (addPigId(pigId)) {

                changed = true;
            }
        }
        listObserver.suppressed = false;

        if (changed) {

            notifyChange();
        }
    }

    public boolean addRoomId(long roomId) {

        if (! roomIds.contains(roomId)) {

            roomIds.add(roomId);

            return true;
        }

        return false;
    }

    public void addRoomIds(Iterable<Long> roomIds) {

        listObserver.suppressed = true;

        boolean changed = false;

        for (Long roomId : roomIds) {

            if (addRoomId(roomId)) {

                changed = true;
            }
        }
        listObserver.suppressed = false;

        if (changed) {

            notifyChange();
        }
    }

    /**
     * A null array, as Parcel.createLongArray gives for a null entry, leaves the list unchanged
     * rather than failing.
     */
    private void arrayToList(long[] array, ArrayList<Long> list) {

        if (array != null) {

            for (long pigId : array) {

                list.add(pigId);
            }
        }
    }

    /**
     * Empties all five lists under suppression and always notifies, even if the selection was
     * already empty. The filter model is kept.
     */
    public void clear() {

        listObserver.suppressed = true;

        pigIds.clear();
        penIds.clear();
        groupIds.clear();
        roomIds.clear();
        excludedPigIds.clear();

        listObserver.suppressed = false;

        notifyChange();
    }

    @Override
    public int describeContents() {

        return 0;
    }

    /**
     * Exclusion wins over every include rule. A direct id or pen-id match is answered from memory.
     * Otherwise a database existence check runs through getModel() when rooms or groups are
     * selected, or when pens are selected and the pig has no penId attribute. Because && binds
     * tighter than ||, the pen test is (no penId attribute AND penIds non-empty) OR rooms
     * non-empty OR groups non-empty.
     */
    public boolean contains(Pig entity) {

        // Example: with pigIds [7] and excludedPigIds [7], pig 7 is not contained. With only
        // penIds [2] and a pig whose penId is 5, no query runs and the result is false.
        return ! isEmpty() && ! excludedPigIds.contains(entity.getId()) && (
            pigIds.contains(entity.getId()) ||
            entity.attributes.containsKey("penId") && penIds.contains(entity.getPenId()) ||
            (! entity.attributes.containsKey("penId") && ! penIds.isEmpty() || ! roomIds.isEmpty() || ! groupIds.isEmpty()) &&
            getModel().having(androidx.lifecycle.e0_2.i("pigs", "_id", entity.getId())).exists()
        );
    }

    /**
     * Lists are compared in order, so [1, 2] and [2, 1] make unequal selections. The filter model
     * is compared by its own equals.
     */
    @Override
    public boolean equals(Object obj) {

        if (this == obj) {

            return true;

        } else if (obj == null || getClass() != obj.getClass()) {

            return false;
        }
        PigSelection o = (PigSelection) obj;

        return pigIds.equals(o.pigIds) && penIds.equals(o.penIds) && roomIds.equals(o.roomIds) &&
            groupIds.equals(o.groupIds) && excludedPigIds.equals(o.excludedPigIds) &&
            Objects.equals(filter.getValue(), o.filter.getValue());
    }

    /**
     * Moves a pig from the include list to the exclude list. It returns true when the id newly
     * enters excludedPigIds, and otherwise whether it was removed from pigIds. For example, when 9
     * is already excluded and not included, the result is false.
     */
    public boolean excludePigId(long pigId) {

        boolean removed = pigIds.remove(pigId);

        // The id is stored even if pigIds never held it, so a pig reached through a pen, room or
        // group can be excluded.
        if (! excludedPigIds.contains(pigId)) {

            excludedPigIds.add(pigId);

            return true;
        }

        return removed;
    }

    public void excludePigIds(Iterable<Long> pigIds) {

        listObserver.suppressed = true;

        boolean changed = false;

        for (Long pigId : pigIds) {

            if (excludePigId(pigId)) {

                changed = true;
            }
        }
        listObserver.suppressed = false;

        if (changed) {

            notifyChange();
        }
    }

    /**
     * Adds the selection's conditions to rule, whose rows are keyed by table.idField. The result
     * is one OR over the pig-id, pen, room and group rules, then the exclusion, then any
     * filter-model stages. Joins to pigs and pens are added only when the rule neither is nor
     * already joins that table. For example, pigIds [5] with penIds [2] yields table.idField IN
     * (5) OR (pigs.penId IN (2) AND the two class filters).
     */
    public FieldRules filter(FieldRules rule, String table, String idField) {

        // Capacity 4 matches the four possible include rules.
        ArrayList<SqlFilter> rules = new ArrayList<>(4);

        if (! getPigIds().isEmpty()) {

            SqlFilter ruleFilter = new SqlFilter(table, idField);
            ruleFilter.inValues(getPigIds());

            rules.add(ruleFilter);
        }

        if (! getPenIds().isEmpty()) {

            // Pen ids live on pigs.penId, so a query over another entity must inner-join pigs on
            // its id column first.
            if (! "pigs".equals(rule.getEntityName()) && ! ((QueryBuilder) rule).hasJoin("pigs")) {

                rule = ((QueryBuilder) rule).innerJoinEq("pigs", "_id", table, idField);
            }

            SqlFilter ruleFilter = new SqlFilter("pigs", "penId");
            ruleFilter.inValues(getPenIds());
                ruleFilter.and(ALIVE_FILTER);
                ruleFilter.and(NOT_REMOVED_FILTER);
            rules.add(ruleFilter);
        }

        if (! getRoomIds().isEmpty()) {

            // When pens is already joined, the pigs join is assumed present too. Otherwise pigs is
            // joined if needed, then pens is left-joined on pigs.penId so that pens.roomId can be
            // tested.
            if (! ((QueryBuilder) rule).hasJoin("pens")) {

                if (! "pigs".equals(rule.getEntityName()) && ! ((QueryBuilder) rule).hasJoin("pigs")) {

                    rule = ((QueryBuilder) rule).innerJoinEq("pigs", "_id", table, idField);
                }
                rule = ((QueryBuilder) rule).addLeftJoinEq("pens", "_id", "pigs", "penId");
            }
            SqlFilter ruleFilter = new SqlFilter("pens", "roomId");
            ruleFilter.inValues(getRoomIds());
                ruleFilter.and(ALIVE_FILTER);
                ruleFilter.and(NOT_REMOVED_FILTER);
            rules.add(ruleFilter);
        }

        if (! getGroupIds().isEmpty()) {

            if (! "pigs".equals(rule.getEntityName()) && ! ((QueryBuilder) rule).hasJoin("pigs")) {

                rule = ((QueryBuilder) rule).innerJoinEq("pigs", "_id", table, idField);
            }
            // Builds a DISTINCT subquery of pigId from PigGroupPigs restricted to the selected
            // groups. The outer rule then matches table.idField IN that subquery.
            QueryBuilder q = new QueryBuilder("PigGroupPigs", false, new String[]{"pigId"});
            q.distinct = true;
            SqlFilter ruleFilter = new SqlFilter("PigGroupPigs", "groupId");
            ruleFilter.inValues(getGroupIds());
            QueryBuilder.appendFilters(q.whereClause, q.whereArgs, new SqlFilter[]{ruleFilter}, true);

            ruleFilter = new SqlFilter(table, idField);
            ruleFilter.inSubquery(q);
                ruleFilter.and(ALIVE_FILTER);
                ruleFilter.and(NOT_REMOVED_FILTER);
            rules.add(ruleFilter);
        }

        // With no include rule, as in an empty selection or one holding only exclusions, the query
        // gets a false condition and matches no rows instead of every row.
        if (rules.isEmpty()) {

            QueryBuilder noPigs = new QueryBuilder(rule, 1);
            noPigs.addFalseCondition();
            return noPigs;
        }

        SqlFilter[] filters = rules.toArray(new SqlFilter[0]);
        // orConditions yields a QueryBuilder. The exclusion is appended to its where clause
        // afterwards, so excluded pigs are removed from every include branch.
        QueryBuilder q = rule.orConditions(filters);
        FieldRules result = q;

        if (! getExcludedPigIds().isEmpty()) {

            SqlFilter ruleFilter = new SqlFilter(table, idField);
            ruleFilter.negated = true;
            ruleFilter.inValues(getExcludedPigIds());
            QueryBuilder.appendFilters(q.whereClause, q.whereArgs, new SqlFilter[]{ruleFilter}, true);
        }

        // The filter model is read at call time, so a later setFilter affects only queries built
        // after it.
        CallbackRegistryViewModel filterModel = (CallbackRegistryViewModel) filter.getValue();

        if (filterModel != null) {

            if (! "pigs".equals(q.getEntityName()) && ! q.hasJoin("pigs")) {

                result = q.innerJoinEq("pigs", "_id", table, idField);
            }
            // A filter model without callbacks adds the pigs join, if needed, but no stage. The
            // callback strings are passed to whereStage as they are.
            if (! filterModel.callbacks.isEmpty()) {

                return new PigQuery2(
                    ModelFinder.ensureTable(result, "pigs"), 0
                ).whereStage((String[]) filterModel.callbacks.toArray(new String[0]));
            }
        }

        return result;
    }

    /**
     * The names are fixed in the order Pig, Pen, room, pigGroup, one per non-empty list.
     * Exclusions and the filter are not counted.
     */
    public List<String> getEntityTypes() {

        if (isEmpty()) {

            return Collections.emptyList();
        }
        List<String> entityNames = new ArrayList<>(4);

        if (! pigIds.isEmpty()) {

            entityNames.add("Pig");
        }

        if (! penIds.isEmpty()) {

            entityNames.add("Pen");
        }

        if (! roomIds.isEmpty()) {

            entityNames.add("room");
        }

        if (! groupIds.isEmpty()) {

            entityNames.add("pigGroup");
        }

        return entityNames;
    }

    public ObservableArrayList getExcludedPigIds() {

        return excludedPigIds;
    }

    public LiveData getFilter() {

        return filter;
    }

    public ObservableArrayList getGroupIds() {

        return groupIds;
    }

    /**
     * Each call builds a new query over DatabaseTables.PIGS, so the result reflects the lists at
     * that moment.
     */
    public PigQuery2 getModel() {

        return new PigQuery2(
            filter(DatabaseTables.PIGS, "pigs", "_id")
        );
    }

    public ObservableArrayList getPenIds() {

        return penIds;
    }

    /**
     * With inRoom and at least one room, pens are restricted by both the pen ids and the room ids,
     * combined by appendFilters with its last argument false. Without rooms, only the pen ids are
     * used. With neither, the query comes from ClientUtils.createQuery with no id filter added
     * here.
     */
    public PenQuery getPenModel(boolean inRoom) {

        if (inRoom && ! getRoomIds().isEmpty()) {

            QueryBuilder q = new QueryBuilder();
            SqlFilter penFilter = new SqlFilter("pens", "_id");
            penFilter.inValues(getPenIds());
            SqlFilter roomFilter = new SqlFilter("pens", "roomId");
            roomFilter.inValues(getRoomIds());
            QueryBuilder.appendFilters(q.whereClause, q.whereArgs, new SqlFilter[]{penFilter, roomFilter}, false);

            return new PenQuery(ModelFinder.ensureTable(q, "pens"), 0);

        } else if (! getPenIds().isEmpty()) {

            QueryBuilder q = new QueryBuilder();
            SqlFilter ruleFilter = new SqlFilter("pens", "_id");
            ruleFilter.inValues(getPenIds());
            QueryBuilder.appendFilters(q.whereClause, q.whereArgs, new SqlFilter[]{ruleFilter}, true);

            return new PenQuery(ModelFinder.ensureTable(q, "pens"), 0);

        } else {

            return new PenQuery(
                ClientUtils.createQuery("pens"), 0
            );
        }
    }

    /**
     * Restricts PigGroups to the selected group ids when there are any. Otherwise the query comes
     * from ClientUtils.createQuery with no id filter.
     */
    public PigGroupQuery getPigGroupModel() {

        if (! getGroupIds().isEmpty()) {

            QueryBuilder q = new QueryBuilder();
            SqlFilter ruleFilter = new SqlFilter("PigGroups", "_id");
            ruleFilter.inValues(getGroupIds());
            QueryBuilder.appendFilters(q.whereClause, q.whereArgs, new SqlFilter[]{ruleFilter}, true);

            return new PigGroupQuery(ModelFinder.ensureTable(q, "PigGroups"), 0);

        } else {

            return new PigGroupQuery(
                ClientUtils.createQuery("PigGroups"), 0
            );
        }
    }

    public ObservableArrayList getPigIds() {

        return pigIds;
    }

    public ObservableArrayList getRoomIds() {

        return roomIds;
    }

    /**
     * Same pattern as getPigGroupModel, applied to the rooms table and roomIds.
     */
    public RoomQuery getRoomModel() {

        if (! getRoomIds().isEmpty()) {

            QueryBuilder q = new QueryBuilder();
            SqlFilter ruleFilter = new SqlFilter("rooms", "_id");
            ruleFilter.inValues(getRoomIds());
            QueryBuilder.appendFilters(q.whereClause, q.whereArgs, new SqlFilter[]{ruleFilter}, true);

            return new RoomQuery(ModelFinder.ensureTable(q, "rooms"), 0);

        } else {

            return new RoomQuery(
                ClientUtils.createQuery("rooms"), 0
            );
        }
    }

    /**
     * Includes the same members as equals, so equal selections hash alike.
     */
    @Override
    public int hashCode() {

        return Objects.hash(pigIds, penIds, roomIds, groupIds, excludedPigIds, filter.getValue());
    }

    /**
     * Only the four include lists count. A selection holding only excludedPigIds or a filter is
     * empty.
     */
    public boolean isEmpty() {

        return pigIds.isEmpty() && penIds.isEmpty() && roomIds.isEmpty() && groupIds.isEmpty();
    }

    public boolean isNotEmpty() {

        return !isEmpty();
    }

    /**
     * The in-memory case of one pig id and no other include lists short-circuits. Otherwise a
     * count query runs, so three pens holding one matching pig also give true. An excluded single
     * pig id falls through to the count, because exclusions are not checked in the first test.
     */
    public boolean isSinglePig() {

        return pigIds.size() == 1 && penIds.isEmpty() && roomIds.isEmpty() && groupIds.isEmpty() ||
            getModel().count(null) == 1;
    }

    /**
     * Adds all of other's ids into this selection under suppression and notifies once if any id
     * was new. other is only read.
     */
    public void merge(PigSelection other) {

        listObserver.suppressed = true;

        boolean changed = false;

        for (Object id : other.pigIds) {

            if (addPigId((Long) id)) {

                changed = true;
            }
        }

        for (Object id : other.penIds) {

            if (addPenId((Long) id)) {

                changed = true;
            }
        }

        for (Object id : other.groupIds) {

            if (addGroupId((Long) id)) {

                changed = true;
            }
        }

        for (Object id : other.roomIds) {

            if (addRoomId((Long) id)) {

                changed = true;
            }
        }

        // The exclusions are merged last, so an id included by other but excluded by either side
        // ends up excluded here.
        for (Object id : other.excludedPigIds) {

            if (excludePigId((Long) id)) {

                changed = true;
            }
        }

        // The other filter is adopted only when this selection has none. That change does not set
        // changed, so it alone triggers no notifyChange.
        if (filter.getValue() == null) {

            setFilter((CallbackRegistryViewModel) other.filter.getValue());
        }
        listObserver.suppressed = false;

        if (changed) {

            notifyChange();
        }
    }

    /**
     * The forwarder is registered with the owner's lifecycle through SelectionCallbackObserver. It
     * is attached as a property callback at once only when the owner is at least STARTED.
     * Destroyed owners are ignored, so no observer is added.
     */
    public void observe(LifecycleOwner owner, Observer observer) {

        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {

            return;
        }
        PropertyChangeForwarder callback = new PropertyChangeForwarder(1, this, observer);
        owner.getLifecycle().addObserver(new SelectionCallbackObserver(this, callback));

        if (owner.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {

            addOnPropertyChangedCallback(callback);
        }
    }

    /**
     * Returns an empty array without querying when empty. When pigs are the only include type, the
     * stored ids are returned without a query, and exclusions need no check because excludePigId
     * removes ids from pigIds. Otherwise the ids are plucked from the pig query.
     */
    public Long[] queryPigIds() {

        if (isEmpty()) {

            return new Long[0];
        }

        List<String> entityTypes = getEntityTypes();

        if (entityTypes.size() == 1 && "Pig".equals(entityTypes.get(0))) {

            return (Long[]) getPigIds().toArray(new Long[0]);

        } else {

            return getModel().pluckLongsOf("pigs", "_id");
        }
    }

    public boolean removeGroupId(long groupId) {

        return groupIds.remove(groupId);
    }

    public boolean removePenId(long penId) {

        return penIds.remove(penId);
    }

    public boolean removePigId(long pigId) {

        return pigIds.remove(pigId);
    }

    /**
     * Same suppression and single-notification pattern as addPigIds. Ids that were absent do not
     * count as a change.
     */
    public void removePigIds(Iterable<Long> pigIds) {

        listObserver.suppressed = true;

        boolean changed = false;

        for (Long pigId : pigIds) {

            if (removePigId(pigId)) {

                changed = true;
            }
        }
        listObserver.suppressed = false;

        if (changed) {

            notifyChange();
        }
    }

    public boolean removeRoomId(long roomId) {

        return roomIds.remove(roomId);
    }

    /**
     * The filter does not notify by itself. Instead, property changes on the new model reach this
     * selection through the ChangeRelay observer.
     */
    public void setFilter(CallbackRegistryViewModel filterModel) {

        CallbackRegistryViewModel oldFilterModel = (CallbackRegistryViewModel) filter.getValue();

        filter.setValue(filterModel);

        if (filterModel != null) {

            filterModel.addOnPropertyChangedCallback(observer);
        }

        // The relay is detached from the previous model so that it no longer drives this
        // selection.
        if (oldFilterModel != null) {

            oldFilterModel.removeOnPropertyChangedCallback(observer);
        }
    }

    /**
     * Writes the non-empty lists and the filter comma-separated, for example
     * PigSelection{pigIds=[1], penIds=[2]}. With nothing set, the result is PigSelection{ (empty)
     * }.
     */
    @Override
    public String toString() {

        boolean isEmpty = true;
        StringBuilder sb = new StringBuilder("PigSelection{");

        if (! pigIds.isEmpty()) {

            sb.append("pigIds=");
            sb.append(pigIds);

            isEmpty = false;
        }

        if (! penIds.isEmpty()) {

            if (isEmpty) {

                isEmpty = false;

            } else {

                sb.append(", ");
            }
            sb.append("penIds=");
            sb.append(penIds);
        }

        if (! roomIds.isEmpty()) {

            if (isEmpty) {

                isEmpty = false;

            } else {

                sb.append(", ");
            }
            sb.append("roomIds=");
            sb.append(roomIds);
        }

        if (! groupIds.isEmpty()) {

            if (isEmpty) {

                isEmpty = false;

            } else {

                sb.append(", ");
            }
            sb.append("groupIds=");
            sb.append(groupIds);
        }

        if (! excludedPigIds.isEmpty()) {

            if (isEmpty) {

                isEmpty = false;

            } else {

                sb.append(", ");
            }
            sb.append("excludedPigIds=");
            sb.append(excludedPigIds);
        }
        CallbackRegistryViewModel filterModel = (CallbackRegistryViewModel) filter.getValue();

        if (filterModel != null) {

            if (! isEmpty) {

                sb.append(", ");
            }
            sb.append("filter=");
            sb.append(filterModel);

            isEmpty = false;
        }

        // Unlike isEmpty(), this flag counts exclusions and the filter, so a selection holding
        // only exclusions is not printed as empty.
        if (isEmpty) {

            sb.append(" (empty) ");
        }

        return sb.append('}').toString();
    }

    /**
     * Writes the five lists in a fixed order that the Parcel constructor reads back in the same
     * order. The filter is not written, so a selection rebuilt from the parcel has a null filter.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeLongArray(listToArray(pigIds));
        dest.writeLongArray(listToArray(penIds));
        dest.writeLongArray(listToArray(roomIds));
        dest.writeLongArray(listToArray(groupIds));
        dest.writeLongArray(listToArray(excludedPigIds));
    }

    /**
     * Unboxes each element, so a null entry would throw NullPointerException.
     */
    private long[] listToArray(ArrayList<Long> list) {

        long[] array = new long[list.size()];
        int i = 0;

        for (long id : list) {

            array[i++] = id;
        }

        return array;
    }

    /**
     * Chains to this() first so the lists exist and carry the listener before they are filled.
     */
    public PigSelection(Parcel parcel) {

        this();

        arrayToList(parcel.createLongArray(), pigIds);
        arrayToList(parcel.createLongArray(), penIds);
        arrayToList(parcel.createLongArray(), roomIds);
        arrayToList(parcel.createLongArray(), groupIds);
        arrayToList(parcel.createLongArray(), excludedPigIds);
    }

}
