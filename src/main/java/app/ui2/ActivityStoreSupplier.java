/*
 * Supplies one of three activity-scoped view-model parts for a fragment, as a no-argument Kotlin
 * function. The index fixed at construction picks the part, and each call to invoke reads it from
 * the fragment's host activity again.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.fragment.FeedRegistrationFeederListFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityStoreSupplier extends Lambda implements Function0 {
    /**
     * Selects the result: 0 and 3 give the activity's view-model store, 1 and 4 its default
     * creation extras, and any other value its default factory.
     */
    public final int index;
    public final FeedRegistrationFeederListFragment fragment;

    public ActivityStoreSupplier(FeedRegistrationFeederListFragment feedRegistrationFeederListFragment, int i) {
        super(0);
        this.index = i;
        this.fragment = feedRegistrationFeederListFragment;
    }

    @Override
    public final Object invoke() {
        // Every branch calls requireActivity, which throws IllegalStateException while the
        // fragment is not attached to an activity.
        switch (this.index) {
            case 0:
                ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
                // Throws NullPointerException, naming this expression, if the activity hands back
                // a null store; the factory branches check the same way.
                Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
                return store;
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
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
