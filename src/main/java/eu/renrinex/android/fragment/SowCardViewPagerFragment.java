/*
 * Hosts the sow card pages in a ViewPager2 together with a spinner and next and previous buttons.
 * All of them work on the CounterViewModel shared with the activity under the same key that
 * SowCardDetailFragment uses. The pager adapter is built from the view model and opens at the
 * stored counter value. Page changes, spinner selections, button clicks and the observers on
 * counterA, counterB and counter all go to helper classes that receive this fragment.
 */
package eu.renrinex.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.viewpager2.widget.ViewPager2;

import app.pager.ApplicatorBase;
import app.pigs.CounterViewModel;
import app.ui.binding.SpinnerPagerBaseBinding;
import app.ui.binding.ViewPagerSpinnerBinding;
import app.ui2.PagerStateAdapter;
import app.ui2.SelectionListener2;
import app.ui2.SowCardObserver;
import app.ui2.SowCardPagerClickListener;

import androidx.activity.ComponentActivity;


import kotlin.jvm.internal.Reflection;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.ArrayList;
import androidx.databinding.DataBindingUtil;
import kotlin.reflect.KClass;
import eu.renrinex.android.R;

public class SowCardViewPagerFragment extends Fragment {
    public CounterViewModel viewModel;
    public SpinnerPagerBaseBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View model shared with the activity
        ComponentActivity activity = requireActivity();
        // The activity's store and the default key below give the same CounterViewModel as the
        // detail fragment, so page state set here is seen there.
        ViewModelStore store = activity.getViewModelStore();
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        CreationExtras extras = activity.getDefaultViewModelCreationExtras();
        ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
        KClass modelClass = Reflection.getOrCreateKotlinClass(CounterViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        viewModel = (CounterViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (SpinnerPagerBaseBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_sow_card_view_pager, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // Binds the view model and schedules a rebind
        ViewPagerSpinnerBinding bindingImpl = (ViewPagerSpinnerBinding) binding;
        bindingImpl.setViewModel(viewModel);

        // initialize data source and set pager adapter
        PagerStateAdapter adapter = new PagerStateAdapter(viewModel, getChildFragmentManager(), getLifecycle());
        // The adapter is set before setCurrentItem because ViewPager2 ignores a current item set
        // while it has no adapter.
        binding.pager.setAdapter(adapter);

        Integer counter = (Integer) viewModel.counter.getValue();
        // Before a counter value exists, the pager stays on its first page; false jumps without
        // the scroll animation.
        if (counter != null) {
            binding.pager.setCurrentItem(counter, false);
        }

        ViewPager2 pager = binding.pager;
        // The page-change callback and the spinner listener both receive this fragment; the
        // integers select behaviour inside those helper classes.
        ApplicatorBase pageChangeCallback = new ApplicatorBase(2, this);
        pager.registerOnPageChangeCallback(pageChangeCallback);
        binding.spinner.setOnItemSelectedListener(new SelectionListener2(5, this));

        // The same listener class serves both buttons; index 0 is wired to next and 1 to previous.
        binding.nextButton.setOnClickListener(new SowCardPagerClickListener(this, 0));
        binding.prevButton.setOnClickListener(new SowCardPagerClickListener(this, 1));

        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Tied to the view lifecycle, so the observers are removed with the view and a recreated
        // view does not register them twice.
        viewModel.counterA.observe(getViewLifecycleOwner(), new SowCardObserver(this, 0));
        viewModel.counterB.observe(getViewLifecycleOwner(), new SowCardObserver(this, 1));
        viewModel.counter.observe(getViewLifecycleOwner(), new SowCardObserver(this, 2));
    }
}
