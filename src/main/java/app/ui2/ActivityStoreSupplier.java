package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.fragment.FeedRegistrationFeederListFragment;

/**
 * Supplies one of three values read from the fragment, chosen by index each time a() is called
 * rather than at construction.
 */
public final class ActivityStoreSupplier extends S5.j_2 implements R5.a_2 {
    public final int index;
    public final FeedRegistrationFeederListFragment fragment;

    public ActivityStoreSupplier(FeedRegistrationFeederListFragment feedRegistrationFeederListFragment, int i) {
        super(0);
        this.index = i;
        this.fragment = feedRegistrationFeederListFragment;
    }

    @Override
    public final Object a() {
        // Indexes 0 and 3 return the same store, 1 and 4 the same value, and 2 or any other index
        // the factory.
        switch (this.index) {
            case 0:
                ViewModelStore store = this.fragment.X0().U();
                S5.i_2.e(store, "requireActivity().viewModelStore");
                return store;
            case 1:
                return this.fragment.X0().H();
            case 2:
                ViewModelProvider.Factory factory = this.fragment.X0().G();
                S5.i_2.e(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            case 3:
                ViewModelStore store2 = this.fragment.X0().U();
                S5.i_2.e(store2, "requireActivity().viewModelStore");
                return store2;
            case 4:
                return this.fragment.X0().H();
            default:
                ViewModelProvider.Factory factory2 = this.fragment.X0().G();
                S5.i_2.e(factory2, "requireActivity().defaultViewModelProviderFactory");
                return factory2;
        }
    }
}
