package adapter;

import app.ui.binding.ActionButtonBinding2;

/**
 * Holder for mode 1 rows of FeedingBagListAdapter, one FeedingBucket each.
 */
public final class BucketRowHolder extends o1.i0_2 {
    public final ActionButtonBinding2 binding;

    public BucketRowHolder(final ActionButtonBinding2 actionButtonBinding2) {
        super(actionButtonBinding2.T);
        this.binding = actionButtonBinding2;
    }
}
