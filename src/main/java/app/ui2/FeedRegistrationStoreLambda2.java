package app.ui2;

import eu.renrinex.android.fragment.FeedRegistrationFilterablePenListFragment;

/**
 * Kinds 0 and 3 return the view model store, and kinds 1 and 4 return the result of H(). Kind 2
 * and any value above 4 return the default factory.
 */
public final class FeedRegistrationStoreLambda2 extends S5.j_2 implements R5.a_2 {
    public final int kind;
    public final FeedRegistrationFilterablePenListFragment fragment;

    public FeedRegistrationStoreLambda2(FeedRegistrationFilterablePenListFragment feedRegistrationFilterablePenListFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = feedRegistrationFilterablePenListFragment;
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
            case 2:
                androidx.lifecycle.f0_2 factory = this.fragment.X0().G();
                S5.i_2.e(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            case 3:
                androidx.lifecycle.ViewModelStore store2 = this.fragment.X0().U();
                S5.i_2.e(store2, "requireActivity().viewModelStore");
                return store2;
            case 4:
                return this.fragment.X0().H();
            default:
                androidx.lifecycle.f0_2 factory2 = this.fragment.X0().G();
                S5.i_2.e(factory2, "requireActivity().defaultViewModelProviderFactory");
                return factory2;
        }
    }
}
