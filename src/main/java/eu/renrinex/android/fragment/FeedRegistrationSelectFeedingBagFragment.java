package eu.renrinex.android.fragment;

import app.ui.binding.RecyclerContainerBinding;

import C.h;

import app.ui2.SyncAwareFragment;
import app.ui2.FragmentViewModelProvider;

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

import app.pigs.FeedingBag;
import app.pigs.FeederViewModel;
import app.pigs.LabelViewModel;

/**
 * Lets the user pick a bag from pendingFeedPlans. The pick sets feedQuantity and selectedPen.
 */
public final class FeedRegistrationSelectFeedingBagFragment extends SyncAwareFragment implements ValueListener {
    public final FeedingBagListAdapter adapter;
    public final h titleViewModel = w6_2.a(this, q_2.a(LabelViewModel.class),
            new FragmentViewModelProvider(this, 0), new FragmentViewModelProvider(this, 1),
            new FragmentViewModelProvider(this, 2));
    public final h viewModel = w6_2.a(this, q_2.a(FeederViewModel.class),
            new FragmentViewModelProvider(this, 3), new FragmentViewModelProvider(this, 4),
            new FragmentViewModelProvider(this, 5));

    /**
     * One adapter per fragment instance, kept across view rebuilds and built with 0, as on the
     * setup screen.
     */
    public FeedRegistrationSelectFeedingBagFragment() {
        FeedingBagListAdapter feedingBagListAdapter = new FeedingBagListAdapter(null, 0);
        feedingBagListAdapter.listener = this;
        this.adapter = feedingBagListAdapter;
    }

    /**
     * A list is shown only for more than one pending plan. With one plan or none there is nothing
     * to choose, so x7.a(this).e() is called instead.
     */
    @Override
    public final void E0(Bundle bundle) {
        super.E0(bundle);
        if (((FeederViewModel) this.viewModel.getValue()).pendingFeedPlans.size() > 1) {
            FeederViewModel feederViewModel = (FeederViewModel) this.viewModel.getValue();
            this.adapter.w(feederViewModel.pendingFeedPlans);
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
     * The list is read again from pendingFeedPlans on every resume, before super.P0 and the
     * titles.
     */
    @Override
    public final void P0() {
        this.adapter.w(((FeederViewModel) this.viewModel.getValue()).pendingFeedPlans);
        super.P0();
        ((LabelViewModel) this.titleViewModel.getValue()).setFirstLabel(p0(2131886981));
        ((LabelViewModel) this.titleViewModel.getValue()).setSecondLabel(p0(2131887005));
    }

    /**
     * The bag goes into feedQuantity and its feed into selectedPen. A null bag sets both to null.
     */
    @Override
    public final void onValueChanged(int i, Object obj) {
        FeedingBag feedingBag = (FeedingBag) obj;
        ((FeederViewModel) this.viewModel.getValue()).feedQuantity.k(feedingBag);
        ((FeederViewModel) this.viewModel.getValue()).selectedPen.k(feedingBag != null ? feedingBag.feed : null);
        x7.a(this).e();
    }
}
