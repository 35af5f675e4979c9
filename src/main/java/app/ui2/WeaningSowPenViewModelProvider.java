package app.ui2;

import androidx.lifecycle.f0_2;
import androidx.lifecycle.h0_2;

import eu.renrinex.android.fragment.WeaningSowPenListFragment;

/**
 * Kinds 3 to 5 repeat kinds 0 to 2: store, then H(), then factory.
 */
public final class WeaningSowPenViewModelProvider extends S5.j_2 implements R5.a_2 {
    public final int kind;
    public final WeaningSowPenListFragment fragment;

    public WeaningSowPenViewModelProvider(WeaningSowPenListFragment weaningSowPenListFragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = weaningSowPenListFragment;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            // Every result comes from X0(), never from the fragment.
            case 0:
                h0_2 viewModelStore = this.fragment.X0().U();
                S5.i_2.e(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                return this.fragment.X0().H();
            case 2:
                f0_2 factory = this.fragment.X0().G();
                S5.i_2.e(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            case 3:
                h0_2 viewModelStore2 = this.fragment.X0().U();
                S5.i_2.e(viewModelStore2, "requireActivity().viewModelStore");
                return viewModelStore2;
            case 4:
                return this.fragment.X0().H();
            // Any kind above 4 lands here and returns the factory.
            default:
                f0_2 factory2 = this.fragment.X0().G();
                S5.i_2.e(factory2, "requireActivity().defaultViewModelProviderFactory");
                return factory2;
        }
    }
}
