/*
 * Supplies activity-level ViewModel pieces for a feed registration fragment, returning one value
 * per index. The value is the host activity's ViewModelStore, its default CreationExtras or its
 * default ViewModelProvider.Factory. Indexes 0 to 2 and 3 onward repeat the same three results, so
 * one class serves two sets of providers. Each call goes through requireActivity, which throws
 * IllegalStateException while the fragment is not attached.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.fragment.FeedRegistrationFeedReleaseBucketFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelProvider2 extends Lambda implements Function0 {
    /**
     * Maps 0 and 3 to the store, 1 and 4 to the extras, and 2 and any other value to the factory.
     */
    public final int index;
    public final FeedRegistrationFeedReleaseBucketFragment fragment;

    public ActivityViewModelProvider2(FeedRegistrationFeedReleaseBucketFragment feedRegistrationFeedReleaseBucketFragment, int i) {
        // Arity 0 matches Function0's no-argument invoke.
        super(0);
        this.index = i;
        this.fragment = feedRegistrationFeedReleaseBucketFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                // Throws a NullPointerException with this text if the activity returns no store.
                // The factory branches check the same way, while the extras branches return their
                // value unchecked.
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
            case 3:
                ViewModelStore viewModelStore2 = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore2, "requireActivity().viewModelStore");
                return viewModelStore2;
            case 4:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                ViewModelProvider.Factory defaultViewModelProviderFactory2 = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory2, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory2;
        }
    }
}
