package adapter;

import android.database.Cursor;
import android.view.View;

import items.BoundHolder;
import items.BoundItem;

// A ViewHolder to bind to a CursorRecyclerAdapter
public abstract class CursorViewHolder extends o1.i0_2 implements BoundHolder {
    public BoundItem boundItem;
    public final N0.z_2 binding;

    public CursorViewHolder(N0.z_2 binding) {
        super(binding.T);
        this.binding = binding;
    }

    public CursorViewHolder(View root) {
        super(root);
        this.binding = null;
    }

    /**
     * The bound item is recorded before bindCursor, so getBoundItem already reports this row.
     */
    public void bind(Cursor cursor, long id, int position) {
        boundItem = new BoundItem(position, id);
        bindCursor(cursor, id, position);
        // Holders built from a View alone have no binding and skip this step.
        if (binding != null) {
            binding.G();
        }
    }

    public abstract void bindCursor(Cursor cursor, long id, int position);

    @Override
    public BoundItem getBoundItem() {
        return boundItem;
    }
}
