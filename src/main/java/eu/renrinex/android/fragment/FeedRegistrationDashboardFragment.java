/*
 * Shows the feed registration dashboard: a card grid with the FeederViewModel bound into the
 * layout and a click listener on each of its three cards. Two view models are obtained lazily
 * through createViewModelLazy, one for the toolbar labels and one for the release state. onResume
 * sets both toolbar labels and clears isRefreshing, so a release started from here moves forward
 * rather than popping back.
 */
package eu.renrinex.android.fragment;

import kotlin.Lazy;


import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.binding.CardGridBinding;
import databinding.CardGridBindingImpl;

import app.ui2.FeedDashboardClickListener;
import app.ui2.FeedRegistrationStoreLambda;
import app.ui2.SyncAwareFragment;

import app.pigs.FeederViewModel;
import app.pigs.LabelViewModel;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public final class FeedRegistrationDashboardFragment extends SyncAwareFragment {
    /**
     * Created on the first getValue; the three lambdas supply the store, the creation extras and
     * the factory, in the order createViewModelLazy takes them.
     */
    public final Lazy toolbarViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LabelViewModel.class), new FeedRegistrationStoreLambda(this, 0), new FeedRegistrationStoreLambda(this, 1), new FeedRegistrationStoreLambda(this, 2));
    public final Lazy releaseViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FeederViewModel.class), new FeedRegistrationStoreLambda(this, 3), new FeedRegistrationStoreLambda(this, 4), new FeedRegistrationStoreLambda(this, 5));

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        CardGridBinding cardGridBinding0 = (CardGridBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_feed_registration_setup_action, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(cardGridBinding0, "inflate(...)");
        cardGridBinding0.setLifecycleOwner(this.getViewLifecycleOwner());

        CardGridBindingImpl statusCardBinding = (CardGridBindingImpl) cardGridBinding0;
        // The binding's viewModel field is assigned directly, so the dirty flag, the property
        // notification and requestRebind below are what make the layout use it.
        statusCardBinding.viewModel = (FeederViewModel)this.releaseViewModel.getValue();
        synchronized(statusCardBinding) {
            statusCardBinding.dirtyFlags |= 1L;
        }
        statusCardBinding.notifyPropertyChanged(209);
        statusCardBinding.requestRebind();

        // The listener index selects each card's action; note that cardThree gets index 1 and
        // cardTwo gets index 2.
        cardGridBinding0.cardOne.setOnClickListener(new FeedDashboardClickListener(this, 0));
        cardGridBinding0.cardThree.setOnClickListener(new FeedDashboardClickListener(this, 1));
        cardGridBinding0.cardTwo.setOnClickListener(new FeedDashboardClickListener(this, 2));
        View view0 = cardGridBinding0.getRoot();
        Intrinsics.checkNotNullExpressionValue(view0, "getRoot(...)");
        return view0;
    }

    @Override
    public final void onResume() {
        // On every resume, after the super call, the toolbar labels are set and isRefreshing is
        // set to false.
        super.onResume();
        ((LabelViewModel)this.toolbarViewModel.getValue()).setFirstLabel(this.getText(R.string.feed_registration_dashboard));
        ((LabelViewModel)this.toolbarViewModel.getValue()).setSecondLabel(this.getText(R.string.feed_registration_dashboard_2));
        ((FeederViewModel)this.releaseViewModel.getValue()).isRefreshing = false;
    }
}
