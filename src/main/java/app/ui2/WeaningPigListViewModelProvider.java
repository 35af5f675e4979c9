/*
 * Supplies, each time invoke is called, one of three objects from the fragment's host activity so
 * that view models can be looked up at activity scope: its ViewModelStore, default creation extras
 * or default ViewModelProvider.Factory. Modes 0 to 2 and 3 to 5 form two identical triples, and
 * values past 5 fall to the factory.
 */
package app.ui2;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import eu.renrinex.android.fragment.WeaningPigListFragment;

public final class WeaningPigListViewModelProvider extends Lambda implements Function0 {
    /**
     * 0 and 3 give the store, 1 and 4 the extras, 2 and any other value the factory; e.g. mode 7
     * returns the factory.
     */
    public final int mode;
    public final WeaningPigListFragment fragment;

    public WeaningPigListViewModelProvider(WeaningPigListFragment weaningPigListFragment, int i) {
        super(0);
        this.mode = i;
        this.fragment = weaningPigListFragment;
    }

    @Override
    public final Object invoke() {
        // Nothing is cached: each call asks the activity again, and requireActivity throws when
        // the fragment is detached.
        switch (this.mode) {
            case 0:
                ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
                return store;
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            case 3:
                ViewModelStore store2 = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store2, "requireActivity().viewModelStore");
                return store2;
            case 4:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                ViewModelProvider.Factory factory2 = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory2, "requireActivity().defaultViewModelProviderFactory");
                return factory2;
        }
    }
}
