/*
 * Holds a mode-2 row of FeedingBagListAdapter: its DetailRowBinding3 and the owning adapter, whose
 * fragmentRef decides whether the row gets a click listener.
 */
package adapter;

import app.ui.binding.DetailRowBinding3;

public final class FeedingBagItemHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final DetailRowBinding3 binding;
    public final FeedingBagListAdapter owner;

    public FeedingBagItemHolder(FeedingBagListAdapter feedingBagListAdapter, DetailRowBinding3 detailRowBinding3) {
        super(detailRowBinding3.getRoot());
        this.owner = feedingBagListAdapter;
        this.binding = detailRowBinding3;
    }
}
