package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

/**
 * Supplies activity-level objects for PigletDetailFragment. Kind 0 returns the ViewModelStore,
 * kind 1 returns X0().H(), and any other kind returns the default ViewModelProvider factory.
 */
public final class ActivityViewModelSupplier5 extends S5.j_2 implements R5.a_2 {
    public final int kind;
    public final PigletDetailFragment owner;

    public ActivityViewModelSupplier5(PigletDetailFragment pigletDetailFragment, int kind) {
        super(0);
        this.kind = kind;
        this.owner = pigletDetailFragment;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0: {
                ViewModelStore viewModelStore = this.owner.X0().U();
                S5.i_2.e(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            case 1:
                return this.owner.X0().H();
            default: {
                ViewModelProvider.Factory defaultViewModelProviderFactory = this.owner.X0().G();
                S5.i_2.e(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
            }
        }
    }
}
