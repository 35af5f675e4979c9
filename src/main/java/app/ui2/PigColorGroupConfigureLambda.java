/*
 * Each invoke reads one object from the activity hosting the stored fragment, with caseIndex
 * picking it in a cycle of three. Nothing is cached between calls.
 */
package app.ui2;

import eu.renrinex.android.fragment.PigColorGroupConfigureFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Supplies the activity's view model store, creation extras or factory, depending on caseIndex.
public final class PigColorGroupConfigureLambda
        extends Lambda
        implements Function0 {
    public final PigColorGroupConfigureFragment fragment;
    /**
     * Cases 0 and 3 return the store, cases 1 and 4 the creation extras, and case 2 the factory.
     * Any other value, for example 5, 6 or -1, falls to the default and also returns the factory.
     */
    public final int caseIndex;

    /**
     * The index is not checked, so an unexpected value silently yields the factory rather than
     * failing.
     */
    public PigColorGroupConfigureLambda(PigColorGroupConfigureFragment fragment, int caseIndex) {
        super(0);
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                // requireActivity throws IllegalStateException when the fragment is detached, so
                // invoke must only run while it is attached.
                final androidx.lifecycle.ViewModelStore store0 = this.fragment.requireActivity().getViewModelStore();

                // The Kotlin check throws NullPointerException carrying the quoted expression if
                // the activity returned null. The extras in cases 1 and 4 are returned unchecked.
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
            default:
                final androidx.lifecycle.ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
        }
    }
}
