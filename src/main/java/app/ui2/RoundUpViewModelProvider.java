package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.fragment.RoundUpScanFragment;

/**
 * Chooses what to return by kind, in a cycle of three. A kind of 0, 3, 6 or 9 gives the activity
 * ViewModelStore. A kind of 1, 4, 7 or 10 gives X0().H(). A kind of 2, 5 or 8 gives the default
 * factory.
 */
public final class RoundUpViewModelProvider extends S5.j_2 implements R5.a_2 {

    public final int kind;
    public final RoundUpScanFragment fragment;

    public RoundUpViewModelProvider(RoundUpScanFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object a() {
        ViewModelStore viewModelStore;
        ViewModelProvider.Factory factory;
        // Any other kind, negative or above 10, falls to the default factory. For example, 7 % 3 =
        // 1 selects H(). Each store and factory passes through S5.i_2.e with its expression text.
        switch (kind) {
            case 10:
                return fragment.X0().H();
            case 9:
                viewModelStore = fragment.X0().U();
                S5.i_2.e(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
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
            default:
                factory = fragment.X0().G();
                S5.i_2.e(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
        }
    }
}
