/*
 * RecyclerView holder keeping an EarTagBinding whose root view is the row.
 */
package adapter;

import app.ui.binding.EarTagBinding;

public final class TextItemViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final EarTagBinding binding;

    public TextItemViewHolder(EarTagBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
