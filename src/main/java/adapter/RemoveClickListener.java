/*
 * Click handler for a row's remove button. It deletes its item from the FeederViewModel's
 * pendingFeedPlans (mode 0) or feedPlanQueue (mode 1) and notifies the owning
 * FeedingBagListAdapter. The item's index is looked up when the click happens, so a second click
 * on an item already removed finds -1 and does nothing. When exactly one entry remains, row 0 is
 * redrawn so its binding sees the size drop to 1.
 */
package adapter;

import app.pigs.FeedingBag;
import app.pigs.FeedingBucket;
import app.pigs.FeederViewModel;

import android.view.View;

public final class RemoveClickListener implements View.OnClickListener {
    public final androidx.recyclerview.widget.ListAdapter adapter;
    public final Object item;
    public final int mode;
    /**
     * Position captured when the row was bound. Removal notifies the item's current index instead,
     * as an earlier removal may have shifted it.
     */
    public final int position;
    public final FeederViewModel viewModel;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                FeederViewModel feederViewModel = this.viewModel;
                int index = feederViewModel.pendingFeedPlans.indexOf(this.item);
                if (index < 0) {
                    return;
                }
                // remove(Object) drops the first equal element, the same one indexOf found, so the
                // notified index matches the removed entry.
                feederViewModel.pendingFeedPlans.remove((FeedingBag) this.item);
                // The adapter must be a FeedingBagListAdapter, or this cast fails.
                FeedingBagListAdapter feedingBagListAdapter = (FeedingBagListAdapter) this.adapter;
                feedingBagListAdapter.notifyItemRangeRemoved(index, 1);
                // Example: going from two bags to one rebinds row 0, so its setSelected(size > 1)
                // becomes false.
                if (feederViewModel.pendingFeedPlans.size() == 1) {
                    feedingBagListAdapter.notifyItemChanged(0);
                    return;
                }
                return;
            default:
                FeederViewModel feederViewModel2 = this.viewModel;
                int index2 = feederViewModel2.feedPlanQueue.indexOf(this.item);
                if (index2 < 0) {
                    return;
                }
                feederViewModel2.feedPlanQueue.remove((FeedingBucket) this.item);
                FeedingBagListAdapter feedingBagListAdapter2 = (FeedingBagListAdapter) this.adapter;
                feedingBagListAdapter2.notifyItemRangeRemoved(index2, 1);
                // With one bucket left, row 0 is rebound so its setEnabled(size > 1) becomes
                // false.
                if (feederViewModel2.feedPlanQueue.size() == 1) {
                    feedingBagListAdapter2.notifyItemChanged(0);
                    return;
                }
                return;
        }
    }

    public RemoveClickListener(FeederViewModel feederViewModel, Object obj, androidx.recyclerview.widget.ListAdapter listAdapter, int i, int mode) {
        this.mode = mode;
        this.viewModel = feederViewModel;
        this.item = obj;
        this.adapter = listAdapter;
        this.position = i;
    }
}
