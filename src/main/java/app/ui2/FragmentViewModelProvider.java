/*
 * Kotlin no-argument function bound to a FeedRegistrationSelectFeedingBagFragment that reads its
 * values from the host activity rather than the fragment. Variants 0 and 3 give the view model
 * store, 1 and 4 the default creation extras, and 2 or any other value the default factory. Each
 * call resolves the activity again through requireActivity, so it throws IllegalStateException if
 * the fragment is not attached at that moment.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import eu.renrinex.android.fragment.FeedRegistrationSelectFeedingBagFragment;

public final class FragmentViewModelProvider extends Lambda implements Function0 {
    public final int variant;
    public final FeedRegistrationSelectFeedingBagFragment fragment;

    public FragmentViewModelProvider(FeedRegistrationSelectFeedingBagFragment feedRegistrationSelectFeedingBagFragment, int i) {
        // Arity 0 for the Kotlin Lambda base, matching an invoke that takes no arguments.
        super(0);
        this.variant = i;
        this.fragment = feedRegistrationSelectFeedingBagFragment;
    }

    // Supplies the activity's view model store, creation extras or factory, depending on the variant.
    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
                // Kotlin null check that throws NullPointerException naming this expression if the
                // store were null.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
                return store;
            }
            case 1:
                // The extras are returned without the null check used on the store and factory.
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2: {
                ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            }
            case 3: {
                ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
                return store;
            }
            case 4:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default: {
                ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            }
        }
    }
}
