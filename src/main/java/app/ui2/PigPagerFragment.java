/*
 * Abstract pager that shows one page per id loaded from getDataSource. PigPagerViewModel holds the
 * ids as an observable list and the current position as LiveData. onCreate fills the list, and the
 * page adapter is registered on that list so it follows changes to it. onCreateView binds the
 * pager, the page-change callback and both navigation buttons to the same view model.
 * onDestroyView unregisters the list callback. Subclasses supply the data source, a fragment for
 * each page and the page titles.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Arrays;

import app.ui.binding.PagerButtonsBinding;
import app.ui.binding.PagerNavigationBinding;
import pager.PageSelectionCallback;
import app.db.FieldRules;
import app.db.QueryBuilder;
import app.ui.MultiFunctionLambda;
import app.ui.ObserverWrapper;
import app.ui.ViewModelOwnerSupplier;
import app.pigs.PigPagerViewModel;
import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import eu.renrinex.android.R;

public abstract class PigPagerFragment extends SyncAwareFragment {
    /**
     * Resolved on first getValue(); the owner behind it is resolved lazily with
     * LazyThreadSafetyMode.NONE, so first access must happen on one thread.
     */
    public final kotlin.Lazy viewModel;
    /**
     * Non-null only between onCreateView and onDestroyView, so the list callback can be removed
     * when the view goes away.
     */
    private PigKeyboardListener pigIdsCallback;

    public PigPagerFragment() {
        ViewModelOwnerSupplier ownerProducer = new ViewModelOwnerSupplier(27, this);
        Lazy lazyOwner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelOwnerSupplier(28, ownerProducer));
        this.viewModel = androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PigPagerViewModel.class), new ViewModelOwnerLookup(lazyOwner, 16),
                new ViewModelOwnerLookup(lazyOwner, 17), new MultiFunctionLambda(this, 21, lazyOwner));
    }

    /**
     * firstButton shows the title of the next id and secondButton the title of the previous one,
     * each hidden at its end. For example, with ids [7,8,9] at position 0, firstButton shows the
     * title of 8 and secondButton is hidden. A null position only resets both texts and keeps
     * their visibility.
     */
    public final void updateNavigationButtons(PagerButtonsBinding binding, Integer position) {
        MaterialButton btn = binding.secondButton;
        MaterialButton btn2 = binding.firstButton;
        if (position != null) {
            PigPagerViewModel viewModel = getViewModel();
            java.util.List value = viewModel.pigIds;
            if (position.intValue() < value.size() - 1) {
                CharSequence text = getPageTitle(((Number) value.get(position.intValue() + 1)).longValue());
                if (text == null) {
                    // Falls back to a fixed string when the subclass has no title for that id.
                    text = getText(R.string.pig_pager_btn2);
                    Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
                }
                btn2.setText(text);
                btn2.setVisibility(0);
            } else {
                // 4 is INVISIBLE, so the button keeps its layout space at the last page.
                btn2.setVisibility(4);
                btn2.setText(2131887455);
            }
            if (position.intValue() > 0) {
                CharSequence text2 = getPageTitle(((Number) value.get(position.intValue() - 1)).longValue());
                if (text2 == null) {
                    text2 = getText(R.string.pig_pager_btn);
                    Intrinsics.checkNotNullExpressionValue(text2, "getText(...)");
                }
                btn.setText(text2);
                btn.setVisibility(0);
                return;
            }
            btn.setVisibility(4);
            btn.setText(2131887999);
            return;
        }
        btn.setText(2131887999);
        btn2.setText(2131887455);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads ids before the sync listener is added, so the list is filled when onCreateView
        // attaches the adapter.
        loadEntityIds();
        addSyncListener(new FragmentActionRunner(9, this));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Touches the binding class before inflating
        int flagNone = PagerButtonsBinding.sFlagNone;
        PagerButtonsBinding pagerButtonsBinding = (PagerButtonsBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_view_pager, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(pagerButtonsBinding, "inflate(...)");
        // Gives the binding the view lifecycle, so LiveData-backed expressions update while the
        // view exists.
        pagerButtonsBinding.setLifecycleOwner(getViewLifecycleOwner());
        PigPagerViewModel pigPagerViewModel = getViewModel();
        // Stores the view model in the binding and schedules a rebind
        PagerNavigationBinding bindingImpl = (PagerNavigationBinding) pagerButtonsBinding;
        bindingImpl.setViewModel(pigPagerViewModel);
        PagerStateAdapter pagerStateAdapter = new PagerStateAdapter(this);
        this.pigIdsCallback = new PigKeyboardListener(this, pagerStateAdapter);
        // The callback lets the page adapter follow later reloads of pigIds.
        pigPagerViewModel.pigIds.addOnListChangedCallback(this.pigIdsCallback);
        pagerButtonsBinding.pager.setAdapter(pagerStateAdapter);
        Integer num = pigPagerViewModel.selectedIndex.getValue();
        if (num != null) {
            // Restores the saved position without animation and sets the buttons straight away,
            // since the observer below fires only while the view lifecycle is active.
            pagerButtonsBinding.pager.setCurrentItem(num, false);
            updateNavigationButtons(pagerButtonsBinding, num);
        }
        ViewPager2 viewPager2 = pagerButtonsBinding.pager;
        PageSelectionCallback pageSelectionCallback = new PageSelectionCallback(3, pigPagerViewModel);
        // Registers the page change callback on the pager
        viewPager2.registerOnPageChangeCallback(pageSelectionCallback);
        androidx.lifecycle.LiveData selectedIndex = pigPagerViewModel.selectedIndex;
        androidx.lifecycle.LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        PagerPositionHandler updateButtons = new PagerPositionHandler(this, pagerButtonsBinding);
        // Each change of selectedIndex refreshes the button texts and visibility.
        selectedIndex.observe(lifecycleOwner, new ObserverWrapper(17, updateButtons));
        pagerButtonsBinding.secondButton.setOnClickListener(new CounterClickListener(pigPagerViewModel, 0));
        pagerButtonsBinding.firstButton.setOnClickListener(new CounterClickListener(pigPagerViewModel, 1));
        return pagerButtonsBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The view model outlives the view, so leaving the callback registered would keep this
        // view's adapter reachable from the list.
        if (this.pigIdsCallback != null) {
            getViewModel().pigIds.removeOnListChangedCallback(this.pigIdsCallback);
            this.pigIdsCallback = null;
        }
        super.onDestroyView();
    }

    public abstract androidx.fragment.app.Fragment createPageFragment(long id);

    public abstract FieldRules getDataSource();

    public abstract String getPageTitle(long id);

    public final PigPagerViewModel getViewModel() {
        return (PigPagerViewModel) this.viewModel.getValue();
    }

    /**
     * Reloads ids while keeping the selected id in place. For example, with ids [7,8,9] at index 2
     * (id 9), a reload to [5,9] selects index 1. If the id has gone, indexOf gives -1 and max
     * turns it into 0; e.g. [5,6] selects 0.
     */
    public final void loadEntityIds() {
        Long selectedId;
        PigPagerViewModel viewModel = getViewModel();
        long[] entityIds = ArraysKt.toLongArray(((QueryBuilder) getDataSource()).pluckLongs("_id"));
        long[] newEntityIds = Arrays.copyOf(entityIds, entityIds.length);
        Intrinsics.checkNotNullParameter(newEntityIds, "newEntityIds");
        androidx.lifecycle.LiveData selectedIndex = viewModel.selectedIndex;
        Integer num = (Integer) selectedIndex.getValue();
        androidx.databinding.ObservableList pigIds = viewModel.pigIds;
        // Reads the old selection only when the index is inside the current list; otherwise the
        // new selection falls back to 0.
        if (num != null && !pigIds.isEmpty() && num.intValue() <= pigIds.size() - 1) {
            selectedId = (Long) pigIds.get(num);
        } else {
            selectedId = null;
        }
        // clear() and each add() notify the registered list callback, so an attached adapter sees
        // every step of the reload.
        pigIds.clear();
        Intrinsics.checkNotNullParameter(pigIds, "destination");
        for (long entityId : newEntityIds) {
            pigIds.add(Long.valueOf(entityId));
        }
        if (selectedId != null) {
            ((androidx.lifecycle.MutableLiveData) selectedIndex).setValue(Math.max(pigIds.indexOf(selectedId), 0));
        } else {
            ((androidx.lifecycle.MutableLiveData) selectedIndex).setValue(0);
        }
    }
}
