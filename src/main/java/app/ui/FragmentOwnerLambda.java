/*
 * Works like the activity-owner supplier but for MainNavFragment. Depending on kind, it returns
 * the host activity's ViewModelStore (0), its default creation extras (1) or its default ViewModel
 * factory (other values), letting the fragment share activity-scoped view models.
 */
package app.ui;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentOwnerLambda extends Lambda implements Function0 {
    public final int kind;
    public final MainNavFragment owner;

    public FragmentOwnerLambda(MainNavFragment mainNavFragment, int kind) {
        super(0);
        this.kind = kind;
        this.owner = mainNavFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // requireActivity throws IllegalStateException when the fragment is detached, and
                // the Kotlin check rejects a null store or factory.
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
