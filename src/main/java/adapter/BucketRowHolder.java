/*
 * Keeps the bucket row's binding, whose root is the item view; FeedingBagListAdapter mode 1 binds
 * FeedingBucket entries through it.
 */
package adapter;

import app.ui.binding.ActionButtonBinding2;

public final class BucketRowHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final ActionButtonBinding2 binding;

    public BucketRowHolder(final ActionButtonBinding2 actionButtonBinding2) {
        super(actionButtonBinding2.getRoot());
        this.binding = actionButtonBinding2;
    }
}
