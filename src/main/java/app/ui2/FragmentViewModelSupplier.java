/*
 * Supplies the activity's view model store, creation extras or factory for the feed bucket list
 * fragment, with kind fixing which of these an instance returns on every call. All three come from
 * the host activity, so view models obtained through these suppliers are shared with that activity
 * and with any fragment that uses its scope. Every branch calls requireActivity, which throws
 * IllegalStateException when the fragment is not attached.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.fragment.FeedRegistrationSetupBucketListFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FragmentViewModelSupplier extends Lambda implements Function0 {
    public final int kind;
    public final FeedRegistrationSetupBucketListFragment fragment;

    public FragmentViewModelSupplier(FeedRegistrationSetupBucketListFragment feedRegistrationSetupBucketListFragment, int i) {
        // Arity 0: invoke takes no arguments.
        super(0);
        this.kind = i;
        this.fragment = feedRegistrationSetupBucketListFragment;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 3 give the store, 1 and 4 the creation extras, and 2 or any other value,
        // including negatives, the factory.
        switch (this.kind) {
            case 0: {
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                // Throws, naming the quoted expression, if the activity returned a null store.
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2: {
                ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                // Same null check for the factory, raising an exception instead of returning null.
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            }
            case 3: {
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            case 4:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default: {
                ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            }
        }
    }
}
