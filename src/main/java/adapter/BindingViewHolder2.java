package adapter;

import databinding.ItemBinding;

public final class BindingViewHolder2 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final ItemBinding binding;

    /**
     * Keeps the binding so it can be updated after the holder is created.
     */
    public BindingViewHolder2(ItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
