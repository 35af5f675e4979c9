/*
 * Kotlin callback that reloads a room-list fragment. The value it is invoked with is ignored, and
 * both type values do the same thing: rebuild the room list query and hand it to the fragment. It
 * returns Unit, so it fits a Function1 whose result is not used.
 */
package app.ui2;

import eu.renrinex.android.fragment.RoundUpRoomListFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RoomListRefreshListener implements Function1 {
    public final int type;
    public final RoundUpRoomListFragment fragment;

    public RoomListRefreshListener(RoundUpRoomListFragment roundUpRoomListFragment, int type) {
        this.type = type;
        this.fragment = roundUpRoomListFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                RoundUpRoomListFragment roundUpRoomListFragment = this.fragment;
                // The query is rebuilt on every call, so each refresh uses the fragment's state at
                // that moment.
                roundUpRoomListFragment.setQuery(roundUpRoomListFragment.buildRoomListQuery());
                return Unit.INSTANCE;
            default:
                RoundUpRoomListFragment roundUpRoomListFragment2 = this.fragment;
                roundUpRoomListFragment2.setQuery(roundUpRoomListFragment2.buildRoomListQuery());
                return Unit.INSTANCE;
        }
    }
}
