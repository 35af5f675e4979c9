package adapter;

import app.ui.binding.QuantityRowBinding;

/**
 * Keeps the QuantityRowBinding so MultiTypeAdapter can set its item on each bind.
 */
public final class InfoItemViewHolder extends o1.i0_2 {
    public final QuantityRowBinding binding;

    public InfoItemViewHolder(QuantityRowBinding binding) {
        super(binding.T);
        this.binding = binding;
    }
}
