/*
 * RecyclerView holder keeping a QuantityRowBinding whose root view is the row.
 */
package adapter;

import app.ui.binding.QuantityRowBinding;

public final class InfoItemViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final QuantityRowBinding binding;

    public InfoItemViewHolder(QuantityRowBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
