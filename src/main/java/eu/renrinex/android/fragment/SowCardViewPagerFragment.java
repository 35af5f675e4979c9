package eu.renrinex.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.f0_2;
import androidx.lifecycle.h0_2;
import androidx.viewpager2.widget.ViewPager2;

import app.pager.ApplicatorBase;
import app.pigs.CounterViewModel;
import app.ui.binding.SpinnerPagerBaseBinding;
import app.ui.binding.ViewPagerSpinnerBinding;
import app.ui2.PagerStateAdapter;
import app.ui2.SelectionListener2;
import app.ui2.SowCardObserver;
import app.ui2.SowCardPagerClickListener;

import b.j_2;

import N0.g_2;

import R1.i_2;

import S5.q_2;

import V0.v_2;

import Z0.e;

import java.util.ArrayList;

/**
 * Pager over sow cards with a spinner and previous and next buttons. The page position is kept in
 * the CounterViewModel shared with the activity.
 */
public class SowCardViewPagerFragment extends v_2 {
    public CounterViewModel viewModel;
    public SpinnerPagerBaseBinding binding;

    @Override
    public final void E0(Bundle savedInstanceState) {
        super.E0(savedInstanceState);
        // View model shared with the activity
        j_2 activity = X0();
        h0_2 store = activity.U();
        f0_2 factory = activity.G();
        e extras = activity.H();
        i_2 provider = new i_2(store, factory, extras);
        S5.e modelClass = q_2.a(CounterViewModel.class);
        String qualifiedName = modelClass.b();
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Same default key as ViewModelProvider, so this fragment shares its CounterViewModel with
        // SowCardDetailFragment and the activity.
        viewModel = (CounterViewModel) provider.n(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
    }

    @Override
    public final View G0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (SpinnerPagerBaseBinding) g_2.c(inflater, 2131493194, container, false);
        binding.U(q0());
        // Binds the view model and schedules a rebind
        ViewPagerSpinnerBinding bindingImpl = (ViewPagerSpinnerBinding) binding;
        bindingImpl.viewModel = viewModel;
        synchronized (bindingImpl) {
            // Flag 2 marks the view model variable as changed, so Q() rebinds it.
            bindingImpl.dirtyFlags |= 2L;
        }
        bindingImpl.notifyPropertyChanged(209);
        bindingImpl.Q();

        // initialize data source and set pager adapter
        PagerStateAdapter adapter = new PagerStateAdapter(viewModel, h0(), F0);
        binding.pager.setAdapter(adapter);

        // The adapter is set first so the stored page exists. While counter holds no value, the
        // pager stays on its first page.
        Integer counter = (Integer) viewModel.counter.d();
        if (counter != null) {
            binding.pager.b(counter, false);
        }

        ViewPager2 pager = binding.pager;
        ApplicatorBase pageChangeCallback = new ApplicatorBase(2, this);
        ((ArrayList) pager.S.b).add(pageChangeCallback);
        binding.spinner.setOnItemSelectedListener(new SelectionListener2(5, this));

        binding.nextButton.setOnClickListener(new SowCardPagerClickListener(this, 0));
        binding.prevButton.setOnClickListener(new SowCardPagerClickListener(this, 1));

        return binding.T;
    }

    @Override
    public final void T0(View view, Bundle savedInstanceState) {
        // Unlike the detail fragment, these observers use q0() as lifecycle owner.
        viewModel.counterA.e(q0(), new SowCardObserver(this, 0));
        viewModel.counterB.e(q0(), new SowCardObserver(this, 1));
        viewModel.counter.e(q0(), new SowCardObserver(this, 2));
    }
}
