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
import databinding.PagerButtonsBindingImpl;
import pager.PageSelectionCallback;
import app.db.FieldRules;
import app.db.QueryBuilder;
import app.ui.MultiFunctionLambda;
import ui.ObserverLambda;
import ui.ProducerLambda;
import app.pigs.PigPagerViewModel;

/**
 * Pager with one page per id from getDataSource. The ids and the selected index live in
 * PigPagerViewModel and drive the navigation buttons.
 */
public abstract class PigPagerFragment extends SyncAwareFragment {
    public final C.h viewModel;

    /**
     * The view model is resolved lazily through the owner producer on the first getValue.
     */
    public PigPagerFragment() {
        ProducerLambda ownerProducer = new ProducerLambda(27, this);
        D5.d_2 lazyOwner = N2.e0_2.a(D5.e.NONE, new ProducerLambda(28, ownerProducer));
        this.viewModel = N2.w6_2.a(this, S5.q_2.a(PigPagerViewModel.class), new ViewModelOwnerLookup(lazyOwner, 16),
                new ViewModelOwnerLookup(lazyOwner, 17), new MultiFunctionLambda(this, 21, lazyOwner));
    }

    /**
     * firstButton shows the next page's title and secondButton the previous one's. At either end
     * the button is hidden as INVISIBLE (4) and gets its default label back. Example: with 3 ids
     * at position 2, firstButton is hidden and secondButton shows the title for index 1. A null
     * position only resets the labels and leaves visibility unchanged.
     */
    public final void updateNavigationButtons(PagerButtonsBinding binding, Integer position) {
        MaterialButton btn = binding.secondButton;
        MaterialButton btn2 = binding.firstButton;
        if (position != null) {
            PigPagerViewModel viewModel = getViewModel();
            ArrayList value = viewModel.pigIds;
            if (position.intValue() < value.size() - 1) {
                CharSequence text = getPageTitle(((Number) value.get(position.intValue() + 1)).longValue());
                // A page without a title falls back to the default label.
                if (text == null) {
                    text = p0(2131887455);
                    S5.i_2.e(text, "getText(...)");
                }
                btn2.setText(text);
                btn2.setVisibility(0);
            } else {
                btn2.setVisibility(4);
                btn2.setText(2131887455);
            }
            if (position.intValue() > 0) {
                CharSequence text2 = getPageTitle(((Number) value.get(position.intValue() - 1)).longValue());
                if (text2 == null) {
                    text2 = p0(2131887999);
                    S5.i_2.e(text2, "getText(...)");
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
    public void E0(Bundle savedInstanceState) {
        // Ids are loaded before the sync listener is added, so the pager starts with data.
        super.E0(savedInstanceState);
        loadEntityIds();
        addSyncListener(new FragmentActionRunner(9, this));
    }

    @Override
    public final View G0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        S5.i_2.f(layoutInflater, "inflater");
        // Touches the binding class before inflating
        int flagNone = PagerButtonsBinding.sFlagNone;
        PagerButtonsBinding pagerButtonsBinding = (PagerButtonsBinding) N0.g_2.c(layoutInflater, 2131493226, viewGroup, false);
        S5.i_2.e(pagerButtonsBinding, "inflate(...)");
        pagerButtonsBinding.U(q0());
        PigPagerViewModel pigPagerViewModel = getViewModel();
        // Stores the view model in the binding and schedules a rebind
        PagerButtonsBindingImpl bindingImpl = (PagerButtonsBindingImpl) pagerButtonsBinding;
        bindingImpl.mViewModel = pigPagerViewModel;
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 4L;
        }
        bindingImpl.notifyPropertyChanged(209);
        bindingImpl.Q();
        PagerStateAdapter pagerStateAdapter = new PagerStateAdapter(this);
        pigPagerViewModel.pigIds.a(new PigKeyboardListener(this, pagerStateAdapter));
        pagerButtonsBinding.pager.setAdapter(pagerStateAdapter);
        Integer num = (Integer) pigPagerViewModel.selectedIndex.d();
        // The stored position is applied before the page callback and the observer are registered,
        // so the buttons are updated directly for it.
        if (num != null) {
            pagerButtonsBinding.pager.b(num, false);
            updateNavigationButtons(pagerButtonsBinding, num);
        }
        ViewPager2 viewPager2 = pagerButtonsBinding.pager;
        PageSelectionCallback pageSelectionCallback = new PageSelectionCallback(3, pigPagerViewModel);
        // Registers the page change callback on the pager
        ((ArrayList) viewPager2.S.b).add(pageSelectionCallback);
        androidx.lifecycle.F_2 selectedIndex = pigPagerViewModel.selectedIndex;
        V0.b0_2 lifecycleOwner = q0();
        DispatchingFunction updateButtons = new DispatchingFunction(this, 2, pagerButtonsBinding);
        selectedIndex.e(lifecycleOwner, new ObserverLambda(17, updateButtons));
        pagerButtonsBinding.secondButton.setOnClickListener(new CounterClickListener(pigPagerViewModel, 0));
        pagerButtonsBinding.firstButton.setOnClickListener(new CounterClickListener(pigPagerViewModel, 1));
        return pagerButtonsBinding.T;
    }

    public abstract V0.v_2 createPageFragment(long id);

    public abstract FieldRules getDataSource();

    public abstract String getPageTitle(long id);

    public final PigPagerViewModel getViewModel() {
        return (PigPagerViewModel) this.viewModel.getValue();
    }

    /**
     * Reloads the ids while keeping the same pig selected. The selected id is read before
     * clearing; afterwards its new index is used, or 0 when the id is gone (indexOf gives -1).
     * Example: ids [7, 9, 12] with index 2 selected, reloaded as [9, 12], select index 1; if 12
     * were dropped, index 0.
     */
    public final void loadEntityIds() {
        Long selectedId;
        PigPagerViewModel viewModel = getViewModel();
        long[] entityIds = E5.i_2.v(((QueryBuilder) getDataSource()).pluckLongs("_id"));
        long[] newEntityIds = Arrays.copyOf(entityIds, entityIds.length);
        S5.i_2.f(newEntityIds, "newEntityIds");
        androidx.lifecycle.F_2 selectedIndex = viewModel.selectedIndex;
        Integer num = (Integer) selectedIndex.d();
        N0.m_2 pigIds = viewModel.pigIds;
        // The bounds check skips a stale index that lies past the end of the old list.
        if (num != null && !pigIds.isEmpty() && num.intValue() <= pigIds.size() - 1) {
            selectedId = (Long) pigIds.get(num);
        } else {
            selectedId = null;
        }
        pigIds.clear();
        S5.i_2.f(pigIds, "destination");
        for (long entityId : newEntityIds) {
            pigIds.add(Long.valueOf(entityId));
        }
        if (selectedId != null) {
            selectedIndex.k(Math.max(pigIds.indexOf(selectedId), 0));
        } else {
            selectedIndex.k(0);
        }
    }
}
