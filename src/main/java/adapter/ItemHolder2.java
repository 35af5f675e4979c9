/*
 * Row holder that keeps the data binding whose root view it wraps, so binding code can reach the
 * row's views later.
 */
package adapter;

import androidx.databinding.ViewDataBinding;


public final class ItemHolder2 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final ViewDataBinding binding;

    public ItemHolder2(ViewDataBinding viewDataBinding) {
        super(viewDataBinding.getRoot());
        this.binding = viewDataBinding;
    }
}
