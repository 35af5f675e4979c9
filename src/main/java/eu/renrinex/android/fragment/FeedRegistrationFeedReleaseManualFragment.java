package eu.renrinex.android.fragment;

import C.h;

import N0.g_2;
import N0.z_2;

import N2.w6_2;

import S5.i_2;
import S5.q_2;

import adapter.UnitsAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.binding.ListButtonsBinding;

import app.ui2.FeedReleaseClickListener;
import ui.FeedReleaseManualLambda;
import app.ui2.SyncAwareFragment;

import app.pigs.FeederViewModel;
import app.pigs.LabelViewModel;

/**
 * Manual feed release. It shows the pen feed entries in a list with two action buttons below.
 */
public final class FeedRegistrationFeedReleaseManualFragment extends SyncAwareFragment {
    public final h toolbarViewModel = w6_2.a(this, q_2.a(LabelViewModel.class), new FeedReleaseManualLambda(this, 0), new FeedReleaseManualLambda(this, 1), new FeedReleaseManualLambda(this, 2));
    public final h releaseViewModel = w6_2.a(this, q_2.a(FeederViewModel.class), new FeedReleaseManualLambda(this, 3), new FeedReleaseManualLambda(this, 4), new FeedReleaseManualLambda(this, 5));
    public ListButtonsBinding binding;
    public UnitsAdapter adapter;

    @Override
    public final void E0(Bundle bundle) {
        super.E0(bundle);

        // The adapter is created with the fragment rather than the view, so it outlives view
        // recreation.
        this.adapter = new UnitsAdapter(this.Z0());
    }

    @Override
    public final View G0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        i_2.f(layoutInflater, "inflater");
        ListButtonsBinding listButtonsBinding0 = (ListButtonsBinding) g_2.c(layoutInflater, 2131493094, viewGroup, false);
        this.binding = listButtonsBinding0;
        // Every read of binding or adapter is null-checked and throws with the field's name.
        // binding is assigned only in G0, and adapter only in E0.
        if(listButtonsBinding0 == null) {
            i_2.j("binding");
            throw null;
        }

        listButtonsBinding0.U(this.q0());

        UnitsAdapter unitsAdapter = this.adapter;
        if (unitsAdapter == null) {
            i_2.j("adapter");
            throw null;
        }

        // Replaced on every view creation because the adapter instance outlives the views it is
        // shown in.
        unitsAdapter.lifecycleOwner = this.q0();

        ListButtonsBinding listButtonsBinding1 = this.binding;
        if(listButtonsBinding1 == null) {
            i_2.j("binding");
            throw null;
        }

        listButtonsBinding1.itemList.setLayoutManager(new LinearLayoutManager(1));

        ListButtonsBinding listButtonsBinding3 = this.binding;
        if(listButtonsBinding3 == null) {
            i_2.j("binding");
            throw null;
        }

        listButtonsBinding3.itemList.setNestedScrollingEnabled(false);
        ListButtonsBinding listButtonsBinding4 = this.binding;
        if(listButtonsBinding4 == null) {
            i_2.j("binding");
            throw null;
        }

        UnitsAdapter unitsAdapter2 = this.adapter;
        if(unitsAdapter2 == null) {
            i_2.j("adapter");
            throw null;
        }

        listButtonsBinding4.itemList.setAdapter(unitsAdapter2);

        ListButtonsBinding listButtonsBinding5 = this.binding;
        if(listButtonsBinding5 == null) {
            i_2.j("binding");
            throw null;
        }

        // The local is reused for both listeners: index 0 goes to firstButton, index 1 to
        // secondButton.
        FeedReleaseClickListener second = new FeedReleaseClickListener(this, 0);
        listButtonsBinding5.firstButton.setOnClickListener(second);

        ListButtonsBinding listButtonsBinding6 = this.binding;
        if(listButtonsBinding6 == null) {
            i_2.j("binding");
            throw null;
        }

        second = new FeedReleaseClickListener(this, 1);
        listButtonsBinding6.secondButton.setOnClickListener(second);
        z_2 viewDataBinding0 = this.binding;
        if(viewDataBinding0 == null) {
            i_2.j("binding");
            throw null;
        }

        View view0 = viewDataBinding0.T;
        i_2.e(view0, "getRoot(...)");
        return view0;
    }

    @Override
    public final void P0() {
        super.P0();
        ((LabelViewModel)this.toolbarViewModel.getValue()).setFirstLabel(this.p0(2131886981));
        ((LabelViewModel)this.toolbarViewModel.getValue()).setSecondLabel(this.p0(2131886976));

        // Entries are handed to the adapter again on every resume.
        UnitsAdapter unitsAdapter = this.adapter;
        if(unitsAdapter == null) {
            i_2.j("adapter");
            throw null;
        }

        FeederViewModel releaseViewModel = this.getReleaseViewModel();
        unitsAdapter.w(releaseViewModel.penFeedEntries);
    }

    public final FeederViewModel getReleaseViewModel() {
        return (FeederViewModel)this.releaseViewModel.getValue();
    }
}
