package adapter;

import app.ui.binding.EarTagBinding;

/**
 * Keeps the EarTagBinding so TextItemAdapter can set its values on each bind.
 */
public final class TextItemViewHolder extends o1.i0_2 {
    public final EarTagBinding binding;

    public TextItemViewHolder(EarTagBinding binding) {
        super(binding.T);
        this.binding = binding;
    }
}
