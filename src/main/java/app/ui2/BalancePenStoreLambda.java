/*
 * Supplies the host activity's view-model pieces on demand for a pen pig-selection fragment. The
 * kind given at construction picks the piece: 0 returns the activity's ViewModelStore, 1 its
 * default CreationExtras, and any other value its default ViewModelProvider.Factory.
 */
package app.ui2;

import eu.renrinex.android.fragment.BalancePenSelectPigsFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BalancePenStoreLambda extends Lambda implements Function0 {
    public final int kind;
    public final BalancePenSelectPigsFragment fragment;

    public BalancePenStoreLambda(BalancePenSelectPigsFragment fragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // requireActivity throws IllegalStateException while the fragment is not attached, so
        // invoke must only run after attachment. The not-null checks turn a null store or factory
        // into a NullPointerException that carries the expression text.
        switch (kind) {
            case 0:
                androidx.lifecycle.ViewModelStore viewModelStore = fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                androidx.lifecycle.ViewModelProvider.Factory defaultViewModelProviderFactory = fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
        }
    }
}
