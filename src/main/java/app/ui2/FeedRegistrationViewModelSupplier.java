package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.fragment.FeedRegistrationSelectBucketFragment;
import R5.a_2;
import S5.i_2;
import S5.j_2;

/**
 * Same scheme as the other suppliers. Kinds 0 and 3 return the activity's ViewModelStore, 1 and 4
 * return X0().H(), and 2 and any other value return its ViewModelProvider.Factory.
 */
public final class FeedRegistrationViewModelSupplier extends j_2 implements a_2 {
    public final int kind;
    public final FeedRegistrationSelectBucketFragment fragment;

    public FeedRegistrationViewModelSupplier(FeedRegistrationSelectBucketFragment feedRegistrationSelectBucketFragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = feedRegistrationSelectBucketFragment;
    }

    @Override // R5.a_2
    public final Object a() {
        // Kinds 3 to 5 repeat kinds 0 to 2, so two lazy view models can share one class.
        switch (this.kind) {
            case 0:
                ViewModelStore store = this.fragment.X0().U();
                i_2.e(store, "requireActivity().viewModelStore");
                return store;
            case 1:
                return this.fragment.X0().H();
            case 2:
                ViewModelProvider.Factory factory = this.fragment.X0().G();
                i_2.e(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            case 3:
                ViewModelStore store2 = this.fragment.X0().U();
                i_2.e(store2, "requireActivity().viewModelStore");
                return store2;
            case 4:
                return this.fragment.X0().H();
            default:
                ViewModelProvider.Factory factory2 = this.fragment.X0().G();
                i_2.e(factory2, "requireActivity().defaultViewModelProviderFactory");
                return factory2;
        }
    }
}
