package app.ui;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

/**
 * Same suppliers for MainNavFragment. Kind 0 gives the activity's store, 1 its creation extras,
 * and any other kind its factory.
 */
public final class FragmentOwnerLambda extends S5.j_2 implements R5.a_2 {
    public final int kind;
    public final MainNavFragment owner;

    public FragmentOwnerLambda(MainNavFragment mainNavFragment, int kind) {
        super(0);
        this.kind = kind;
        this.owner = mainNavFragment;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                ViewModelStore store = this.owner.requireActivity().getViewModelStore();
                S5.i_2.e(store, "requireActivity().viewModelStore");
                return store;
            case 1:
                return this.owner.requireActivity().getDefaultViewModelCreationExtras();
            default:
                ViewModelProvider.Factory factory = this.owner.requireActivity().getDefaultViewModelProviderFactory();
                S5.i_2.e(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
        }
    }
}
