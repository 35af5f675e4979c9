package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.fragment.CollectGroupReferenceWeightFragment;

public final class CollectGroupViewModelProvider extends S5.j_2 implements R5.a_2 {
    public final int index;
    public final CollectGroupReferenceWeightFragment fragment;

    public CollectGroupViewModelProvider(CollectGroupReferenceWeightFragment collectGroupReferenceWeightFragment, int index) {
        super(0);
        this.index = index;
        this.fragment = collectGroupReferenceWeightFragment;
    }

    @Override
    public final Object a() {
        int caseIndex = this.index;
        CollectGroupReferenceWeightFragment collectGroupReferenceWeightFragment = this.fragment;
        switch (caseIndex) {
            case 0:
                ViewModelStore viewModelStore = collectGroupReferenceWeightFragment.X0().U();
                S5.i_2.e(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                return collectGroupReferenceWeightFragment.X0().H();
            case 2:
                ViewModelProvider.Factory factory = collectGroupReferenceWeightFragment.X0().G();
                S5.i_2.e(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            default:
                return collectGroupReferenceWeightFragment;
        }
    }
}
