package adapter;

import android.database.Cursor;
import android.view.View;

/**
 * A ViewHolder for a CursorRecyclerAdapter which uses data bindings
 */
public abstract class CursorBindingViewHolder extends CursorViewHolder {
    public final N0.z_2 binding10;

    public CursorBindingViewHolder(N0.z_2 binding) {
        super(binding.T);
        binding10 = binding;
    }

    /**
     * Both constructors use the base constructor taking a View, so the base binding stays null.
     */
    public CursorBindingViewHolder(N0.z_2 binding, View root) {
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
            binding10.G();
        }
    }
}
