package app.ui2;

import eu.renrinex.android.fragment.PenRfidTagPagerFragment;

/**
 * Kind 0 returns the store and kind 1 returns the result of H(). Any other value returns the
 * default factory.
 */
public final class PenRfidStoreLambda extends S5.j_2 implements R5.a_2 {
    public final int kind;
    public final PenRfidTagPagerFragment fragment;

    public PenRfidStoreLambda(PenRfidTagPagerFragment penRfidTagPagerFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = penRfidTagPagerFragment;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                androidx.lifecycle.ViewModelStore store = this.fragment.X0().U();
                S5.i_2.e(store, "requireActivity().viewModelStore");
                return store;
            case 1:
                return this.fragment.X0().H();
            default:
                androidx.lifecycle.f0_2 factory = this.fragment.X0().G();
                S5.i_2.e(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
        }
    }
}
