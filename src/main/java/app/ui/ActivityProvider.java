package app.ui;

import eu.renrinex.android.dialog.EditWeanedPigletDialogFragment;

/**
 * kind 0 returns the activity's view model store, 1 returns X0().H(), 2 returns the default
 * factory, and any other kind returns the fragment itself.
 */
public final class ActivityProvider extends S5.j_2 implements R5.a_2 {

    public final int kind;
    public final EditWeanedPigletDialogFragment fragment;

    public ActivityProvider(EditWeanedPigletDialogFragment fragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final Object a() {
        androidx.lifecycle.h0_2 viewModelStore;
        androidx.lifecycle.f0_2 defaultViewModelProviderFactory;

        switch (this.kind) {
            case 0:
                viewModelStore = this.fragment.X0().U();
                // Fails with the given message if the store is null.
                S5.i_2.e(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;

            case 1:

                return this.fragment.X0().H();
            case 2:

                defaultViewModelProviderFactory = this.fragment.X0().G();
                S5.i_2.e(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;

            default:
                return this.fragment;
        }
    }
}
