package app.ui2;

import eu.renrinex.android.fragment.FeedRegistrationSetupBagListFragment;

/**
 * Activity-scoped view-model parts. Kinds 0 and 3 return the store, 1 and 4 the result of H(), and
 * the rest the default factory.
 */
public final class FeedRegistrationSetupBagListViewModelSource extends S5.j_2 implements R5.a_2 {
    public final int kind;
    public final FeedRegistrationSetupBagListFragment fragment;

    public FeedRegistrationSetupBagListViewModelSource(FeedRegistrationSetupBagListFragment feedRegistrationSetupBagListFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = feedRegistrationSetupBagListFragment;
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
            case 2:
                androidx.lifecycle.f0_2 factory = this.fragment.X0().G();
                S5.i_2.e(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            case 3:
                viewModelStore = this.fragment.X0().U();
                S5.i_2.e(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 4:
                return this.fragment.X0().H();
            default:
                factory = this.fragment.X0().G();
                S5.i_2.e(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
        }
    }
}
