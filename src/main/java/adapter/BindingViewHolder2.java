/*
 * Holds a room summary binding and uses the binding's root view as the row's item view.
 */
package adapter;

import app.ui.binding.RoomSummaryBinding;

public final class BindingViewHolder2 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final RoomSummaryBinding binding;

    public BindingViewHolder2(RoomSummaryBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
