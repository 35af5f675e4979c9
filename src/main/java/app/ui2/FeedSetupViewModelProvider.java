/*
 * Supplies view-model plumbing for the feed setup fragment from its hosting activity, chosen by
 * kind. Kinds 0 and 3 return the activity's ViewModelStore, kinds 1 and 4 its default
 * CreationExtras, and 2 with any other kind its default factory. View models obtained through
 * these are therefore stored in the activity and shared with anything else using that store.
 * requireActivity throws IllegalStateException when the fragment is not attached, so invoke must
 * run only while attached.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import eu.renrinex.android.fragment.FeedRegistrationSetupFeedFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FeedSetupViewModelProvider extends Lambda implements Function0 {
    public final int kind;
    public final FeedRegistrationSetupFeedFragment fragment;

    public FeedSetupViewModelProvider(FeedRegistrationSetupFeedFragment feedRegistrationSetupFeedFragment, int i) {
        // Lambda arity 0 matches the no-argument Function0.invoke.
        super(0);
        this.kind = i;
        this.fragment = feedRegistrationSetupFeedFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                // This throws NullPointerException with the given message if the activity returns
                // no store. The CreationExtras branches are returned unchecked.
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
