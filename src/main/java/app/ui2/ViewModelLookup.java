/*
 * Kotlin no-argument function that returns a piece of the hosting activity's view-model machinery:
 * its ViewModelStore, its default CreationExtras or its default ViewModelProvider.Factory. Each
 * call reads requireActivity() again, so invoking it while the fragment is detached throws
 * IllegalStateException. Store and factory results pass through the Kotlin null-check intrinsic,
 * which throws NullPointerException naming the expression; the extras are returned without that
 * check.
 */
package app.ui2;

import eu.renrinex.android.fragment.FeedRegistrationSetupEntryMethodFragment;

/**
 * Supplies one of three lifecycle objects from the fragment's requireActivity() depending on mode; modes 0 and
 * 3, and 1 and 4, return the same thing, and any other mode falls to the default branch.
 */
public final class ViewModelLookup extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * Fixed at construction and chooses the branch on every invoke call.
     */
    public final int mode;
    public final eu.renrinex.android.fragment.FeedRegistrationSetupEntryMethodFragment fragment;

    public ViewModelLookup(eu.renrinex.android.fragment.FeedRegistrationSetupEntryMethodFragment registrationSetupEntryMethodFragment, int i) {
        // An arity of 0 matches the Function0 interface this class implements.
        super(0);
        this.mode = i;
        this.fragment = registrationSetupEntryMethodFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                androidx.lifecycle.ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                androidx.lifecycle.ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            case 3:
                androidx.lifecycle.ViewModelStore viewModelStore2 = this.fragment.requireActivity().getViewModelStore();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewModelStore2, "requireActivity().viewModelStore");
                return viewModelStore2;
            case 4:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                androidx.lifecycle.ViewModelProvider.Factory factory2 = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(factory2, "requireActivity().defaultViewModelProviderFactory");
                return factory2;
        }
    }
}
