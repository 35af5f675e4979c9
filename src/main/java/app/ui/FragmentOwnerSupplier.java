package app.ui;

import eu.renrinex.android.dialog.ReassignColorGroupDialogFragment;

/**
 * Returns an object taken from X0() rather than from this fragment, chosen by kind: 0 gives its
 * view model store, 1 its H(), and any other value its default view model provider factory.
 */
public final class FragmentOwnerSupplier extends S5.j_2 implements R5.a_2 {

    public final int kind;
    public final ReassignColorGroupDialogFragment fragment;

    public FragmentOwnerSupplier(ReassignColorGroupDialogFragment reassignColorGroupDialogFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = reassignColorGroupDialogFragment;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                androidx.lifecycle.h0_2 viewModelStore = this.fragment.X0().U();
                S5.i_2.e(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                return this.fragment.X0().H();
            default:
                androidx.lifecycle.f0_2 defaultViewModelProviderFactory = this.fragment.X0().G();
                S5.i_2.e(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
        }
    }
}
