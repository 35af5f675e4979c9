/*
 * A no-argument function bound to one fragment whose index, fixed at construction, picks a piece
 * of the hosting activity's ViewModel setup. Index 0 returns the ViewModelStore, 1 the default
 * creation extras, and any other value the default provider factory. Each branch calls
 * requireActivity, so it needs the fragment attached.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RequireActivityViewModelStoreProvider extends Lambda implements Function0 {
    public final int index;
    public final ActionSummaryFragment fragment;

    /**
     * index selects the branch in invoke, and super(0) records the zero arity of Function0.
     */
    public RequireActivityViewModelStoreProvider(ActionSummaryFragment actionSummaryFragment, int index) {
        super(0);
        this.index = index;
        this.fragment = actionSummaryFragment;
    }

    @Override
    public final Object invoke() {
        int caseIndex = this.index;
        ActionSummaryFragment actionSummaryFragment = this.fragment;
        switch (caseIndex) {
            case 0:
                ViewModelStore viewModelStore = actionSummaryFragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                return actionSummaryFragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                ViewModelProvider.Factory factory = actionSummaryFragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
        }
    }
}
