/*
 * Pages through the rooms of one barn, starting at a given room. Each page is a RoomFragment for
 * one room id, and the page title is that room's name. The starting room id comes from the room-id
 * extra, otherwise from the "roomId" argument. onCreate selects it in the pager view model on
 * first creation only, and getDataSource limits the pages to rooms whose barnId equals the
 * starting room's. onCreate also observes the secondary selection of the SelectionViewModel2 in
 * roomViewModel.
 */
package eu.renrinex.android.fragment;

import kotlin.Lazy;

import androidx.fragment.app.FragmentViewModelLazyKt;

import androidx.fragment.app.Fragment;

import android.os.Bundle;

import app.ui.FragmentCallback;
import app.ui.ObserverWrapper;

import app.db.FieldRules;
import app.db.QueryBuilder;
import app.db.SqlFilter;

import app.ui2.ActivityViewModelSource;
import app.ui2.PigPagerFragment;
import app.ui2.RoomFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.model.Room;

import app.pig2.DatabaseTables;
import app.pig2.RoomQuery;

import app.pigs.PigPagerViewModel;
import app.pigs.SelectionViewModel2;

public final class BalanceRoomPagerFragment extends PigPagerFragment {
    /**
     * Resolved through ActivityViewModelSource variants 0, 1 and 2, and first read in onCreate.
     */
    public final Lazy roomViewModel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            PigPagerViewModel viewModel = getViewModel();
            Long l = getLongArgument("nl.leeo.extra.ROOM_ID");
            long room;
            if (l != null) {
                // Auto-unboxed here, since l is known to be non-null at this point.
                room = l;
            } else {
                Number longArgument = getLongArgument("roomId");
                // If neither key is present this throws NullPointerException, so one of the two
                // arguments is required.
                Intrinsics.checkNotNullExpressionValue(longArgument, "getLongArgument(...)");
                room = longArgument.longValue();
            }
            viewModel.selectPig(room);
        }
        ((SelectionViewModel2) this.roomViewModel.getValue()).secondarySelection.observe(this, new ObserverWrapper(7, new FragmentCallback(6, this)));
    }

    public BalanceRoomPagerFragment() {
        this.roomViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SelectionViewModel2.class), new ActivityViewModelSource(this, 0), new ActivityViewModelSource(this, 1), new ActivityViewModelSource(this, 2));
    }

    @Override
    public final Fragment createPageFragment(long id) {
        Bundle bundle = new Bundle();
        // This is the same key that onCreate and getDataSource read first.
        bundle.putLong("nl.leeo.extra.ROOM_ID", id);
        RoomFragment roomFragment = new RoomFragment();
        roomFragment.setArguments(bundle);
        return roomFragment;
    }

    @Override
    public final String getPageTitle(long id) {
        Room room = (Room) DatabaseTables.ROOMS.findById(id);
        if (room != null) {
            return room.getName();
        }
        // An unknown room id yields a null title.
        return null;
    }

    @Override
    public final FieldRules getDataSource() {
        long longArgument;
        RoomQuery roomQuery = DatabaseTables.ROOMS;
        Long l = getLongArgument("nl.leeo.extra.ROOM_ID");
        if (l != null) {
            longArgument = l;
        } else {
            Number number = getLongArgument("roomId");
            Intrinsics.checkNotNullExpressionValue(number, "getLongArgument(...)");
            longArgument = number.longValue();
        }
        // room is dereferenced without a check, so the starting room must exist in ROOMS.
        Room room = (Room) roomQuery.findById(longArgument);
        QueryBuilder whereUnnamed = roomQuery.whereUnnamed();
        SqlFilter filter = new SqlFilter("barnId");
        // barnId is read by column name and cast to Long, so a stored value of another type fails
        // the cast.
        filter.equalToValue((Long) room.getValue("barnId"));
        return whereUnnamed.having(new SqlFilter[]{filter});
    }
}
