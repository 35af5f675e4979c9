package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.fragment.BalanceDestinationPenListFragment;

public final class BalanceDestinationViewModelProvider extends S5.j_2 implements R5.a_2 {
    public final int index;
    public final BalanceDestinationPenListFragment fragment;

    public BalanceDestinationViewModelProvider(BalanceDestinationPenListFragment balanceDestinationPenListFragment, int index) {
        super(0);
        this.index = index;
        this.fragment = balanceDestinationPenListFragment;
    }

    @Override
    public final Object a() {
        int caseIndex = this.index;
        BalanceDestinationPenListFragment balanceDestinationPenListFragment = this.fragment;
        switch (caseIndex) {
            case 0:
                ViewModelStore viewModelStore = balanceDestinationPenListFragment.X0().U();
                S5.i_2.e(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                return balanceDestinationPenListFragment.X0().H();
            default:
                ViewModelProvider.Factory factory = balanceDestinationPenListFragment.X0().G();
                S5.i_2.e(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
        }
    }
}
