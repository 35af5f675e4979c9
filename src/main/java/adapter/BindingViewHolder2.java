package adapter;

import databinding.ItemBinding;

public final class BindingViewHolder2 extends o1.i0_2 {
    public final ItemBinding binding;

    /**
     * Keeps the binding so it can be updated after the holder is created.
     */
    public BindingViewHolder2(ItemBinding binding) {
        super(binding.T);
        this.binding = binding;
    }
}
