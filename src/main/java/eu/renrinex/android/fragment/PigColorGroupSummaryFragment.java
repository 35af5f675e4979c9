/*
 * Lists the color groups that currently hold pigs, and a tap opens an action screen for that
 * group's pigs. onCreate makes the adapter with this fragment as its item action listener, and
 * onCreateView attaches the adapter to a vertical list. onResume refills the list from the scan
 * view model every time the fragment resumes. A group counts as non-empty when its changeTracker
 * value is above zero, with null counted as zero.
 */
package eu.renrinex.android.fragment;

import app.ui.binding.CardListItemBinding;

import kotlin.Lazy;

import app.util.ListUtils;
import app.farm.util.JsonHelpers;

import app.ui2.DispatchingClickListener;
import screens.PigColorGroupSummaryViewModelSource;


import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;


import adapter.ItemActionListener;
import adapter.MultiTypeAdapter2;


import app.pigs.PigGroupViewModel2;
import app.pigs.WeightViewModel;

import app.ui4.PigColorGroup;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import eu.renrinex.android.PerformActionActivity;
import eu.renrinex.android.PigSelection;
import eu.renrinex.android.R;

import java.util.ArrayList;
import java.util.Iterator;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public final class PigColorGroupSummaryFragment extends androidx.fragment.app.Fragment implements ItemActionListener {
    /**
     * Source of groups and grayGroup, which onResume turns into list items.
     */
    public final Lazy scanViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PigGroupViewModel2.class), new PigColorGroupSummaryViewModelSource(this, 0), new PigColorGroupSummaryViewModelSource(this, 1), new PigColorGroupSummaryViewModelSource(this, 2));
    public final Lazy colorViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(WeightViewModel.class), new PigColorGroupSummaryViewModelSource(this, 3), new PigColorGroupSummaryViewModelSource(this, 4), new PigColorGroupSummaryViewModelSource(this, 5));
    /**
     * Created in onCreate rather than onCreateView, so it exists before any view is built and
     * outlives view recreation.
     */
    public MultiTypeAdapter2 adapter;
    public CardListItemBinding binding;

    public PigColorGroupSummaryFragment() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.adapter = new MultiTypeAdapter2(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        CardListItemBinding inflated = (CardListItemBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_color_group_summary, container, false);
        this.binding = inflated;
        if (inflated == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        inflated.setLifecycleOwner(this.getViewLifecycleOwner());
        CardListItemBinding current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this.requireContext());
        current.itemList.setLayoutManager(layoutManager);
        current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        MultiTypeAdapter2 groupAdapter = this.adapter;
        if (groupAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }

        current.itemList.setAdapter(groupAdapter);
        current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        DispatchingClickListener clickListener = new DispatchingClickListener(27, this);
        current.cardView.setOnClickListener(clickListener);
        ViewDataBinding rootBinding = this.binding;
        if (rootBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        View view = rootBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
        return view;
    }

    @Override
    public final void onItemAction(MultiTypeAdapter2 adapter, int position) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        PigColorGroup group = (PigColorGroup) adapter.getCurrentList().get(position);
        Integer count = (Integer) group.changeTracker.getValue();
        if ((count != null ? count.intValue() : 0) > 0) {
            Intent intent = new Intent(this.getContext(), PerformActionActivity.class);
            PigSelection selection = new PigSelection();
            selection.addPigIds(java.util.Arrays.asList(group.pigsQuery().pluckLongsOf("pigs", "_id")));
            intent.putExtra("nl.leeo.extra.PIG_SELECTION", selection);
            this.startActivity(intent);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Lazy viewModelHolder = this.scanViewModel;
        PigGroupViewModel2 viewModel = (PigGroupViewModel2) viewModelHolder.getValue();
        // Keeps the regular groups whose count is above zero, in their original order. Example:
        // counts 3, 0 and null keep only the first group.
        ArrayList list = new ArrayList<>();
        Iterator iterator = viewModel.groups.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            Integer count = (Integer) ((PigColorGroup) item).changeTracker.getValue();
            if ((count != null ? count.intValue() : 0) > 0) {
                list.add(item);
            }
        }

        // A mutable copy is needed so the gray group can be appended after the filtered groups.
        ArrayList cards = ListUtils.toMutableList(list);
        Integer grayCount = (Integer) ((PigGroupViewModel2) viewModelHolder.getValue()).grayGroup.changeTracker.getValue();
        // The gray group goes last and only when its own count is above zero; with the counts
        // above and a gray count of 2, the list becomes the first group followed by the gray
        // group.
        if ((grayCount != null ? grayCount.intValue() : 0) > 0) {
            cards.add(((PigGroupViewModel2) viewModelHolder.getValue()).grayGroup);
        }

        MultiTypeAdapter2 listAdapter = this.adapter;
        if (listAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }

        listAdapter.setItems(cards);
    }
}
