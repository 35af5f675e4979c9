package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.fragment.BirthDeathTypeFragment;
import R5.a_2;
import S5.i_2;
import S5.j_2;

/**
 * Mode 0 yields the store and 1 the creation extras. Every other value yields the factory, so an
 * out-of-range mode gets the factory instead of an error.
 */
public final class BirthDeathTypeViewModelSource extends j_2 implements a_2 {
    public final int mode;
    public final BirthDeathTypeFragment fragment;

    public BirthDeathTypeViewModelSource(BirthDeathTypeFragment birthDeathTypeFragment, int i) {
        super(0);
        this.mode = i;
        this.fragment = birthDeathTypeFragment;
    }

    // Supplies the activity's view-model store, creation extras or factory, selected by mode.
    @Override
    public final Object a() {
        // Each call fetches from the activity again; nothing is cached between calls.
        switch (this.mode) {
            case 0: {
                final ViewModelStore viewModelStore = this.fragment.X0().U();
                i_2.e(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            case 1: {
                return this.fragment.X0().H();
            }
            default: {
                final ViewModelProvider.Factory factory = this.fragment.X0().G();
                i_2.e(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            }
        }
    }
}
