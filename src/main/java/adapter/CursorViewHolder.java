/*
 * Base row holder for cursor adapters: bind records the row's position and id as the bound item,
 * lets the subclass fill its views from the cursor, then flushes any data binding.
 */
package adapter;

import android.database.Cursor;
import android.view.View;

import app.selection.BoundHolder;
import app.selection.BoundItem;
import androidx.databinding.ViewDataBinding;

// A ViewHolder to bind to a CursorRecyclerAdapter
public abstract class CursorViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder implements BoundHolder {
    public BoundItem boundItem;
    public final ViewDataBinding binding;

    public CursorViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public CursorViewHolder(View root) {
        super(root);
        this.binding = null;
    }

    public void bind(Cursor cursor, long id, int position) {
        boundItem = new BoundItem(position, id);
        bindCursor(cursor, id, position);
        if (binding != null) {
            // Applies binding changes now instead of on the next frame, so the row is measured
            // with its new values.
            binding.executePendingBindings();
        }
    }

    public abstract void bindCursor(Cursor cursor, long id, int position);

    @Override
    public BoundItem getBoundItem() {
        return boundItem;
    }
}
