package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.fragment.BoarEjaculateListFragment;

/**
 * Supplier over the fragment's host activity. The kind chooses the returned object.
 */
public final class BoarEjaculateViewModelLambda extends S5.j_2 implements R5.a_2 {
    public final int kind;
    public final BoarEjaculateListFragment fragment;

    public BoarEjaculateViewModelLambda(BoarEjaculateListFragment boarEjaculateListFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = boarEjaculateListFragment;
    }

    @Override
    public final Object a() {
        // 0 returns the activity's view-model store. Anything besides 0 and 1 returns its default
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
