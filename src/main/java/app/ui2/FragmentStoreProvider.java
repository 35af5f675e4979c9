package app.ui2;

import eu.renrinex.android.fragment.RoundUpNewPicklistFragment;

/**
 * Kinds 0 to 8 repeat a triple three times: kinds 0, 3 and 6 return the store, 1, 4 and 7 return
 * H(), and 2, 5 and 8 return the factory. That gives each of three view-model lookups its own set.
 */
public final class FragmentStoreProvider extends S5.j_2 implements R5.a_2 {
    public final int kind;
    public final RoundUpNewPicklistFragment fragment;

    public FragmentStoreProvider(RoundUpNewPicklistFragment roundUpNewPicklistFragment, int i2) {
        super(0);
        this.kind = i2;
        this.fragment = roundUpNewPicklistFragment;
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
            case 5: {
                androidx.lifecycle.f0_2 factory = this.fragment.X0().G();
                S5.i_2.e(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            }
            case 6: {
                androidx.lifecycle.h0_2 store = this.fragment.X0().U();
                S5.i_2.e(store, "requireActivity().viewModelStore");
                return store;
            }
            case 7:
                return this.fragment.X0().H();
            case 8: {
                androidx.lifecycle.f0_2 factory = this.fragment.X0().G();
                S5.i_2.e(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            }
            // Kinds 9 and above return the fragment itself rather than an object from X0().
            case 9:
                return this.fragment;
            default:
                return this.fragment;
        }
    }
}
