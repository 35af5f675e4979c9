/*
 * Supplies the parts needed to build activity-scoped view models for
 * FeedRegistrationFilterablePenListFragment. Depending on kind, invoke returns the activity's
 * ViewModelStore, its default creation extras, or its default factory. Kinds 3, 4 and default
 * return the same things as 0, 1 and 2. Each call goes through requireActivity, so it throws if
 * the fragment is not attached to an activity.
 */
package app.ui2;

import eu.renrinex.android.fragment.FeedRegistrationFilterablePenListFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FeedRegistrationStoreLambda2 extends Lambda implements Function0 {
    /**
     * 0 and 3 return the store, 1 and 4 the creation extras, and 2 and every other value the
     * factory.
     */
    public final int kind;
    public final FeedRegistrationFilterablePenListFragment fragment;

    public FeedRegistrationStoreLambda2(FeedRegistrationFilterablePenListFragment feedRegistrationFilterablePenListFragment, int i) {
        // Arity 0, matching Function0's invoke with no parameters.
        super(0);
        this.kind = i;
        this.fragment = feedRegistrationFilterablePenListFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                androidx.lifecycle.ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
                // Throws with the given message if the activity returns a null store, instead of
                // handing null back.
                Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
                return store;
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                androidx.lifecycle.ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            case 3:
                androidx.lifecycle.ViewModelStore store2 = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store2, "requireActivity().viewModelStore");
                return store2;
            case 4:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                androidx.lifecycle.ViewModelProvider.Factory factory2 = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory2, "requireActivity().defaultViewModelProviderFactory");
                return factory2;
        }
    }
}
