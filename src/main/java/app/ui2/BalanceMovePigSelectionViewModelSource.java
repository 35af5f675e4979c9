package app.ui2;

import eu.renrinex.android.fragment.BalanceMovePigSelectionFragment;

/**
 * Activity-scoped view-model parts: kind 0 the store, 1 the result of H(), and any other kind the
 * default factory.
 */
public final class BalanceMovePigSelectionViewModelSource extends S5.j_2 implements R5.a_2 {
    public final int kind;
    public final BalanceMovePigSelectionFragment fragment;

    public BalanceMovePigSelectionViewModelSource(BalanceMovePigSelectionFragment balanceMovePigSelectionFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = balanceMovePigSelectionFragment;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                androidx.lifecycle.h0_2 viewModelStore = this.fragment.X0().U();
                // Fails with a message naming the expression if the activity returns no store.
                S5.i_2.e(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                return this.fragment.X0().H();
            default:
                androidx.lifecycle.f0_2 factory = this.fragment.X0().G();
                S5.i_2.e(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
        }
    }
}
