package adapter;

import app.ui.binding.SummaryBinding;

/**
 * Keeps the SummaryBinding so the adapter can set its values on each bind.
 */
public final class BindingViewHolder extends o1.i0_2 {
    public final SummaryBinding binding;

    public BindingViewHolder(SummaryBinding binding) {
        super(binding.T);
        this.binding = binding;
    }
}
