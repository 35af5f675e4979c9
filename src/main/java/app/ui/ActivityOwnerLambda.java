/*
 * Supplies, depending on kind, the host activity's ViewModelStore (0), its default creation extras
 * (1) or its default ViewModel factory (any other value). A fragment can thus obtain view models
 * scoped to its activity and share them with it.
 */
package app.ui;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityOwnerLambda extends Lambda implements Function0 {
    public final int kind;
    public final androidx.fragment.app.Fragment owner;

    public ActivityOwnerLambda(androidx.fragment.app.Fragment bluetoothFragmentBase, int kind) {
        super(0);
        this.kind = kind;
        this.owner = bluetoothFragmentBase;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // requireActivity throws IllegalStateException if the fragment is not attached,
                // and the Kotlin check rejects a null store or factory.
                ViewModelStore store = this.owner.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
                return store;
            case 1:
                return this.owner.requireActivity().getDefaultViewModelCreationExtras();
            default:
                ViewModelProvider.Factory factory = this.owner.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
        }
    }
}
