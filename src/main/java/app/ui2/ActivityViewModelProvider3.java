/*
 * Supplies, on each call, one of three things from the activity hosting a WeanedSowListFragment:
 * its view model store, its default creation extras or its default view model factory. caseIndex
 * is fixed at construction and chooses which one.
 */
package app.ui2;

import eu.renrinex.android.fragment.WeanedSowListFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelProvider3 extends Lambda implements Function0 {

    public final int caseIndex;
    public final WeanedSowListFragment fragment;

    public ActivityViewModelProvider3(WeanedSowListFragment fragment, int caseIndex) {
        super(0);
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    // Provides the activity's view model store, creation extras or view model factory
    @Override
    public final Object invoke() {
        // Each call asks requireActivity afresh, which throws if the fragment is detached. Indexes
        // 3 to 5 give the same results as 0 to 2, and any index above 4 or below 0 yields the
        // factory.
        switch (caseIndex) {
            case 0:
                return fragment.requireActivity().getViewModelStore();
            case 1:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                return fragment.requireActivity().getDefaultViewModelProviderFactory();
            case 3:
                return fragment.requireActivity().getViewModelStore();
            case 4:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
