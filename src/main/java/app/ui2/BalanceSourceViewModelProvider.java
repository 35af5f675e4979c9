/*
 * A no-argument function bound to one fragment whose index, fixed at construction, picks a piece
 * of the hosting activity's ViewModel setup. Index 0 returns the activity's ViewModelStore, 1 its
 * default creation extras, and any other value its default provider factory. Each branch calls
 * requireActivity, so it throws while the fragment is detached.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.fragment.BalanceSourcePenListFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BalanceSourceViewModelProvider extends Lambda implements Function0 {
    public final int index;
    public final BalanceSourcePenListFragment fragment;

    public BalanceSourceViewModelProvider(BalanceSourcePenListFragment balanceSourcePenListFragment, int index) {
        super(0);
        this.index = index;
        this.fragment = balanceSourcePenListFragment;
    }

    @Override
    public final Object invoke() {
        // Any index other than 0 or 1, negative ones included, falls to the factory branch.
        int caseIndex = this.index;
        BalanceSourcePenListFragment balanceSourcePenListFragment = this.fragment;
        switch (caseIndex) {
            case 0:
                ViewModelStore viewModelStore = balanceSourcePenListFragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                return balanceSourcePenListFragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                ViewModelProvider.Factory factory = balanceSourcePenListFragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
        }
    }
}
