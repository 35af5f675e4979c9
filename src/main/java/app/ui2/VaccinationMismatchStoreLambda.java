package app.ui2;

import eu.renrinex.android.fragment.VaccinationMismatchFragment;

/**
 * Kind 0 returns the activity's view model store, kind 1 returns X0().H(), and any other kind
 * returns the activity's default factory.
 */
public final class VaccinationMismatchStoreLambda extends S5.j_2 implements R5.a_2 {
    public final int kind;
    public final VaccinationMismatchFragment fragment;

    public VaccinationMismatchStoreLambda(VaccinationMismatchFragment vaccinationMismatchFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = vaccinationMismatchFragment;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0:
                androidx.lifecycle.h0_2 store = this.fragment.X0().U();
                S5.i_2.e(store, "requireActivity().viewModelStore");
                return store;
            case 1:
                return this.fragment.X0().H();
            default:
                androidx.lifecycle.f0_2 factory = this.fragment.X0().G();
                S5.i_2.e(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
        }
    }
}
