/*
 * Returns activity-scoped view-model plumbing for the fragment: the host activity's
 * ViewModelStore, default creation extras or default ViewModelProvider.Factory. Modes come in two
 * identical triples, 0 to 2 and 3 to 5. The two members of each pair (0 and 3, 1 and 4, 2 and 5)
 * resolve to the same kind of activity object. Nothing is cached, and each invoke asks the
 * activity again.
 */
package app.ui2;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import eu.renrinex.android.fragment.FeedRegistrationSummaryFragment;

public final class FeedRegistrationSummaryViewModelProvider extends Lambda implements Function0 {
    /**
     * 0 and 3 give the store, 1 and 4 the extras, 2 and any other value the factory; for example,
     * mode 9 reaches the default branch and gets the factory.
     */
    public final int mode;
    public final FeedRegistrationSummaryFragment fragment;

    public FeedRegistrationSummaryViewModelProvider(FeedRegistrationSummaryFragment feedRegistrationSummaryFragment, int i) {
        super(0);
        this.mode = i;
        this.fragment = feedRegistrationSummaryFragment;
    }

    @Override
    public final Object invoke() {
        // requireActivity throws IllegalStateException when the fragment is detached, so every
        // mode needs an attached fragment.
        switch (this.mode) {
            case 0:
                ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
                return store;
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            // Same result as mode 0, asked of the activity afresh.
            case 3:
                ViewModelStore store2 = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store2, "requireActivity().viewModelStore");
                return store2;
            case 4:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                ViewModelProvider.Factory factory2 = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory2, "requireActivity().defaultViewModelProviderFactory");
                return factory2;
        }
    }
}
