/*
 * Abstract holder that hands its data binding unchanged to CursorViewHolder.
 */
package adapter;

import androidx.databinding.ViewDataBinding;

public abstract class BaseStatefulAdapter extends CursorViewHolder {
    public BaseStatefulAdapter(ViewDataBinding binding) {
        super(binding);
    }
}
