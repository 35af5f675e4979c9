package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.fragment.VaccinationProgressFragment;

/**
 * Supplier over the host activity. The kind picks what is returned.
 */
public final class VaccinationProgressViewModelLambda extends S5.j_2 implements R5.a_2 {
    public final int kind;
    public final VaccinationProgressFragment fragment;

    public VaccinationProgressViewModelLambda(VaccinationProgressFragment vaccinationProgressFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = vaccinationProgressFragment;
    }

    @Override
    public final Object a() {
        // 0 yields the activity's view-model store. Values other than 0 and 1 yield its default
        // factory.
        switch (this.kind) {
            case 0:
                ViewModelStore viewModelStore = this.fragment.X0().U();
                S5.i_2.e(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                return this.fragment.X0().H();
            default:
                ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.X0().G();
                S5.i_2.e(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
        }
    }
}
