package app.ui;

import eu.renrinex.android.dialog.ReassignColorGroupDialogFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Returns an object taken from requireActivity() rather than from this fragment, chosen by kind: 0 gives its
 * view model store, 1 its H(), and any other value its default view model provider factory.
 */
public final class FragmentOwnerSupplier extends Lambda implements Function0 {

    public final int kind;
    public final ReassignColorGroupDialogFragment fragment;

    public FragmentOwnerSupplier(ReassignColorGroupDialogFragment reassignColorGroupDialogFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = reassignColorGroupDialogFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                androidx.lifecycle.ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                androidx.lifecycle.ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
        }
    }
}
