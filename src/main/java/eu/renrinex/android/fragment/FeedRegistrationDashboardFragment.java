package eu.renrinex.android.fragment;

import C.h;

import N0.g_2;

import N2.w6_2;

import S5.i_2;
import S5.q_2;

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

/**
 * Entry screen of feed registration. It binds FeederViewModel to a card grid whose three cards
 * each get a click listener.
 */
public final class FeedRegistrationDashboardFragment extends SyncAwareFragment {
    public final h toolbarViewModel = w6_2.a(this, q_2.a(LabelViewModel.class), new FeedRegistrationStoreLambda(this, 0), new FeedRegistrationStoreLambda(this, 1), new FeedRegistrationStoreLambda(this, 2));
    public final h releaseViewModel = w6_2.a(this, q_2.a(FeederViewModel.class), new FeedRegistrationStoreLambda(this, 3), new FeedRegistrationStoreLambda(this, 4), new FeedRegistrationStoreLambda(this, 5));

    @Override
    public final View G0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        i_2.f(layoutInflater, "inflater");
        CardGridBinding cardGridBinding0 = (CardGridBinding) g_2.c(layoutInflater, 2131493098, viewGroup, false);
        i_2.e(cardGridBinding0, "inflate(...)");
        cardGridBinding0.U(this.q0());

        // viewModel is assigned straight onto the binding. The dirty bit, the property
        // notification and Q() are therefore done by hand here. The bit is set while holding the
        // binding's monitor.
        CardGridBindingImpl statusCardBinding = (CardGridBindingImpl) cardGridBinding0;
        statusCardBinding.viewModel = (FeederViewModel)this.releaseViewModel.getValue();
        synchronized(statusCardBinding) {
            statusCardBinding.dirtyFlags |= 1L;
        }
        statusCardBinding.notifyPropertyChanged(209);
        statusCardBinding.Q();

        cardGridBinding0.cardOne.setOnClickListener(new FeedDashboardClickListener(this, 0));
        cardGridBinding0.cardThree.setOnClickListener(new FeedDashboardClickListener(this, 1));
        cardGridBinding0.cardTwo.setOnClickListener(new FeedDashboardClickListener(this, 2));
        View view0 = cardGridBinding0.T;
        i_2.e(view0, "getRoot(...)");
        return view0;
    }

    @Override
    public final void P0() {
        // Coming back to the dashboard clears isRefreshing. A release started from here then moves
        // forward instead of going up.
        super.P0();
        ((LabelViewModel)this.toolbarViewModel.getValue()).setFirstLabel(this.p0(2131886955));
        ((LabelViewModel)this.toolbarViewModel.getValue()).setSecondLabel(this.p0(2131886956));
        ((FeederViewModel)this.releaseViewModel.getValue()).isRefreshing = false;
    }
}
