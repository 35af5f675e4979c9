/*
 * Feeds RecyclerView rows from a database cursor, using its _ID column for stable item ids.
 * swapCursor keeps the change observer registered only on the current cursor and re-reads the id
 * column, while changeCursor also closes the cursor it replaces. Binding moves the cursor to the
 * requested row, wires click and context-menu listeners with the row id, hands drawing to a
 * CursorViewHolder and marks the view activated when the selection holds that id.
 */
package adapter;

import app.ui2.CallbackAdapter;

import observer.CursorChangeObserver;

import app.ui4.ClickActionListener;

import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.provider.BaseColumns;

/**
 * A RecyclerView adapter backed by a Cursor.
 */
public abstract class CursorRecyclerAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
    public final CursorChangeObserver observer;
    public int idColumn;
    public Cursor cursor;
    public CallbackAdapter contextMenuListener;
    public final Context context;
    public ValueListener clickListener;
    /**
     * While null, binding leaves each view's activated state untouched.
     */
    public androidx.recyclerview.selection.Selection selection;

    public androidx.lifecycle.LifecycleOwner owner;

    public CursorRecyclerAdapter(Context context, Cursor cursor) {
        this.context = context;

        if (context instanceof androidx.lifecycle.LifecycleOwner) {
            // Only a context that is a LifecycleOwner is kept; otherwise owner stays null.
            owner = (androidx.lifecycle.LifecycleOwner) context;
        }

        observer = new CursorChangeObserver(1, this);
        // Called before changeCursor and before any RecyclerView attaches, since the library
        // refuses this change once observers are registered.
        setHasStableIds(true);
        changeCursor(cursor);
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int position) {
        // Without leading rows, the adapter position and the cursor row are the same.
        bindViewHolder(viewHolder, position, position);
    }

    public void bindItem(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, Cursor cursor, long id, int position) {
        if (viewHolder instanceof CursorViewHolder) {
            ((CursorViewHolder) viewHolder).bind(cursor, id, position);
        } else {
            // The subclass overrode #onBindViewHolder, but didn't implement #bindItem
            throw new IllegalStateException("You must implement #onBindViewHolder if viewHolder is not an instance of CursorRecyclerViewAdapter.ViewHolder");
        }
    }

    public final void changeCursor(Cursor cursor) {
        Cursor old = swapCursor(cursor);
        if (old != null) old.close();
    }

    public Cursor swapCursor(Cursor newCursor) {
        // Returning null for the same cursor keeps changeCursor from closing the cursor still in
        // use.
        if (newCursor == cursor) return null;

        Cursor oldCursor = cursor;
        if (oldCursor != null) {
            oldCursor.unregisterDataSetObserver(observer);
        }
        cursor = newCursor;
        if (cursor != null) {
            // Throws when the cursor has no _ID column, before the observer is registered on it.
            idColumn = cursor.getColumnIndexOrThrow(BaseColumns._ID);
            cursor.registerDataSetObserver(observer);
        } else {
            idColumn = -1;
        }
        notifyDataSetChanged();

        return oldCursor;
    }

    @Override
    public int getItemCount() {
        if (isCursorValid()) {
            return cursor.getCount();
        } else {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        Long id = getItemIdAt(position);
        // -1 stands for no id while the cursor is missing or closed.
        return (id == null) ? -1L : id;
    }

    /**
     * Returns null when the cursor is not valid.
     */
    public Long getItemIdAt(int position) {
        if (isCursorValid()) {
            cursor.moveToPosition(position);
            return cursor.getLong(idColumn);
        } else {
            return null;
        }
    }

    /**
     * Create a new ID lookup instance for this adapter.
     */
    public CursorIdLookup createIdLookup() {
        return new CursorIdLookup(this, 1);
    }

    public final boolean isCursorValid() {
        return cursor != null && !cursor.isClosed();
    }

    /**
     * id is the adapter position used for listeners and the holder, position is the cursor row;
     * the tagged adapter passes them apart by the tag count.
     */
    public final void bindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int id, int position) {
        // A row outside the cursor raises CursorIndexOutOfBoundsException with that row and the
        // row count.
        if (!cursor.moveToPosition(position)) {
            throw new CursorIndexOutOfBoundsException(position, cursor.getCount());
        }

        final long itemId = cursor.getLong(idColumn);

        setClickListener(viewHolder, id, itemId);
        if (contextMenuListener != null) {
            viewHolder.itemView.setOnCreateContextMenuListener(new PenContextMenuListener(this, id, itemId));
        }

        bindItem(viewHolder, cursor, itemId, id);

        if (selection != null) {
            // Set on every bind, so a recycled view never keeps the activated state of the item it
            // showed before.
            viewHolder.itemView.setActivated(selection.contains(itemId));
        }
    }

    public final void setClickListener(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int position, Long itemId) {
        if (clickListener == null) {
            return;
        }

        viewHolder.itemView.setOnClickListener(
                new ClickActionListener(this, position, itemId, 1)
        );
    }
}
