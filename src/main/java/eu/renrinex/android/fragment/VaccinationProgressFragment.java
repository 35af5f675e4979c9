/*
 * Shows the progress of the running vaccination session. It binds VaccinationViewModel to the
 * layout and pages through the session's entry list with a tab strip. The two cards and the submit
 * button navigate through the fragment's NavController. The pager adapter is given the same list
 * object the session holds, not a new list.
 */
package eu.renrinex.android.fragment;

import app.ui2.PageDotTabStrategy;

import app.ui.binding.TabPagerBinding4;
import app.ui.binding.SummaryFragmentBinding;

import kotlin.Lazy;

import com.google.android.material.tabs.TabLayoutMediator;

import app.ui2.SyncAwareFragment;
import app.ui2.NavigateActionClickListener;
import app.ui2.ListClickListener;
import app.ui2.CallbackAdapter;
import app.ui2.VaccinationProgressViewModelLambda;


import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.fragment.FragmentKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.navigation.NavController;

import adapter.SelectableListAdapter;

import app.pigs.VaccinationViewModel;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import eu.renrinex.android.R;

public final class VaccinationProgressFragment extends SyncAwareFragment {
    public final Lazy sessionViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(VaccinationViewModel.class), new VaccinationProgressViewModelLambda(this, 0), new VaccinationProgressViewModelLambda(this, 1), new VaccinationProgressViewModelLambda(this, 2));

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        NavController navController = FragmentKt.findNavController(this);
        VaccinationViewModel vaccinationViewModel = (VaccinationViewModel) this.sessionViewModel.getValue();
        TabPagerBinding4 inflate = (TabPagerBinding4) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_vaccination_progress, viewGroup, false);
        inflate.setLifecycleOwner(getViewLifecycleOwner());
        // Bind the view model to the layout
        SummaryFragmentBinding bindingImpl = (SummaryFragmentBinding) inflate;
        bindingImpl.setViewModel(vaccinationViewModel);
        ViewPager2 viewPager2 = inflate.pager;
        // getOrCreateSession guarantees that a session exists. The null check then confirms the
        // list, and the cast below requires it to be an ObservableArrayList.
        ObservableList items = vaccinationViewModel.getOrCreateSession().items;
        Intrinsics.checkNotNullExpressionValue(items, "items");
        SelectableListAdapter selectableListAdapter = new SelectableListAdapter();
        selectableListAdapter.items = (ObservableArrayList) items;
        selectableListAdapter.highlighted = true;
        selectableListAdapter.clickListener = new CallbackAdapter(10, this);
        // The items and listener are set directly as fields, so notifyDataSetChanged makes the
        // adapter redraw from the new list.
        selectableListAdapter.notifyDataSetChanged();
        viewPager2.setAdapter(selectableListAdapter);
        TabLayout tabLayout = inflate.tabLayout;
        ViewPager2 pager = inflate.pager;
        PageDotTabStrategy tabStrategy = new PageDotTabStrategy();
        // TabLayoutMediator.attach needs the pager to have an adapter already, so it runs only
        // after setAdapter. PageDotTabStrategy configures each tab.
        new TabLayoutMediator(tabLayout, pager, tabStrategy).attach();
        // Both cards pass the same view model and NavController and differ only in the listener's
        // case number.
        inflate.cardView.setOnClickListener(new ListClickListener(vaccinationViewModel, navController, 1));
        inflate.summaryCard.setOnClickListener(new ListClickListener(vaccinationViewModel, navController, 2));
        inflate.submitButton.setOnClickListener(new NavigateActionClickListener(1, navController));
        View view = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
        return view;
    }
}
