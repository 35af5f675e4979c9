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
        super(binding.getRoot());
        binding10 = binding;
    }

    /**
     * Both constructors use the base constructor taking a View, so the base binding stays null.
     */
    public CursorBindingViewHolder(ViewDataBinding binding, View root) {
        super(root);
        binding10 = binding;
    }

    /**
     * Only binding10 is refreshed here, because the base binding is null for these holders.
     */
    @Override
    public final void bind(Cursor cursor, long id, int position) {
        super.bind(cursor, id, position);
        if (binding10 != null) {
            binding10.executePendingBindings();
        }
    }
}
