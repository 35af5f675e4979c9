package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.fragment.PerformActionSelectObservationFragment;
import R5.a_2;
import S5.i_2;
import S5.j_2;

/**
 * Kinds come in groups of three: 0, 3 and 6 return the activity's ViewModelStore; 1, 4 and 7
 * return X0().H(). 2, 5 and any value above 7 return its ViewModelProvider.Factory.
 */
public final class PerformActionViewModelSupplier extends j_2 implements a_2 {
    public final int kind;
    public final PerformActionSelectObservationFragment fragment;

    public PerformActionViewModelSupplier(PerformActionSelectObservationFragment performActionSelectObservationFragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = performActionSelectObservationFragment;
    }

    @Override // R5.a_2
    public final Object a() {
        // Each group of three gives identical results, so three lazy view models can share one
        // supplier class.
        switch (this.kind) {
            case 0:
                ViewModelStore store = this.fragment.X0().U();
                i_2.e(store, "requireActivity().viewModelStore");
                return store;
            case 1:
                return this.fragment.X0().H();
            case 2:
                ViewModelProvider.Factory factory = this.fragment.X0().G();
                i_2.e(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            case 3:
                ViewModelStore store2 = this.fragment.X0().U();
                i_2.e(store2, "requireActivity().viewModelStore");
                return store2;
            case 4:
                return this.fragment.X0().H();
            case 5:
                ViewModelProvider.Factory factory2 = this.fragment.X0().G();
                i_2.e(factory2, "requireActivity().defaultViewModelProviderFactory");
                return factory2;
            case 6:
                ViewModelStore store3 = this.fragment.X0().U();
                i_2.e(store3, "requireActivity().viewModelStore");
                return store3;
            case 7:
                return this.fragment.X0().H();
            default:
                ViewModelProvider.Factory factory3 = this.fragment.X0().G();
                i_2.e(factory3, "requireActivity().defaultViewModelProviderFactory");
                return factory3;
        }
    }
}
