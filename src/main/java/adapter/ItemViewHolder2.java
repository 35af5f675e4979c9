/*
 * Recycler holder rooted at an unsuccessful-tag binding's root view, keeping the binding so
 * callers can update its views.
 */
package adapter;

import app.ui.binding.UnsuccessfulTagBinding;

public final class ItemViewHolder2 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final UnsuccessfulTagBinding binding;

    public ItemViewHolder2(UnsuccessfulTagBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
