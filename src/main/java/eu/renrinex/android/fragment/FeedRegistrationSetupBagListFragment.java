/*
 * Shows the pending feed plans of FeederViewModel as a card list, with an action button and a card
 * that is hidden while the view model is refreshing. The adapter is built in onCreate from the
 * view model and wired into the binding's itemList in onCreateView. It is refilled on each resume
 * and detached from the list in onDestroyView, when the binding is dropped. Clicks on the card
 * root and on the action button go to FeedBagClickListener instances 0 and 1. The adapter is null
 * before onCreate and the binding is null outside the view's lifetime, and every read of them goes
 * through a check that throws with the field's name.
 */
package eu.renrinex.android.fragment;

import app.ui.binding.ImageCardBinding3;

import kotlin.Lazy;

import app.ui2.SyncAwareFragment;
import app.ui2.FeedBagClickListener;
import app.ui2.FeedRegistrationSetupBagListViewModelSource;


import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import adapter.FeedingBagListAdapter;

import app.pigs.FeederViewModel;
import app.pigs.LabelViewModel;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public final class FeedRegistrationSetupBagListFragment extends SyncAwareFragment {
    /**
     * Label model for the two titles set in onResume, resolved through sources 0 to 2.
     */
    public final Lazy titleViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LabelViewModel.class),
            new FeedRegistrationSetupBagListViewModelSource(this, 0),
            new FeedRegistrationSetupBagListViewModelSource(this, 1),
            new FeedRegistrationSetupBagListViewModelSource(this, 2));
    /**
     * FeederViewModel from sources 3 to 5. It also backs the adapter and decides whether the card
     * is shown.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FeederViewModel.class),
            new FeedRegistrationSetupBagListViewModelSource(this, 3),
            new FeedRegistrationSetupBagListViewModelSource(this, 4),
            new FeedRegistrationSetupBagListViewModelSource(this, 5));
    /**
     * Null until onCreate, which builds it around the view model.
     */
    public FeedingBagListAdapter adapter;
    /**
     * Set in onCreateView and set back to null in onDestroyView, so it is non-null only while a
     * view exists.
     */
    public ImageCardBinding3 binding;

    /**
     * The adapter is created here with the view model, so onCreateView and P0 depend on E0 having
     * run. Without it they end in Intrinsics.throwUninitializedPropertyAccessException("adapter") and a throw.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.adapter = new FeedingBagListAdapter((FeederViewModel) this.viewModel.getValue(), 0);
    }

    /**
     * Each step reads this.binding or this.adapter again and stops with Intrinsics.j naming the field
     * that is null.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Not attached to the container; the fragment manager adds the returned root.
        ImageCardBinding3 inflated = (ImageCardBinding3) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_feed_registration_setup_bag_list, viewGroup, false);
        this.binding = inflated;
        if (inflated != null) {
            inflated.setLifecycleOwner(getViewLifecycleOwner());
            FeedingBagListAdapter feedingBagListAdapter = this.adapter;
            if (feedingBagListAdapter != null) {
                // Each new view has its own lifecycle owner, so this is reset on every
                // onCreateView.
                feedingBagListAdapter.fragmentRef = getViewLifecycleOwner();
                ImageCardBinding3 imageCardBinding3 = this.binding;
                if (imageCardBinding3 != null) {
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                    imageCardBinding3.itemList.setLayoutManager(linearLayoutManager);
                    ImageCardBinding3 imageCardBinding32 = this.binding;
                    if (imageCardBinding32 != null) {
                        imageCardBinding32.itemList.setNestedScrollingEnabled(false);
                        ImageCardBinding3 imageCardBinding33 = this.binding;
                        if (imageCardBinding33 != null) {
                            FeedingBagListAdapter feedingBagListAdapter2 = this.adapter;
                            if (feedingBagListAdapter2 != null) {
                                imageCardBinding33.itemList.setAdapter(feedingBagListAdapter2);
                                ImageCardBinding3 imageCardBinding34 = this.binding;
                                if (imageCardBinding34 != null) {
                                    FeedBagClickListener feedBagClickListener = new FeedBagClickListener(this, 0);
                                    // The card root and the action button each get a
                                    // FeedBagClickListener, told apart by index 0 and 1.
                                    imageCardBinding34.cardRoot.setOnClickListener(feedBagClickListener);
                                    ImageCardBinding3 imageCardBinding35 = this.binding;
                                    if (imageCardBinding35 != null) {
                                        // 8 is View.GONE and 0 is View.VISIBLE, so the card is
                                        // hidden while isRefreshing is true. The flag is read once
                                        // here, so a later change shows only when the view is
                                        // created again.
                                        imageCardBinding35.cardRoot.setVisibility(((FeederViewModel) this.viewModel.getValue()).isRefreshing ? 8 : 0);
                                        ImageCardBinding3 imageCardBinding36 = this.binding;
                                        if (imageCardBinding36 != null) {
                                            imageCardBinding36.actionButton.setOnClickListener(new FeedBagClickListener(this, 1));
                                            ImageCardBinding3 imageCardBinding37 = this.binding;
                                            if (imageCardBinding37 != null) {
                                                View view = imageCardBinding37.getRoot();
                                                Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
                                                return view;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("adapter");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Refreshes the list from pendingFeedPlans on each resume, before super.P0 and the titles. A
     * missing adapter ends in Intrinsics.throwUninitializedPropertyAccessException("adapter").
     */
    @Override
    public final void onResume() {
        FeedingBagListAdapter feedingBagListAdapter = this.adapter;
        if (feedingBagListAdapter != null) {
            feedingBagListAdapter.submitList(((FeederViewModel) this.viewModel.getValue()).pendingFeedPlans);
            super.onResume();
            ((LabelViewModel) this.titleViewModel.getValue()).setFirstLabel(getText(R.string.feed_registration_setup_bag_list));
            ((LabelViewModel) this.titleViewModel.getValue()).setSecondLabel(getText(R.string.feed_registration_setup_bag_list_2));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    @Override
    public final void onDestroyView() {
        ImageCardBinding3 imageCardBinding3 = this.binding;
        if (imageCardBinding3 != null) {
            // The adapter is made in onCreate and outlives the view, so it is detached from the
            // old RecyclerView before the binding is dropped.
            imageCardBinding3.itemList.setAdapter(null);
        }
        this.binding = null;
        super.onDestroyView();
    }
}
