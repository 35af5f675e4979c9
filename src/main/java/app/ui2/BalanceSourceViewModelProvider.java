package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.fragment.BalanceSourcePenListFragment;

public final class BalanceSourceViewModelProvider extends S5.j_2 implements R5.a_2 {
    public final int index;
    public final BalanceSourcePenListFragment fragment;

    public BalanceSourceViewModelProvider(BalanceSourcePenListFragment balanceSourcePenListFragment, int index) {
        super(0);
        this.index = index;
        this.fragment = balanceSourcePenListFragment;
    }

    @Override
    public final Object a() {
        int caseIndex = this.index;
        BalanceSourcePenListFragment balanceSourcePenListFragment = this.fragment;
        switch (caseIndex) {
            case 0:
                ViewModelStore viewModelStore = balanceSourcePenListFragment.X0().U();
                S5.i_2.e(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                return balanceSourcePenListFragment.X0().H();
            default:
                ViewModelProvider.Factory factory = balanceSourcePenListFragment.X0().G();
                S5.i_2.e(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
        }
    }
}
