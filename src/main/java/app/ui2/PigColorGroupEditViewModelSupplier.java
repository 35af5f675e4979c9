package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.fragment.PigColorGroupEditFragment;
import R5.a_2;
import S5.i_2;
import S5.j_2;

/**
 * Kind 0 returns the activity's ViewModelStore, 1 returns X0().H(), and 2 returns its
 * ViewModelProvider.Factory.
 */
public final class PigColorGroupEditViewModelSupplier extends j_2 implements a_2 {
    public final int kind;
    public final PigColorGroupEditFragment fragment;

    public PigColorGroupEditViewModelSupplier(PigColorGroupEditFragment pigColorGroupEditFragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = pigColorGroupEditFragment;
    }

    @Override // R5.a_2
    public final Object a() {
        int kind = this.kind;
        PigColorGroupEditFragment pigColorGroupEditFragment = this.fragment;
        switch (kind) {
            case 0:
                ViewModelStore store = pigColorGroupEditFragment.X0().U();
                i_2.e(store, "requireActivity().viewModelStore");
                return store;
            case 1:
                return pigColorGroupEditFragment.X0().H();
            case 2:
                ViewModelProvider.Factory factory = pigColorGroupEditFragment.X0().G();
                i_2.e(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            // Any kind other than 0 to 2, including negative values, returns the fragment itself
            // rather than an activity object.
            default:
                return pigColorGroupEditFragment;
        }
    }
}
