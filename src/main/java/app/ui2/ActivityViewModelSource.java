package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.fragment.BalanceRoomPagerFragment;

/**
 * Supplies activity-scoped parts by kind: 0 gives the view model store, 2 and above give the
 * default factory. The fragment's activity must be available when a() runs.
 */
public final class ActivityViewModelSource extends S5.j_2 implements R5.a_2 {
    public final int kind;
    public final BalanceRoomPagerFragment fragment;

    public ActivityViewModelSource(BalanceRoomPagerFragment balanceRoomPagerFragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = balanceRoomPagerFragment;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                ViewModelStore viewModelStore = this.fragment.X0().U();
                S5.i_2.e(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                return this.fragment.X0().H();
            default:
                ViewModelProvider.Factory factory = this.fragment.X0().G();
                S5.i_2.e(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
        }
    }
}
