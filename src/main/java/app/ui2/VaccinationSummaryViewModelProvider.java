package app.ui2;

import androidx.lifecycle.f0_2;
import androidx.lifecycle.h0_2;

import eu.renrinex.android.fragment.VaccinationSessionSummaryFragment;

/**
 * Kind 0 returns X0()'s store, kind 1 returns X0().H(), and any other kind returns X0()'s factory.
 */
public final class VaccinationSummaryViewModelProvider extends S5.j_2 implements R5.a_2 {
    public final int kind;
    public final VaccinationSessionSummaryFragment fragment;

    public VaccinationSummaryViewModelProvider(VaccinationSessionSummaryFragment vaccinationSessionSummaryFragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = vaccinationSessionSummaryFragment;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                // Everything here comes from X0() rather than from the fragment itself.
                h0_2 viewModelStore = this.fragment.X0().U();
                S5.i_2.e(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                return this.fragment.X0().H();
            default:
                f0_2 factory = this.fragment.X0().G();
                S5.i_2.e(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
        }
    }
}
