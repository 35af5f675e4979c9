/*
 * Supplies, on demand, one of the three inputs a view-model lookup needs, always taken from the
 * host activity of the fragment rather than from the fragment itself. This makes the resulting
 * view model shared at activity scope: the store, the creation extras or the factory, chosen by
 * kind.
 */
package app.ui2;

import eu.renrinex.android.fragment.BalanceMovePigSelectionFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BalanceMovePigSelectionViewModelSource extends Lambda implements Function0 {
    public final int kind;
    public final BalanceMovePigSelectionFragment fragment;

    public BalanceMovePigSelectionViewModelSource(BalanceMovePigSelectionFragment balanceMovePigSelectionFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = balanceMovePigSelectionFragment;
    }

    @Override
    public final Object invoke() {
        // kind 0 gives the store, 1 the creation extras, and any other value the factory.
        // requireActivity throws if the fragment is not attached, so invoke must only run while it
        // is.
        switch (this.kind) {
            case 0:
                androidx.lifecycle.ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                // Throws, naming the expression, if the activity returns null, so callers can rely
                // on a non-null store.
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                androidx.lifecycle.ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
        }
    }
}
