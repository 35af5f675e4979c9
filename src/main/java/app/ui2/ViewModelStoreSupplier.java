package app.ui2;

import eu.renrinex.android.fragment.ObservationPagerFragment;

/**
 * Supplies objects from the fragment's activity. Kind 0 gives the view model store, kind 1 gives
 * X0().H(), and any other kind gives the default factory. View models built from them are
 * therefore scoped to the activity.
 */
public final class ViewModelStoreSupplier extends S5.j_2 implements R5.a_2 {
    public final int kind;
    public final ObservationPagerFragment fragment;

    public ViewModelStoreSupplier(ObservationPagerFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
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
            default: {
                androidx.lifecycle.f0_2 factory = this.fragment.X0().G();
                S5.i_2.e(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            }
        }
    }
}
