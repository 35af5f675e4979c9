/*
 * Each call reads its value afresh through requireActivity() on the stored fragment and caches
 * nothing, so the result always belongs to the activity the fragment is attached to at that
 * moment.
 */
package app.ui2;

import eu.renrinex.android.fragment.BalanceSelectUnknownLocationPigsFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Supplies the activity's view model store, creation extras or factory, depending on caseIndex.
public final class ActivityViewModelStoreLambda extends Lambda implements Function0 {
    public final BalanceSelectUnknownLocationPigsFragment fragment;
    /**
     * Chooses the result: 0 gives the store, 1 the creation extras, and any other value, negative
     * ones included, gives the factory.
     */
    public final int caseIndex;
    public ActivityViewModelStoreLambda(BalanceSelectUnknownLocationPigsFragment fragment, int caseIndex) {
        super(0);
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex)
        {
            case 0:
            {
                // requireActivity throws IllegalStateException when the fragment has no activity,
                // so invoke must only run while the fragment is attached.
                final androidx.lifecycle.ViewModelStore store = this.fragment.requireActivity().getViewModelStore();

                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(store,
                        "requireActivity().viewModelStore");
                return store;
            }
            case 1:
                {
                    return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
                }
            default:
                {
                    final androidx.lifecycle.ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                    return factory;
                }
        }
    }
}
