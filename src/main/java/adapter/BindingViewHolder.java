/*
 * RecyclerView holder that keeps a SummaryBinding and uses the binding's root view as its row
 * view.
 */
package adapter;

import app.ui.binding.SummaryBinding;

public final class BindingViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final SummaryBinding binding;

    public BindingViewHolder(SummaryBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
