package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.fragment.BalancePigSelectionMoveOutFragment;

/**
 * Kinds 0 to 8 cycle in threes. A kind of 0, 3 or 6 gives the activity ViewModelStore, 1, 4 or 7
 * gives X0().H(), and 2, 5 or 8 gives the default factory.
 */
public final class BalancePigSelectionViewModelProvider extends S5.j_2 implements R5.a_2 {

    public final int kind;
    public final BalancePigSelectionMoveOutFragment fragment;

    public BalancePigSelectionViewModelProvider(BalancePigSelectionMoveOutFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object a() {
        ViewModelStore viewModelStore;
        ViewModelProvider.Factory factory;
        switch (kind) {
            case 8:
                factory = fragment.X0().G();
                S5.i_2.e(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            case 7:
                return fragment.X0().H();
            case 6:
                viewModelStore = fragment.X0().U();
                S5.i_2.e(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 5:
                factory = fragment.X0().G();
                S5.i_2.e(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            case 4:
                return fragment.X0().H();
            case 3:
                viewModelStore = fragment.X0().U();
                S5.i_2.e(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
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
            // Any other kind returns the fragment itself.
            default:
                return fragment;
        }
    }
}
