/*
 * ListAdapter whose rows are bound from the submitted list, according to a viewType fixed in the
 * constructor. In modes 0 and 1 the FeederViewModel's own list is given to submitList.
 * RemoveClickListener later removes entries from that same list and notifies this adapter
 * directly, without submitting a new list. Mode 2 listens to its FormViewModel only while attached
 * to a RecyclerView: it registers in onAttachedToRecyclerView and unregisters in
 * onDetachedFromRecyclerView. The feeder constructor leaves host and fragmentRef null, so rows in
 * modes 0 and 1 stay unclickable and have a null lifecycle owner unless those public fields are
 * assigned later.
 */
package adapter;

import app.ui.binding.ActionButtonBinding2;
import app.ui.binding.ActionRowBinding2;
import app.ui.binding.DetailRowBinding3;
import app.ui2.ActionClickListener4;
import app.ui4.ClickActionListener;
import app.ui4.FormViewModel;
import app.pigs.EntryListModel;
import app.pigs.FeedingBag;
import app.pigs.FeedingBucket;
import app.pigs.FeederViewModel;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import eu.renrinex.android.ReviewBarnNamesFragment;
import eu.renrinex.android.fragment.FeedRegistrationSelectBucketFragment;
import eu.renrinex.android.fragment.FeedRegistrationSelectFeedingBagFragment;

import java.lang.ref.WeakReference;
import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

/**
 * Adapter in three modes: 0 lists FeedingBag entries of pendingFeedPlans, 1 FeedingBucket entries
 * of feedPlanQueue, 2 EntryListModel rows backed by a FormViewModel. The untyped fields change
 * role with the mode: listener is the FeederViewModel in 0 and 1 and a RowsRefreshCallback in 2.
 */
public final class FeedingBagListAdapter extends androidx.recyclerview.widget.ListAdapter {
    /**
     * Any value other than 0 and 1 takes the mode-2 paths in binding and in view creation.
     */
    public final int viewType;
    /**
     * In modes 0 and 1 a null value hides the remove button and skips the remove listener.
     */
    public final Object listener;
    /**
     * In mode 2 this is the FormViewModel. Modes 0 and 1 cast it to the select-feeding-bag or
     * select-bucket fragment, and a null value leaves rows unclickable.
     */
    public Object host;
    /**
     * In mode 2 this is a WeakReference to the fragment and is only tested against null. Modes 0
     * and 1 cast it to the LifecycleOwner of the inflated bindings.
     */
    public Object fragmentRef;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The callback is registered only while attached, so after detachment the view model no
        // longer holds it or the adapter it refers to.
        switch (this.viewType) {
            case 2:
                ((FormViewModel) this.host).addOnPropertyChangedCallback((RowsRefreshCallback) this.listener);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder recyclerHolder, int i) {
        switch (this.viewType) {
            case 0:
                bindFeedingBagRow(recyclerHolder, i);
                return;
            case 1:
                bindBucketRow(recyclerHolder, i);
                return;
            default:
                FeedingBagItemHolder feedingBagItemHolder = (FeedingBagItemHolder) recyclerHolder;
                EntryListModel entryListModel = (EntryListModel) this.getItem(i);
                DetailRowBinding3 detailRowBinding3 = feedingBagItemHolder.binding;
                // The EntryListModel becomes the row's view model.
                detailRowBinding3.setViewModel(entryListModel);
                FeedingBagListAdapter feedingBagListAdapter = feedingBagItemHolder.owner;
                // The field holds the WeakReference itself, so this check passes for any adapter
                // built by the mode-2 constructor.
                if (feedingBagListAdapter.fragmentRef != null) {
                    // Each bind replaces the previous listener, so a recycled row always acts on
                    // the entry it currently shows.
                    feedingBagItemHolder.binding.getRoot().setOnClickListener(new ActionClickListener4(feedingBagItemHolder, 13, entryListModel));
                    return;
                }
                return;
        }
    }

    /**
     * Binds a FeedingBag row: the feed becomes the view model and the weight becomes the badge
     * count.
     */
    private final void bindFeedingBagRow(androidx.recyclerview.widget.RecyclerView.ViewHolder recyclerHolder, int i) {
        FeedingBagRowHolder feedingBagRowHolder = (FeedingBagRowHolder) recyclerHolder;
        FeedingBag feedingBag = (FeedingBag) this.getItem(i);
        FeedRegistrationSelectFeedingBagFragment feedRegistrationSelectFeedingBagFragment = (FeedRegistrationSelectFeedingBagFragment) this.host;
        ActionRowBinding2 actionRowBinding2 = feedingBagRowHolder.binding;
        actionRowBinding2.setViewModel(feedingBag.feed);
        actionRowBinding2.setBadgeCount(feedingBag.weight);
        FeederViewModel feederViewModel = (FeederViewModel) this.listener;
        if (feederViewModel != null) {
            // Selected only while more than one plan is pending. Example: with two plans it is
            // true, and after one is removed it becomes false.
            actionRowBinding2.setSelected(feederViewModel.pendingFeedPlans.size() > 1);
            // The listener keeps the item itself, not just i, so removal can find the item's
            // current index even after other rows have moved.
            actionRowBinding2.actionButton.setOnClickListener(new RemoveClickListener(feederViewModel, feedingBag, this, i, 0));
        }
        if (feedRegistrationSelectFeedingBagFragment == null) {
            // The listener is cleared explicitly so that a recycled view drops any listener set
            // while host was non-null.
            actionRowBinding2.getRoot().setOnClickListener(null);
        } else {
            actionRowBinding2.getRoot().setOnClickListener(new ClickActionListener(feedRegistrationSelectFeedingBagFragment, i, feedingBag, 2));
        }
        // Clickable and focusable follow the same condition, so rows without a fragment take no
        // touch or focus.
        actionRowBinding2.getRoot().setClickable(feedRegistrationSelectFeedingBagFragment != null);
        actionRowBinding2.getRoot().setFocusable(feedRegistrationSelectFeedingBagFragment != null);
    }

    /**
     * Bucket counterpart of bindFeedingBagRow: the name becomes the label and the weight becomes
     * the count.
     */
    private final void bindBucketRow(androidx.recyclerview.widget.RecyclerView.ViewHolder recyclerHolder, int i) {
        BucketRowHolder bucketRowHolder = (BucketRowHolder) recyclerHolder;
        FeedingBucket feedingBucket = (FeedingBucket) getItem(i);
        FeedRegistrationSelectBucketFragment selectBucketFragment = (FeedRegistrationSelectBucketFragment) host;
        ActionButtonBinding2 actionButtonBinding2 = bucketRowHolder.binding;
        actionButtonBinding2.setLabel(feedingBucket.name);
        actionButtonBinding2.setCount(feedingBucket.weight);
        FeederViewModel feederViewModel = (FeederViewModel) this.listener;
        if (feederViewModel != null) {
            // Enabled only while feedPlanQueue holds more than one bucket.
            actionButtonBinding2.setEnabled(feederViewModel.feedPlanQueue.size() > 1);
            actionButtonBinding2.actionButton.setOnClickListener(new RemoveClickListener(feederViewModel, feedingBucket, this, i, 1));
        }
        if (selectBucketFragment == null) {
            actionButtonBinding2.getRoot().setOnClickListener(null);
        } else {
            actionButtonBinding2.getRoot().setOnClickListener(new ClickActionListener(selectBucketFragment, i, feedingBucket, 3));
        }
        actionButtonBinding2.getRoot().setClickable(selectBucketFragment != null);
        actionButtonBinding2.getRoot().setFocusable(selectBucketFragment != null);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Mirrors onAttachedToRecyclerView so that the FormViewModel drops the callback when the
        // list goes away.
        switch (this.viewType) {
            case 2:
                ((FormViewModel) this.host).removeOnPropertyChangedCallback((RowsRefreshCallback) this.listener);
                break;
            default:
                break;
        }
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.viewType) {
            case 0:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
                ActionRowBinding2 actionRowBinding2 = (ActionRowBinding2) DataBindingUtil.inflate(from, R.layout.list_item_feeding_bag, viewGroup, false);
                // fragmentRef is cast to LifecycleOwner. The feeder constructor never sets it, so
                // it stays null unless it is assigned afterwards.
                actionRowBinding2.setLifecycleOwner((androidx.lifecycle.LifecycleOwner) this.fragmentRef);
                if (((FeederViewModel) this.listener) == null) {
                    // 8 is View.GONE. Without a FeederViewModel the remove button is hidden, which
                    // matches the remove listener being skipped in binding.
                    actionRowBinding2.actionButton.setVisibility(8);
                }
                return new FeedingBagRowHolder(actionRowBinding2);
            case 1:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                LayoutInflater from1 = LayoutInflater.from(viewGroup.getContext());
                int i3 = ActionButtonBinding2.DEFAULT_ID;
                ActionButtonBinding2 actionButtonBinding2 = (ActionButtonBinding2) DataBindingUtil.inflate(from1, R.layout.list_item_feeding_bucket, viewGroup, false);
                actionButtonBinding2.setLifecycleOwner((androidx.lifecycle.LifecycleOwner) this.fragmentRef);
                if (((FeederViewModel) this.listener) == null) {
                    actionButtonBinding2.actionButton.setVisibility(8);
                }
                return new BucketRowHolder(actionButtonBinding2);
            // In mode 2 each row gets the FormViewModel as callback data. The holder keeps this
            // adapter so that binding can read fragmentRef.
            default:
                LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                DetailRowBinding3 binding = (DetailRowBinding3) DataBindingUtil.inflate(inflater, R.layout.barn_wizard_list_item, viewGroup, false);
                FormViewModel formViewModel = (FormViewModel) this.host;
                binding.setCallbackData(formViewModel);
                return new FeedingBagItemHolder(this, binding);
        }
    }

    /**
     * Modes 0 and 1 choose a DiffCallback variant and submit the view model's list immediately.
     * With a null view model nothing is submitted, so the list stays empty.
     */
    public FeedingBagListAdapter(FeederViewModel feederViewModel, int viewType) {
        // Variant 8 is used for viewType 1 and variant 7 for every other value.
        super(viewType == 1 ? new DiffCallback(8) : new DiffCallback(7));
        this.viewType = viewType;
        switch (viewType) {
            case 1:
                this.listener = feederViewModel;
                if (feederViewModel != null) {
                    // The live feedPlanQueue list is submitted, and RemoveClickListener edits this
                    // same list and notifies the adapter itself.
                    submitList(feederViewModel.feedPlanQueue);
                    return;
                }
                return;
            default:
                this.listener = feederViewModel;
                if (feederViewModel != null) {
                    submitList(feederViewModel.pendingFeedPlans);
                    return;
                }
                return;
        }
    }

    /**
     * Mode 2: the fragment is held only through a WeakReference, and listener is a
     * RowsRefreshCallback given this adapter.
     */
    public FeedingBagListAdapter(FormViewModel formViewModel, ReviewBarnNamesFragment reviewBarnNamesFragment) {
        super(new DiffCallback(13));
        this.viewType = 2;
        // The callback is given this adapter so that FormViewModel changes can refresh rows. It is
        // only registered in onAttachedToRecyclerView.
        this.listener = new RowsRefreshCallback(this);
        this.host = formViewModel;
        this.fragmentRef = new WeakReference(reviewBarnNamesFragment);
    }

    /** Redraws the row at position after its item changed in place. */
    public final void refreshItem(int position) {
        notifyItemChanged(position);
    }
}
