/*
 * Lists the rooms for the current picklist's round-up and turns a room tap or an RFID read into a
 * pen or room selection. buildRoomListQuery builds the room query from the picklist held in
 * PenListViewModel's session. onItemStateChanged, onRoomResolved and onRfidTagNotFound read that
 * same session value and return early when it is null. A tapped room goes straight to the pen
 * screen when exactly one of its pens has picklist activity, and otherwise to the room's pen list.
 * A tag goes to the pen screen only when the picklist has pigs in the pig's room; otherwise a
 * message dialog is shown.
 */
package eu.renrinex.android.fragment;

import kotlin.Lazy;

import java.util.List;
import app.util.ListUtils;
import kotlin.collections.CollectionsKt;

import app.cache.holder.AnalyticsLogger;
import app.cache.holder.DialogUtils;
import androidx.fragment.app.FragmentViewModelLazyKt;
import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.FieldRules;
import app.db.Model;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.model.Pen;
import app.model.Picklist;
import app.model.Pig;
import app.model.state.PenListViewModel;
import app.pig2.DatabaseTables;
import app.pig2.PigSource;
import app.pig2.QueryHelpers;
import app.pig2.RoomQuery;
import app.pigs.LabelViewModel;
import app.pigs.PicklistViewModel;
import app.pigs.PigSelectionViewModel2;
import app.ui2.DialogDismissListener2;
import app.ui2.ObserverWrapper;
import app.ui2.OnRoomSelectedArgs;
import app.ui2.RfidPenSelectionFragment;
import app.ui2.RoomListRefreshListener;
import app.ui2.RoundUpRoomOwnerProvider;
import app.ui4.ClientUtils;
import app.weight.filter.RfidReaderController;
import app.farm.util.JsonHelpers;
import adapter.MultiTypeAdapter3;
import androidx.navigation.ActionOnlyNavDirections;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import eu.renrinex.android.R;

public final class RoundUpRoomListFragment extends RfidPenSelectionFragment {

    /**
     * Toolbar label model, created on the first getValue; the three providers give the store, the
     * creation extras and the factory, in that order.
     */
    public final Lazy toolbarViewModel = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(LabelViewModel.class),
            new RoundUpRoomOwnerProvider(this, 3),
            new RoundUpRoomOwnerProvider(this, 4),
            new RoundUpRoomOwnerProvider(this, 5)
    );

    /**
     * Selection model that receives the chosen pen, pig or room before each navigation.
     */
    public final Lazy penViewModel = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(PigSelectionViewModel2.class),
            new RoundUpRoomOwnerProvider(this, 6),
            new RoundUpRoomOwnerProvider(this, 7),
            new RoundUpRoomOwnerProvider(this, 8)
    );

    /**
     * Holds the picklist in its session, which every handler and buildRoomListQuery read; it also
     * backs the list adapter.
     */
    public final Lazy roundUpViewModel = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(PenListViewModel.class),
            new RoundUpRoomOwnerProvider(this, 9),
            new RoundUpRoomOwnerProvider(this, 10),
            new RoundUpRoomOwnerProvider(this, 11)
    );

    /**
     * Room list model: changes to its flag and title data trigger refreshes, and its
     * buildPicklistQuery finishes the room query.
     */
    public final Lazy roomListViewModel = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(PicklistViewModel.class),
            new RoundUpRoomOwnerProvider(this, 0),
            new RoundUpRoomOwnerProvider(this, 1),
            new RoundUpRoomOwnerProvider(this, 2)
    );

    @Override
    public final void onCreate(Bundle bundle) {
        // The adapter is created only when none is set, and before super.onCreate runs, so it
        // already exists during the base class's creation.
        if (adapter == null) {
            setAdapter2(new MultiTypeAdapter3(getContext(), (PenListViewModel) roundUpViewModel.getValue()));
        }
        super.onCreate(bundle);
    }

    @Override
    public final void onResume() {
        // On every resume, the toolbar is reset to the room list title with no second label, and
        // the room list's selected flag is set to true.
        super.onResume();
        ((LabelViewModel) toolbarViewModel.getValue()).setFirstLabel(getText(R.string.round_up_room_list));
        ((LabelViewModel) toolbarViewModel.getValue()).setSecondLabel(null);
        ((PicklistViewModel) roomListViewModel.getValue()).selectedLiveData.setValue(Boolean.TRUE);
    }

    @Override
    public final void onItemStateChanged(int position, Object key) {
        // The key is the tapped room's id. A null key, no picklist in session, or a picklist
        // without an id ends the handler with no navigation.
        Long id = (Long) key;
        if (id == null) return;
        Picklist picklist = (Picklist) ((PenListViewModel) roundUpViewModel.getValue()).session.getValue();
        if (picklist == null) return;
        Long picklistId = picklist.getId();
        if (picklistId == null) return;
        // Query of this room's pens together with their summary counts for the current picklist.
        QueryBuilder query = QueryHelpers.penSummaryQuery(
                DatabaseTables.PENS.filterByRoom(id),
                picklistId,
                false
        );
        SqlFilter selectedCount = new SqlFilter("picklistSummary__selectedCount");
        selectedCount.greaterThanNumber(0);
        SqlFilter forcedCount = new SqlFilter("picklistSummary__forcedCount");
        forcedCount.greaterThanNumber(0);
        SqlFilter remainingCount = new SqlFilter("picklistSummary__remainingEligibleCount");
        remainingCount.greaterThanNumber(0);
        // Keeps a pen if any of its three counts is positive. For example, a pen with 0 selected,
        // 0 forced and 2 remaining eligible pigs stays, while a pen with all three at 0 is
        // dropped.
        query = query.orConditions(new SqlFilter[]{selectedCount, forcedCount, remainingCount});
        // The session must end on every path: right away if opening the cursor throws, and
        // otherwise in the finally block after the rows are read.
        DatabaseSession session = DatabaseManager.openSession();
        // Without an explicit selection, select all pen columns
        if (JsonHelpers.isEmptyArray(query.getRequirements())) {
            query = new QueryBuilder(query, 1);
            query.appendTableColumns(new Pen().getTableName(), false, "*");
        }
        Cursor cursor;
        try {
            cursor = query.cursor(2, session);
        } catch (Throwable t) {
            session.end(false);
            throw t;
        }
        List pens;
        try {
            List builder = CollectionsKt.createListBuilder();
            // Each row becomes a new Pen filled from the cursor. An empty result gives an empty
            // list, which takes the room branch below.
            while (cursor.moveToNext()) {
                Model pen = new Pen();
                pen.readFrom(cursor);
                builder.add(pen);
            }
            pens = CollectionsKt.build(builder);
        } finally {
            cursor.close();
            session.end(false);
        }
        // With exactly one matching pen, the room's pen list is skipped and that pen opens
        // directly. With zero or several matches, the room is selected and its pen list opens with
        // the room id as argument.
        if (pens.size() == 1) {
            ((PigSelectionViewModel2) penViewModel.getValue()).setPicklist((Pen) CollectionsKt.first(pens));
            navigate(new ActionOnlyNavDirections(R.id.onPenSelected));
        } else {
            ((PigSelectionViewModel2) penViewModel.getValue()).selectPicklist(id);
            navigate(new OnRoomSelectedArgs(id));
        }
    }

    @Override
    public final void onRoomResolved(RfidReaderController sender, long roomId, long penId) {
        Picklist picklist = (Picklist) ((PenListViewModel) roundUpViewModel.getValue()).session.getValue();
        if (picklist == null) return;
        // The reader has resolved both a room and a pen. The pen is used only when the picklist
        // has pigs in that room; the accepted branch logs 1 and the rejected branch logs 0 before
        // showing the select-pen message.
        if (picklist.getPigs().whereRoomIds(roomId).exists()) {
            AnalyticsLogger.track(1);
            ((PigSelectionViewModel2) penViewModel.getValue()).selectPig(penId);
            navigate(new ActionOnlyNavDirections(R.id.onPenSelected));
        } else {
            AnalyticsLogger.track(0);
            DialogUtils.show(requireContext(), R.string.round_up_pen_list_select_pen, 0, new DialogDismissListener2(sender, 9));
        }
    }

    @Override
    public final void onRfidTagNotFound(RfidReaderController sender, String tag) {
        Picklist picklist = (Picklist) ((PenListViewModel) roundUpViewModel.getValue()).session.getValue();
        if (picklist == null) return;
        // The tag is looked up locally. Nothing happens unless a pig source is found and it has no
        // code conflict.
        PigSource pigSource = DatabaseTables.PIGS.findByTag(tag);
        // Runs only when the tag maps to a pig source without a code conflict; any other lookup
        // result does nothing, with no log and no dialog.
        if (pigSource.getHasSource() && !pigSource.hasCodeConflict) {
            Pig pig = pigSource.source;
            Pen pen = pig.getPen();
            Long roomId = pen != null ? pen.getRoomId() : null;
            // A pig with no pen, or a pen with no room, cannot be matched to a room, so it gets
            // its own message rather than the select-pen one.
            if (roomId == null) {
                AnalyticsLogger.track(0);
                DialogUtils.show(requireContext(), R.string.pig_action_incoming_adoption_action_6, 0, new DialogDismissListener2(sender, 7));
            } else {
                // Same room check as in onRoomResolved, but the pen to select comes from the pig's
                // own pen id.
                if (picklist.getPigs().whereRoomIds(roomId).exists()) {
                    AnalyticsLogger.track(1);
                    ((PigSelectionViewModel2) penViewModel.getValue()).selectPig(pig.getPenId().longValue());
                    navigate(new ActionOnlyNavDirections(R.id.onPenSelected));
                } else {
                    AnalyticsLogger.track(0);
                    DialogUtils.show(requireContext(), R.string.round_up_pen_list_select_pen, 0, new DialogDismissListener2(sender, 8));
                }
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Both observers are bound to the view lifecycle owner, so they stop when the view is
        // destroyed and are added again for each new view.
        super.onViewCreated(view, bundle);
        ((PicklistViewModel) roomListViewModel.getValue()).flagLiveData.observe(
                getViewLifecycleOwner(),
                new ObserverWrapper(6, new RoomListRefreshListener(this, 0))
        );
        ((PicklistViewModel) roomListViewModel.getValue()).titleLiveData.observe(
                getViewLifecycleOwner(),
                new ObserverWrapper(6, new RoomListRefreshListener(this, 1))
        );
    }

    public final FieldRules buildRoomListQuery() {
        Picklist picklist = (Picklist) ((PenListViewModel) roundUpViewModel.getValue()).session.getValue();
        // With no picklist in session, a plain rooms query is returned, without the summary join
        // or the total count filter.
        if (picklist == null) {
            return new RoomQuery(ClientUtils.createQuery("rooms"), 0);
        }
        PicklistViewModel menuOptionRepository = (PicklistViewModel) roomListViewModel.getValue();
        QueryBuilder query = DatabaseTables.ROOMS.withGroupInfo();
        // Per-room picklist counts: the picklist summary is joined across pens and pigs on the pen
        // id, then roomId is selected and grouped, so each room gives one summary row.
        FieldRules filteredQuery = QueryHelpers.picklistSummaryQuery(picklist.getId()).innerJoinEq(
                "pens",
                "_id",
                "pigs",
                "penId"
        );
        // Summarise the picklist per room
        QueryBuilder summaryQuery = (QueryBuilder) filteredQuery;
        summaryQuery.appendTableColumns("pens", false, "roomId");
        summaryQuery.addGroupBy("pens", "roomId");
        // The summary is left-joined on roomId, so rooms with no picklist pigs still appear, with
        // empty summary columns.
        QueryBuilder roomQuery = new RoomQuery(
                ModelFinder.ensureTable(query.addLeftJoinSubqueryEq(summaryQuery, "picklistSummary", "roomId", "rooms", "_id"), "rooms"),
                0
        );
        SqlFilter totalCount = new SqlFilter("pigGroupInfo_totalCount");
        totalCount.greaterThanNumber(0);
        // HAVING totalCount > 0 hides rooms whose group info counts no pigs; for example, an empty
        // room is dropped even though the left join kept it.
        QueryBuilder roomListQuery = roomQuery.having(new SqlFilter[]{totalCount});
        roomListQuery.appendTableColumns("rooms", false, "*");
        roomListQuery.appendTableColumns("pigs_info", false, "*");
        roomListQuery.appendTableColumns("picklistSummary", false, "*");
        return menuOptionRepository.buildPicklistQuery(roomListQuery);
    }
}
