/*
 * Binds one work-list location row from a cursor, as a pen or a room depending on bindMode. A
 * fresh view model is set as the binding's view data and reloaded on each bind. The work item
 * parses the row's detail from the same cursor row, and an optional mapper supplies formatted
 * text.
 */
package adapter;

import app.livestock.WorkItem;
import app.model.Pen;
import app.model.Room;
import app.model.SyncedEntity;
import app.pigs.ParentViewModel;
import app.ui.binding.ItemDetailCardBinding;

import android.database.Cursor;

public final class PigRowBinder extends CursorBindingViewHolder {
    public final ParentViewModel weightTracker;
    public final WorkItem sourceHolder;
    public final io.sentry.util.CursorValueMapper pendingCursorCallback;
    public int bindMode;
    /**
     * One model object per holder, reused on every bind; its kind must match bindMode, which the
     * constructor ensures for modes 0 and 1.
     */
    public SyncedEntity rowBinder;

    public PigRowBinder(ItemDetailCardBinding binding, WorkItem sourceHolder, io.sentry.util.CursorValueMapper pendingCursorCallback, int bindMode) {
        // Delegates to the byte overload for the shared setup, then picks the model; the byte
        // argument only selects that overload.
        this((ItemDetailCardBinding) binding, sourceHolder, pendingCursorCallback, (byte) 0);
        this.bindMode = bindMode;
        switch (bindMode) {
            case 0:
            default:
                this.rowBinder = new Pen();
                return;
            case 1:
                this.rowBinder = new Room();
                // Room rows also get a title hint from a string resource.
                binding.titleText.setHint(2131887508);
                return;
        }
    }

    public PigRowBinder(ItemDetailCardBinding itemDetailCardBinding, WorkItem workItem, io.sentry.util.CursorValueMapper cursorCallback, byte b) {
        super(itemDetailCardBinding);
        this.weightTracker = new ParentViewModel();
        this.sourceHolder = workItem;
        this.pendingCursorCallback = cursorCallback;
        itemDetailCardBinding.setViewData(this.weightTracker);
    }

    public final void bindFields(Cursor cursor, long j, int i) {
        ItemDetailCardBinding itemDetailCardBinding = (ItemDetailCardBinding) this.binding10;
        this.weightTracker.loadFromCursor(cursor);
        itemDetailCardBinding.setDetail(this.sourceHolder.parseRow(cursor));
        io.sentry.util.CursorValueMapper cursorCallback = this.pendingCursorCallback;
        // Without a mapper the formatted text is never set, so the binding keeps whatever it
        // already held.
        if (cursorCallback != null) {
            itemDetailCardBinding.setFormattedText(cursorCallback.map(cursor));
        }
    }

    @Override
    public final void bindCursor(Cursor cursor, long j, int i) {
        // Mode 0 titles the row with the pen's context-based getTitle; any other mode reads a Room
        // and uses its name.
        switch (this.bindMode) {
            case 0:
                bindFields(cursor, j, i);
                Pen pen = (Pen) this.rowBinder;
                pen.loadFromCursor(cursor);
                ItemDetailCardBinding itemDetailCardBinding = (ItemDetailCardBinding) this.binding10;
                itemDetailCardBinding.setTitle(pen.getTitle(itemDetailCardBinding.getRoot().getContext()));
                return;
            default:
                bindFields(cursor, j, i);
                Room room = (Room) this.rowBinder;
                room.loadFromCursor(cursor);
                ((ItemDetailCardBinding) this.binding10).setTitle(room.getName());
                return;
        }
    }
}
