package adapter;

import android.database.Cursor;
import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * A ViewHolder for a CursorRecyclerAdapter which uses data bindings
 */
public abstract class CursorBindingViewHolder extends CursorViewHolder {
    public final ViewDataBinding binding10;

    public CursorBindingViewHolder(ViewDataBinding binding) {
        super(binding);
        binding10 = binding;
    }

    /**
     * This constructor uses the base constructor taking a View, so the base binding stays null.
     */
    public CursorBindingViewHolder(ViewDataBinding binding, View root) {
        super(root);
        binding10 = binding;
    }

    /**
     * binding10 is refreshed here too; the base refreshes its binding only when it has one.
     */
    @Override
    public final void bind(Cursor cursor, long id, int position) {
        super.bind(cursor, id, position);
        if (binding10 != null) {
            binding10.executePendingBindings();
        }
    }
}
