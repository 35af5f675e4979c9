/*
 * Supplies one activity-level view model piece for a fragment, chosen by kind. Kind 0 gives the
 * activity's ViewModelStore, kind 1 its default creation extras, and any other kind its default
 * factory. Because all three come from the host activity, view models obtained through them are
 * scoped to that activity rather than to the fragment.
 */
package app.ui;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreSupplier extends Lambda implements Function0 {
    public final int kind;
    public final androidx.fragment.app.Fragment owner;

    public ViewModelStoreSupplier(androidx.fragment.app.Fragment owner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so this may only be invoked while it is.
                ViewModelStore viewModelStore = this.owner.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                return this.owner.requireActivity().getDefaultViewModelCreationExtras();
            default:
                ViewModelProvider.Factory factory = this.owner.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
        }
    }
}
