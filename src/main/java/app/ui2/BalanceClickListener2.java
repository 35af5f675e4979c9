/*
 * Handles three room actions on a RoomFragment, chosen by kind. Kind 0 writes a balance date to
 * all pens of the room, reads those pens back, and reports each one through ApiActions.balancePen.
 * It then posts the room as a SingleUseValue on the activity's SelectionViewModel2. Kind 1
 * navigates to the pen list of a persisted room. Any other kind starts BalanceRemovePigsActivity
 * for the room with the action type clear.
 */
package app.ui2;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import app.api.action.ApiActions;
import app.databinding.text.FragmentScope;
import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.QueryBuilder;
import app.farm.util.JsonHelpers;
import app.model.Pen;
import app.model.Room;
import app.ui4.SingleUseValue;
import app.pigs.SelectionViewModel2;
import eu.renrinex.android.activity.BalanceRemovePigsActivity;
import kotlin.jvm.internal.Intrinsics;

public final class BalanceClickListener2 implements View.OnClickListener {
    /**
     * 0 balances the room's pens, 1 opens its pen list, and any other value opens pig removal.
     */
    public final int kind;
    public final RoomFragment fragment;
    public final Room room;

    public BalanceClickListener2(RoomFragment roomFragment, Room room, int i) {
        this.kind = i;
        this.room = room;
        this.fragment = roomFragment;
    }

    /**
     * Shorthand that always builds the balancing listener, kind 0.
     */
    public BalanceClickListener2(Room room, RoomFragment roomFragment) {
        this.kind = 0;
        this.room = room;
        this.fragment = roomFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ContentValues contentValues = new ContentValues();
                JsonHelpers.putDateOnly(contentValues, "balanceAt", JsonHelpers.clock.now());
                // The rows are updated before they are queried, so every Pen loaded below already
                // holds the new balanceAt value.
                this.room.getPens().updateRows(contentValues);
                QueryBuilder pens = this.room.getPens();
                RoomFragment roomFragment = this.fragment;
                DatabaseSession openSession = DatabaseManager.openSession();
                Cursor queryAll = pens.queryAll(openSession);
                // One Pen instance is refilled from each cursor row, so balancePen receives the
                // same object with new contents on every pass.
                Pen pen = new Pen();
                try {
                    while (queryAll.moveToNext()) {
                        pen.loadFromCursor(queryAll);
                        ApiActions.balancePen(roomFragment.getContext(), pen);
                    }
                    queryAll.close();
                    openSession.release(false);
                    ((SelectionViewModel2) this.fragment.activityViewModel.getValue()).secondarySelection.setValue(new SingleUseValue(this.room));
                    return;
                } catch (Throwable th) {
                    // The cursor and session are closed and released on both the normal and the
                    // throwing path. A failure for any pen skips the selection update and is
                    // rethrown.
                    queryAll.close();
                    openSession.release(false);
                    throw th;
                }
            case 1:
                RoomFragment roomFragment2 = this.fragment;
                Room room = this.room;
                // A room that is not persisted is ignored and nothing is navigated.
                if (room.isPersisted()) {
                    androidx.navigation.NavController navController = FragmentScope.of(roomFragment2);
                    Number id = room.getId();
                    Intrinsics.checkNotNullExpressionValue(id, "id(...)");
                    navController.navigate(new PenListArgs(id.longValue()));
                    return;
                }
                return;
            default:
                Intent intent = new Intent(this.fragment.getContext(), (Class<?>) BalanceRemovePigsActivity.class);
                Number roomId = this.room.getId();
                Intrinsics.checkNotNullExpressionValue(roomId, "id(...)");
                // The room id and the clear action type are passed to the started activity as
                // intent extras.
                intent.putExtra("nl.leeo.extra.ROOM_ID", roomId.longValue());
                intent.putExtra("nl.leeo.extra.ACTION_TYPE", "clear");
                this.fragment.startActivity(intent);
                return;
        }
    }
}
