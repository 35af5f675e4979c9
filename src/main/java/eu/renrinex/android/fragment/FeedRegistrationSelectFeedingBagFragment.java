/*
 * Lets the user pick one feeding bag from FeederViewModel.pendingFeedPlans. The pick is written to
 * feedQuantity and its feed to selectedPen, and then the screen goes back. onCreate pops the
 * screen at once unless more than one plan is pending. The adapter is built in the constructor
 * with this fragment as host, gets the view lifecycle owner in onCreateView and the list again in
 * onResume, and the pick arrives through ValueListener.onValueChanged.
 */
package eu.renrinex.android.fragment;

import app.ui.binding.RecyclerContainerBinding;

import kotlin.Lazy;

import app.ui2.SyncAwareFragment;
import app.ui2.FragmentViewModelProvider;


import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.fragment.FragmentKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import androidx.lifecycle.LifecycleOwner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.FeedingBagListAdapter;
import adapter.ValueListener;

import app.pigs.FeedingBag;
import app.pigs.FeederViewModel;
import app.pigs.LabelViewModel;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public final class FeedRegistrationSelectFeedingBagFragment extends SyncAwareFragment implements ValueListener {
    /**
     * Built once per fragment instance, before onCreate, so the list can be submitted before the
     * view exists.
     */
    public final FeedingBagListAdapter adapter;
    public final Lazy titleViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LabelViewModel.class),
            new FragmentViewModelProvider(this, 0), new FragmentViewModelProvider(this, 1),
            new FragmentViewModelProvider(this, 2));
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FeederViewModel.class),
            new FragmentViewModelProvider(this, 3), new FragmentViewModelProvider(this, 4),
            new FragmentViewModelProvider(this, 5));

    public FeedRegistrationSelectFeedingBagFragment() {
        FeedingBagListAdapter feedingBagListAdapter = new FeedingBagListAdapter(null, 0);
        feedingBagListAdapter.host = this;
        this.adapter = feedingBagListAdapter;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // One pending plan or none leaves no choice. A list of 1 pops this screen, while a list of
        // 3 shows all three.
        if (((FeederViewModel) this.viewModel.getValue()).pendingFeedPlans.size() > 1) {
            FeederViewModel feederViewModel = (FeederViewModel) this.viewModel.getValue();
            this.adapter.submitList(feederViewModel.pendingFeedPlans);
            return;
        }
        FragmentKt.findNavController(this).popBackStack();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Not attached to the container here; the fragment manager adds the returned view.
        RecyclerContainerBinding binding = (RecyclerContainerBinding) DataBindingUtil.inflate(layoutInflater, R.layout.recycler_list, viewGroup, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        FeedingBagListAdapter feedingBagListAdapter = this.adapter;
        // Set again with each view, whose lifecycle owner changes every time the view is rebuilt.
        feedingBagListAdapter.fragmentRef = lifecycleOwner;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        RecyclerView recyclerView = binding.listView;
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(feedingBagListAdapter);
        FrameLayout frameLayout = binding.emptyContainer;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "root");
        return frameLayout;
    }

    @Override
    public final void onResume() {
        // Resubmitted on each resume, so the list matches pendingFeedPlans after returning from
        // other screens.
        this.adapter.submitList(((FeederViewModel) this.viewModel.getValue()).pendingFeedPlans);
        super.onResume();
        ((LabelViewModel) this.titleViewModel.getValue()).setFirstLabel(getText(R.string.feed_registration_filterable_pen_list_value));
        ((LabelViewModel) this.titleViewModel.getValue()).setSecondLabel(getText(R.string.feed_registration_select_feeding_bag));
    }

    @Override
    public final void onValueChanged(int i, Object obj) {
        // A null bag sets both feedQuantity and selectedPen to null, so the two fields stay in
        // step.
        FeedingBag feedingBag = (FeedingBag) obj;
        ((FeederViewModel) this.viewModel.getValue()).feedQuantity.setValue(feedingBag);
        ((FeederViewModel) this.viewModel.getValue()).selectedPen.setValue(feedingBag != null ? feedingBag.feed : null);
        FragmentKt.findNavController(this).popBackStack();
    }
}
