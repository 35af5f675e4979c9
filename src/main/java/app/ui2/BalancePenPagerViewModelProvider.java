/*
 * Supplies, when invoked, one of three objects from the fragment's host activity so that view
 * models can be looked up at activity scope: the activity's ViewModelStore, its default creation
 * extras, or its default ViewModelProvider.Factory. The mode given to the constructor fixes which
 * of these an instance returns.
 */
package app.ui2;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import eu.renrinex.android.fragment.BalancePenPagerFragment;

public final class BalancePenPagerViewModelProvider extends Lambda implements Function0 {
    /**
     * 0 selects the store, 1 the creation extras, and any other value the factory.
     */
    public final int mode;
    public final BalancePenPagerFragment fragment;

    public BalancePenPagerViewModelProvider(BalancePenPagerFragment balancePenPagerFragment, int i) {
        super(0);
        this.mode = i;
        this.fragment = balancePenPagerFragment;
    }

    @Override
    public final Object invoke() {
        // requireActivity throws when the fragment is not attached, so invoke may only run while
        // it is; nothing is cached, and each call asks the activity again.
        switch (this.mode) {
            case 0:
                ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
                return store;
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
        }
    }
}
