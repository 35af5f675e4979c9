/*
 * Supplies the host activity's view-model pieces on demand for the feed registration dashboard
 * fragment. The kind given at construction picks which piece. Kinds 0, 1 and 2 return the
 * ViewModelStore, the default CreationExtras and the default ViewModelProvider.Factory. Kinds 3, 4
 * and any other value return the same three values in the same order.
 */
package app.ui2;

import eu.renrinex.android.fragment.FeedRegistrationDashboardFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FeedRegistrationStoreLambda extends Lambda implements Function0 {
    public final int kind;
    public final FeedRegistrationDashboardFragment fragment;

    public FeedRegistrationStoreLambda(FeedRegistrationDashboardFragment fragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Every branch calls requireActivity, which throws IllegalStateException while the
        // fragment is detached. The not-null checks throw a NullPointerException carrying the
        // expression text if the activity returns a null store or factory.
        switch (kind) {
            case 0:
                androidx.lifecycle.ViewModelStore viewModelStore = fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                androidx.lifecycle.ViewModelProvider.Factory defaultViewModelProviderFactory = fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
            case 3:
                androidx.lifecycle.ViewModelStore viewModelStore2 = fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore2, "requireActivity().viewModelStore");
                return viewModelStore2;
            case 4:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                androidx.lifecycle.ViewModelProvider.Factory defaultViewModelProviderFactory2 = fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory2, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory2;
        }
    }
}
