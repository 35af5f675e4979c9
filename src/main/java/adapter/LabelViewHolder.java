/*
 * RecyclerView holder that keeps the binding whose root view it wraps, so binders can reach its
 * views directly.
 */
package adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.PenItemBase;

public final class LabelViewHolder extends RecyclerView.ViewHolder {
    public final PenItemBase binding;

    public LabelViewHolder(PenItemBase binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

}
