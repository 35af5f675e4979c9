/*
 * Supplies WeaningIndividualWeighingFragment with its host activity's view-model store, creation
 * extras or default factory, so view models made from them are scoped to the activity. The six
 * kinds form two identical groups of three, so two view-model lookups can each use their own
 * instances.
 */
package app.ui2;

import eu.renrinex.android.fragment.WeaningIndividualWeighingFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WeaningIndividualWeighingViewModelSource extends Lambda implements Function0 {
    public final int kind;
    public final WeaningIndividualWeighingFragment fragment;

    public WeaningIndividualWeighingViewModelSource(WeaningIndividualWeighingFragment weaningIndividualWeighingFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = weaningIndividualWeighingFragment;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 3 give the store, 1 and 4 the extras, and 2 together with every value above
        // 4 the factory. requireActivity throws in any branch if the fragment is detached.
        switch (this.kind) {
            case 0:
                androidx.lifecycle.ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                androidx.lifecycle.ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            case 3:
                // viewModelStore and factory declared in earlier cases are reassigned here,
                // because all cases share one scope.
                viewModelStore = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 4:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
        }
    }
}
