package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

public final class RequireActivityViewModelStoreProvider extends S5.j_2 implements R5.a_2 {
    public final int index;
    public final ActionSummaryFragment fragment;

    public RequireActivityViewModelStoreProvider(ActionSummaryFragment actionSummaryFragment, int index) {
        super(0);
        this.index = index;
        this.fragment = actionSummaryFragment;
    }

    @Override
    public final Object a() {
        int caseIndex = this.index;
        ActionSummaryFragment actionSummaryFragment = this.fragment;
        switch (caseIndex) {
            case 0:
                ViewModelStore viewModelStore = actionSummaryFragment.X0().U();
                S5.i_2.e(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                return actionSummaryFragment.X0().H();
            default:
                ViewModelProvider.Factory factory = actionSummaryFragment.X0().G();
                S5.i_2.e(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
        }
    }
}
