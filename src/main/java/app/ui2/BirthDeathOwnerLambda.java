package app.ui2;

import eu.renrinex.android.fragment.BirthDeathObservationFragment;

/**
 * Supplies ViewModel pieces from the fragment's X0(). Kinds 3 and 4 repeat kinds 0 and 1.
 */
public final class BirthDeathOwnerLambda extends S5.j_2 implements R5.a_2 {
    public final BirthDeathObservationFragment fragment;
    public final int kind;

    public BirthDeathOwnerLambda(BirthDeathObservationFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object a() {
        // Kind 2 and every kind not listed, including negatives, return the factory.
        switch (this.kind) {
            case 0: {
                androidx.lifecycle.h0_2 storeOwner = this.fragment.X0().U();
                S5.i_2.e(storeOwner, "requireActivity().viewModelStore");
                return storeOwner;
            }
            case 1: {
                return this.fragment.X0().H();
            }
            case 2: {
                androidx.lifecycle.f0_2 factory = this.fragment.X0().G();
                S5.i_2.e(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            }
            case 3: {
                androidx.lifecycle.h0_2 storeOwner = this.fragment.X0().U();
                S5.i_2.e(storeOwner, "requireActivity().viewModelStore");
                return storeOwner;
            }
            case 4: {
                return this.fragment.X0().H();
            }
            default: {
                androidx.lifecycle.f0_2 factory = this.fragment.X0().G();
                S5.i_2.e(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            }
        }
    }
}
