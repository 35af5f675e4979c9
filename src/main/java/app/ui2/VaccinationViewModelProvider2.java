package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.fragment.VaccinationPigListFragment;

/**
 * Kind 0 gives the activity ViewModelStore, 1 gives X0().H(), and 2 gives the default factory. Any
 * other kind returns the fragment itself.
 */
public final class VaccinationViewModelProvider2 extends S5.j_2 implements R5.a_2 {

    public final int kind;
    public final VaccinationPigListFragment fragment;

    public VaccinationViewModelProvider2(VaccinationPigListFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object a() {
        ViewModelStore viewModelStore;
        ViewModelProvider.Factory factory;
        switch (kind) {
            case 2:
                factory = fragment.X0().G();
                S5.i_2.e(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            case 1:
                return fragment.X0().H();
            case 0:
                viewModelStore = fragment.X0().U();
                S5.i_2.e(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            default:
                return fragment;
        }
    }
}
