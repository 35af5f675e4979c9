/*
 * A no-argument function bound to one fragment that hands out parts of the hosting activity's
 * ViewModel setup, chosen by an index fixed at construction. Index 0 gives the activity's
 * ViewModelStore, 1 its default creation extras, and any other value its default provider factory.
 * Every call goes through requireActivity, so it throws unless the fragment is attached to an
 * activity.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.fragment.BalanceDestinationPenListFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BalanceDestinationViewModelProvider extends Lambda implements Function0 {
    public final int index;
    public final BalanceDestinationPenListFragment fragment;

    /**
     * index selects the branch taken in invoke, and super(0) records the zero arity that Function0
     * expects.
     */
    public BalanceDestinationViewModelProvider(BalanceDestinationPenListFragment balanceDestinationPenListFragment, int index) {
        super(0);
        this.index = index;
        this.fragment = balanceDestinationPenListFragment;
    }

    @Override
    public final Object invoke() {
        int caseIndex = this.index;
        BalanceDestinationPenListFragment balanceDestinationPenListFragment = this.fragment;
        switch (caseIndex) {
            case 0:
                ViewModelStore viewModelStore = balanceDestinationPenListFragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                return balanceDestinationPenListFragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                ViewModelProvider.Factory factory = balanceDestinationPenListFragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
        }
    }
}
