package eu.renrinex.android.fragment;

import app.ui.binding.RecyclerContainerBinding;

import C.h;

import app.ui2.SyncAwareFragment;
import app.ui2.FeedRegistrationViewModelSupplier;

import N0.g_2;

import N2.w6_2;
import N2.x7;

import S5.i_2;
import S5.q_2;

import V0.b0_2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.FeedingBagListAdapter;
import adapter.ValueListener;

import app.pigs.FeedingBucket;
import app.pigs.FeederViewModel;
import app.pigs.LabelViewModel;

/**
 * Lets the user pick a bucket from feedPlanQueue, and the pick is written to penLoadState.
 */
public final class FeedRegistrationSelectBucketFragment extends SyncAwareFragment implements ValueListener {
    public final FeedingBagListAdapter adapter;
    public final h titleViewModel = w6_2.a(this, q_2.a(LabelViewModel.class),
            new FeedRegistrationViewModelSupplier(this, 0), new FeedRegistrationViewModelSupplier(this, 1),
            new FeedRegistrationViewModelSupplier(this, 2));
    public final h viewModel = w6_2.a(this, q_2.a(FeederViewModel.class),
            new FeedRegistrationViewModelSupplier(this, 3), new FeedRegistrationViewModelSupplier(this, 4),
            new FeedRegistrationViewModelSupplier(this, 5));

    /**
     * One adapter per fragment instance, kept across view rebuilds. It is built with 1, where the
     * bag screens pass 0.
     */
    public FeedRegistrationSelectBucketFragment() {
        FeedingBagListAdapter feedingBagListAdapter = new FeedingBagListAdapter(null, 1);
        feedingBagListAdapter.listener = this;
        this.adapter = feedingBagListAdapter;
    }

    /**
     * A list is shown only for more than one entry. With one entry or none there is nothing to
     * choose, so x7.a(this).e() is called instead.
     */
    @Override
    public final void E0(Bundle bundle) {
        super.E0(bundle);
        if (((FeederViewModel) this.viewModel.getValue()).feedPlanQueue.size() > 1) {
            FeederViewModel feederViewModel = (FeederViewModel) this.viewModel.getValue();
            this.adapter.w(feederViewModel.feedPlanQueue);
            return;
        }
        x7.a(this).e();
    }

    /**
     * The adapter outlives the view, so its lifecycleOwner is reset to the current q0() on every
     * inflation. The view returned is binding.emptyContainer.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        i_2.f(layoutInflater, "inflater");
        // forces initialization of the binding class
        int marker = RecyclerContainerBinding.initMarker;
        RecyclerContainerBinding binding = (RecyclerContainerBinding) g_2.c(layoutInflater, 2131493483, viewGroup, false);
        i_2.e(binding, "inflate(...)");
        binding.U(q0());
        b0_2 lifecycleOwner = q0();
        FeedingBagListAdapter feedingBagListAdapter = this.adapter;
        feedingBagListAdapter.lifecycleOwner = lifecycleOwner;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1);
        RecyclerView recyclerView = binding.listView;
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(feedingBagListAdapter);
        FrameLayout frameLayout = binding.emptyContainer;
        i_2.e(frameLayout, "root");
        return frameLayout;
    }

    /**
     * The list is read again from feedPlanQueue on every resume, before super.P0 and the titles.
     */
    @Override
    public final void P0() {
        this.adapter.w(((FeederViewModel) this.viewModel.getValue()).feedPlanQueue);
        super.P0();
        ((LabelViewModel) this.titleViewModel.getValue()).setFirstLabel(p0(2131886981));
        ((LabelViewModel) this.titleViewModel.getValue()).setSecondLabel(p0(2131887004));
    }

    /**
     * The position i is not used; only the bucket object is stored.
     */
    @Override
    public final void onValueChanged(int i, Object obj) {
        FeedingBucket feedingBucket = (FeedingBucket) obj;
        ((FeederViewModel) this.viewModel.getValue()).penLoadState.k(feedingBucket);
        x7.a(this).e();
    }
}
