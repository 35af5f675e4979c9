package app.ui2;

import eu.renrinex.android.fragment.LostEarTagPigListFragment;

/**
 * Kinds 0 and 3 return the view-model store, 1 and 4 return H(), and the rest return the default
 * factory. Each group of three serves one view-model lookup. X0() is called anew on every call.
 */
public final class ActivityStoreProvider extends S5.j_2 implements R5.a_2 {
    public final int kind;
    public final LostEarTagPigListFragment fragment;

    public ActivityStoreProvider(LostEarTagPigListFragment lostEarTagPigListFragment, int i2) {
        super(0);
        this.kind = i2;
        this.fragment = lostEarTagPigListFragment;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0: {
                androidx.lifecycle.h0_2 store = this.fragment.X0().U();
                S5.i_2.e(store, "requireActivity().viewModelStore");
                return store;
            }
            case 1:
                return this.fragment.X0().H();
            case 2: {
                androidx.lifecycle.f0_2 factory = this.fragment.X0().G();
                S5.i_2.e(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            }
            case 3: {
                androidx.lifecycle.h0_2 store = this.fragment.X0().U();
                S5.i_2.e(store, "requireActivity().viewModelStore");
                return store;
            }
            case 4:
                return this.fragment.X0().H();
            default: {
                androidx.lifecycle.f0_2 factory = this.fragment.X0().G();
                S5.i_2.e(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            }
        }
    }
}
