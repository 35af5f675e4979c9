/*
 * Keeps the feeding-bag row binding for FeedingBagListAdapter mode 0; its root is the item view.
 */
package adapter;

import app.ui.binding.ActionRowBinding2;

public final class FeedingBagRowHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final ActionRowBinding2 binding;

    public FeedingBagRowHolder(final ActionRowBinding2 actionRowBinding2) {
        super(actionRowBinding2.getRoot());
        this.binding = actionRowBinding2;
    }
}
