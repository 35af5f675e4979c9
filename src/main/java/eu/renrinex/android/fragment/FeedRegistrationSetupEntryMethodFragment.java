/*
 * Shows three cards asking how feed should be added and sends each tap to
 * FeedEntryMethodClickListener with its own index; onResume sets the toolbar labels, and
 * getBucketViewModel exposes the lazily created FeederViewModel.
 */
package eu.renrinex.android.fragment;

import app.ui.binding.TripleCardBinding;

import kotlin.Lazy;

import app.ui2.SyncAwareFragment;
import app.ui2.FeedEntryMethodClickListener;
import app.ui2.ViewModelLookup;


import androidx.fragment.app.FragmentViewModelLazyKt;


import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.renrinex.android.R;

import app.pigs.FeederViewModel;
import app.pigs.LabelViewModel;
import androidx.databinding.DataBindingUtil;

public final class FeedRegistrationSetupEntryMethodFragment extends SyncAwareFragment {
    public final Lazy toolbarViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LabelViewModel.class), new ViewModelLookup(this, 0), new ViewModelLookup(this, 1), new ViewModelLookup(this, 2));
    public final Lazy bucketViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FeederViewModel.class), new ViewModelLookup(this, 3), new ViewModelLookup(this, 4), new ViewModelLookup(this, 5));

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The binding is kept in a local variable, so no reference outlives view creation and
        // nothing needs clearing when the view is destroyed.
        TripleCardBinding binding = (TripleCardBinding) DataBindingUtil.inflate(inflater, R.layout.triple_card, container, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // The indexes do not follow card order: the second card gets 0, the first card 1 and the
        // third card 2. Keep this mapping when changing the layout or the listener.
        FeedEntryMethodClickListener feedEntryMethodClickListener = new FeedEntryMethodClickListener(this, 0);
        binding.secondCard.setOnClickListener(feedEntryMethodClickListener);
        FeedEntryMethodClickListener feedEntryMethodClickListener2 = new FeedEntryMethodClickListener(this, 1);
        binding.firstCard.setOnClickListener(feedEntryMethodClickListener2);
        FeedEntryMethodClickListener feedEntryMethodClickListener3 = new FeedEntryMethodClickListener(this, 2);
        binding.thirdCard.setOnClickListener(feedEntryMethodClickListener3);
        View root = binding.getRoot();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Set on every resume so the toolbar shows this step's question again after returning.
        Lazy toolbar = this.toolbarViewModel;
        ((LabelViewModel) toolbar.getValue()).setFirstLabel(getText(R.string.how_would_you_like_to_add_feed));
        ((LabelViewModel) toolbar.getValue()).setSecondLabel(getText(R.string.add_feed_bags__explanation));
    }

    public final FeederViewModel getBucketViewModel() {
        return (FeederViewModel) this.bucketViewModel.getValue();
    }
}
