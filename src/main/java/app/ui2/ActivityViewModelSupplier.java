package app.ui2;

import eu.renrinex.android.fragment.RoundUpPenListFragment;

/**
 * Supplies view model plumbing taken from the fragment's X0() result. kind % 3 selects the value:
 * 0 gives viewModelStore, 1 gives H(), 2 gives defaultViewModelProviderFactory. Kinds of 11 and
 * above give the factory.
 */
public final class ActivityViewModelSupplier extends S5.j_2 implements R5.a_2 {
    public final RoundUpPenListFragment fragment;
    public final int kind;

    public ActivityViewModelSupplier(RoundUpPenListFragment roundUpPenListFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = roundUpPenListFragment;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                androidx.lifecycle.h0_2 store = this.fragment.X0().U();
                S5.i_2.e(store, "requireActivity().viewModelStore");
                return store;
            case 1:
                return this.fragment.X0().H();
            case 2:
                androidx.lifecycle.f0_2 factory = this.fragment.X0().G();
                S5.i_2.e(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            case 3:
                androidx.lifecycle.h0_2 store2 = this.fragment.X0().U();
                S5.i_2.e(store2, "requireActivity().viewModelStore");
                return store2;
            case 4:
                return this.fragment.X0().H();
            case 5:
                androidx.lifecycle.f0_2 factory2 = this.fragment.X0().G();
                S5.i_2.e(factory2, "requireActivity().defaultViewModelProviderFactory");
                return factory2;
            case 6:
                androidx.lifecycle.h0_2 store3 = this.fragment.X0().U();
                S5.i_2.e(store3, "requireActivity().viewModelStore");
                return store3;
            case 7:
                return this.fragment.X0().H();
            case 8:
                androidx.lifecycle.f0_2 factory3 = this.fragment.X0().G();
                S5.i_2.e(factory3, "requireActivity().defaultViewModelProviderFactory");
                return factory3;
            case 9:
                androidx.lifecycle.h0_2 store4 = this.fragment.X0().U();
                S5.i_2.e(store4, "requireActivity().viewModelStore");
                return store4;
            case 10:
                return this.fragment.X0().H();
            default:
                androidx.lifecycle.f0_2 factory4 = this.fragment.X0().G();
                S5.i_2.e(factory4, "requireActivity().defaultViewModelProviderFactory");
                return factory4;
        }
    }
}
