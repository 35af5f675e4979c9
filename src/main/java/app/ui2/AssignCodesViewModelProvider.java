package app.ui2;

import eu.renrinex.android.fragment.AssignCodesScanPigFragment;

/**
 * Indexes come in groups of three. Cases 0, 3 and 6 return the store, 1, 4 and 7 return H(), and
 * the rest return the factory.
 */
public final class AssignCodesViewModelProvider extends S5.j_2 implements R5.a_2 {
    public final int caseIndex;
    public final AssignCodesScanPigFragment fragment;

    public AssignCodesViewModelProvider(AssignCodesScanPigFragment assignCodesScanPigFragment, int caseIndex) {
        super(0);
        this.caseIndex = caseIndex;
        this.fragment = assignCodesScanPigFragment;
    }

    @Override
    public final Object a() {
        // default also covers 8. Any larger index silently yields the factory, so adding a view
        // model needs new explicit cases.
        switch (this.caseIndex) {
            case 0: {
                // Each call queries X0() again. Nothing is cached here, so the result follows the
                // current owner.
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
            default: {
                androidx.lifecycle.f0_2 factory = this.fragment.X0().G();
                S5.i_2.e(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            }
        }
    }
}
