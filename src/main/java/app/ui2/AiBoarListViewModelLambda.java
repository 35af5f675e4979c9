package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.fragment.AiBoarListFragment;

/**
 * Supplier over the fragment's host activity. The kind chooses which object is returned.
 */
public final class AiBoarListViewModelLambda extends S5.j_2 implements R5.a_2 {
    public final int kind;
    public final AiBoarListFragment fragment;

    public AiBoarListViewModelLambda(AiBoarListFragment aiBoarListFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = aiBoarListFragment;
    }

    @Override
    public final Object a() {
        // 0 gives the activity's view-model store. Any value other than 0 or 1 gives its default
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
