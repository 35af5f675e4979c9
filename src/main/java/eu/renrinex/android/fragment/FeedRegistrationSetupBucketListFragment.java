/*
 * Shows the FeedingBucket entries of FeederViewModel.feedPlanQueue in a RecyclerView and offers
 * two click targets handled by FeedBucketClickListener. The adapter is created in onCreate and
 * outlives each view. onCreateView attaches the adapter and gives it the view lifecycle owner,
 * onResume submits the current queue, and onDestroyView detaches it and drops the binding. Because
 * submitList runs on every resume, the list shows the queue as it stands each time the screen
 * becomes visible again.
 */
package eu.renrinex.android.fragment;

import app.ui.binding.PigListItemBinding;

import kotlin.Lazy;

import app.ui2.SyncAwareFragment;
import app.ui2.FeedBucketClickListener;
import app.ui2.FragmentViewModelSupplier;


import androidx.fragment.app.FragmentViewModelLazyKt;


import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import eu.renrinex.android.R;

import adapter.FeedingBagListAdapter;

import app.pigs.FeederViewModel;
import app.pigs.LabelViewModel;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public final class FeedRegistrationSetupBucketListFragment extends SyncAwareFragment {
    /**
     * Created once per fragment instance in onCreate, so it survives view re-creation; it must not
     * be read before onCreate.
     */
    public FeedingBagListAdapter adapter;
    /**
     * Null between onDestroyView and the next onCreateView.
     */
    public PigListItemBinding binding;
    public final Lazy toolbarViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LabelViewModel.class), new FragmentViewModelSupplier(this, 0), new FragmentViewModelSupplier(this, 1), new FragmentViewModelSupplier(this, 2));
    public final Lazy bucketViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FeederViewModel.class), new FragmentViewModelSupplier(this, 3), new FragmentViewModelSupplier(this, 4), new FragmentViewModelSupplier(this, 5));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing the FeederViewModel here forces that lazy model to be created during onCreate.
        this.adapter = new FeedingBagListAdapter((FeederViewModel) this.bucketViewModel.getValue(), 1);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        PigListItemBinding pigListItemBinding = (PigListItemBinding) DataBindingUtil.inflate(inflater, R.layout.feed_bucket_list, container, false);
        this.binding = pigListItemBinding;
        if (pigListItemBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        pigListItemBinding.setLifecycleOwner(getViewLifecycleOwner());
        FeedingBagListAdapter feedingBagListAdapter = this.adapter;
        if (feedingBagListAdapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // Each new view has its own lifecycle owner, so the adapter is pointed at it again on
        // every onCreateView.
        feedingBagListAdapter.fragmentRef = getViewLifecycleOwner();
        PigListItemBinding pigListItemBinding2 = this.binding;
        if (pigListItemBinding2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        pigListItemBinding2.recyclerView.setLayoutManager(manager);
        PigListItemBinding pigListItemBinding3 = this.binding;
        if (pigListItemBinding3 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // With nested scrolling off, the RecyclerView does not dispatch nested scroll events to a
        // scrolling parent.
        pigListItemBinding3.recyclerView.setNestedScrollingEnabled(false);
        PigListItemBinding pigListItemBinding4 = this.binding;
        if (pigListItemBinding4 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        FeedingBagListAdapter feedingBagListAdapter2 = this.adapter;
        if (feedingBagListAdapter2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        pigListItemBinding4.recyclerView.setAdapter(feedingBagListAdapter2);
        PigListItemBinding pigListItemBinding5 = this.binding;
        if (pigListItemBinding5 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The card and the button get separate listeners, told apart by the second constructor
        // argument.
        pigListItemBinding5.cardView.setOnClickListener(new FeedBucketClickListener(this, 0));
        PigListItemBinding pigListItemBinding6 = this.binding;
        if (pigListItemBinding6 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        pigListItemBinding6.button.setOnClickListener(new FeedBucketClickListener(this, 1));
        ViewDataBinding viewDataBinding = this.binding;
        if (viewDataBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View root = viewDataBinding.getRoot();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void onResume() {
        FeedingBagListAdapter feedingBagListAdapter = this.adapter;
        if (feedingBagListAdapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // Submits the queue list itself before super.onResume, so the adapter reflects the queue's
        // contents at each resume.
        feedingBagListAdapter.submitList(((FeederViewModel) this.bucketViewModel.getValue()).feedPlanQueue);
        super.onResume();
        Lazy toolbar = this.toolbarViewModel;
        ((LabelViewModel) toolbar.getValue()).setFirstLabel(getText(R.string.feed_bucket));
        ((LabelViewModel) toolbar.getValue()).setSecondLabel(getText(R.string.feed_bucket_explanation));
    }

    @Override
    public final void onDestroyView() {
        PigListItemBinding pigListItemBinding = this.binding;
        if (pigListItemBinding != null) {
            // The adapter lives longer than the view, so it is detached first; otherwise the
            // adapter and the destroyed RecyclerView would keep referencing each other.
            pigListItemBinding.recyclerView.setAdapter(null);
        }
        // Clearing the field makes any later access fail fast instead of touching a destroyed
        // view.
        this.binding = null;
        super.onDestroyView();
    }
}
