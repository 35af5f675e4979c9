/*
 * RecyclerView holder for a two-text binding that also exposes the BoundItem last assigned to it,
 * so selection code can map a view back to its position and id.
 */
package adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.selection.BoundHolder;
import app.selection.BoundItem;
import app.ui.binding.TwoTextBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder implements BoundHolder {
    public final TwoTextBinding binding;
    /**
     * Assigned by the adapter on each bind; null until the first bind.
     */
    public BoundItem boundItem;

    public ItemViewHolder(TwoTextBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public BoundItem getBoundItem() {
        return boundItem;
    }

}
