/*
 * Each invoke reads one object from the activity hosting the stored fragment, with caseIndex
 * picking it in a cycle of three. Nothing is cached, so every call goes back to requireActivity().
 */
package app.ui2;

import eu.renrinex.android.fragment.AssignCodesSummaryFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Supplies the activity's view model store, creation extras or factory, depending on caseIndex.
public final class AssignCodesSummaryLambda
        extends Lambda
        implements Function0 {
    public final AssignCodesSummaryFragment fragment;
    /**
     * Cases 0, 3 and 6 return the store, cases 1, 4 and 7 the creation extras, and cases 2 and 5
     * the factory. Any other value, such as 8, 9 or -1, falls to the default and also returns the
     * factory. So 9 does not continue the cycle back to the store.
     */
    public final int caseIndex;

    /**
     * The index is not range-checked here. A mismatched value is never rejected and only shows up
     * as the default branch's result.
     */
    public AssignCodesSummaryLambda(AssignCodesSummaryFragment fragment, int caseIndex) {
        super(0);
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                final androidx.lifecycle.ViewModelStore store0 = this.fragment.requireActivity().getViewModelStore();

                // checkNotNullExpressionValue throws NullPointerException with the quoted
                // expression text if the activity returned null. The extras in cases 1, 4 and 7
                // are returned without that check.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(store0,
                        "requireActivity().viewModelStore");
                return store0;
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                final androidx.lifecycle.ViewModelProvider.Factory factory2 = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(factory2, "requireActivity().defaultViewModelProviderFactory");
                return factory2;
            case 3:
                final androidx.lifecycle.ViewModelStore store3 = this.fragment.requireActivity().getViewModelStore();

                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(store3,
                        "requireActivity().viewModelStore");
                return store3;
            case 4:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 5:
                final androidx.lifecycle.ViewModelProvider.Factory factory5 = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(factory5, "requireActivity().defaultViewModelProviderFactory");
                return factory5;
            case 6:
                final androidx.lifecycle.ViewModelStore store6 = this.fragment.requireActivity().getViewModelStore();

                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(store6,
                        "requireActivity().viewModelStore");
                return store6;
            case 7:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                final androidx.lifecycle.ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
        }
    }
}
