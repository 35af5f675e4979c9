package observer;

import android.database.DataSetObserver;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Watches the cursor of a list adapter and refreshes the list when the cursor's data changes or
 * the cursor becomes invalid. Kind 1: the owner is a RecyclerView adapter over the cursor.
 */
public final class CursorChangeObserver extends DataSetObserver {
    public final int kind;
    public final Object owner;

    public CursorChangeObserver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged() {
        ((RecyclerView.Adapter) this.owner).notifyDataSetChanged();
    }

    @Override
    public final void onInvalidated() {
        // An invalid cursor counts as no rows, so the list is emptied.
        ((RecyclerView.Adapter) this.owner).notifyDataSetChanged();
    }
}
