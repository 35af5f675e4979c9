/*
 * Supplies, on demand, the objects an activity-scoped view model lookup needs, reading them from
 * the fragment's host activity each time invoke runs rather than at construction. requireActivity
 * is called on every invoke, so the lambda may only be invoked while the fragment is attached;
 * otherwise it throws IllegalStateException.
 */
package ui;

import eu.renrinex.android.fragment.FeedRegistrationFeedReleaseBagFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The view-model lookups of FeedRegistrationFeedReleaseBagFragment. Kinds 0 and 3 return the activity's view-model
 * store, 1 and 4 its default creation extras, 2 and 5 its default factory; each group of three
 * serves one activity-scoped view model.
 */
public final class FeedReleaseBagLambda extends Lambda implements Function0 {
    public final int kind;
    public final FeedRegistrationFeedReleaseBagFragment fragment;

    public FeedReleaseBagLambda(FeedRegistrationFeedReleaseBagFragment fragment, int kind) {
        // Arity 0 matches Function0: invoke takes no arguments.
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
            case 3: {
                androidx.lifecycle.ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
                return store;
            }
            case 1:
            case 4:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            // Any kind other than 0, 1, 3 and 4 lands here, so 2, 5 and unknown values such as 9
            // all yield the factory; no kind throws.
            default: {
                androidx.lifecycle.ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            }
        }
    }
}
