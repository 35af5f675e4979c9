/*
 * A no-argument function that hands a ViewModel component taken from the host activity of the
 * fragment, chosen by kind. Kinds 0 and 3 return the activity's ViewModelStore, kinds 1 and 4 its
 * default creation extras, and kind 2 or any other value its default factory. Each call reads
 * requireActivity() again, so it must run while the fragment is attached.
 */
package app.ui2;

import eu.renrinex.android.fragment.BirthDeathObservationFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies ViewModel pieces from the fragment's requireActivity(). Kinds 3 and 4 repeat kinds 0 and 1.
 */
public final class BirthDeathOwnerLambda extends Lambda implements Function0 {
    public final BirthDeathObservationFragment fragment;
    /**
     * Fixed at construction. Any value outside 0 to 4, negatives included, falls to the factory
     * branch.
     */
    public final int kind;

    public BirthDeathOwnerLambda(BirthDeathObservationFragment fragment, int kind) {
        // Arity 0 matches Function0: invoke takes no arguments.
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                androidx.lifecycle.ViewModelStore storeOwner = this.fragment.requireActivity().getViewModelStore();
                // Throws NullPointerException with this text if the activity gives back no store,
                // rather than returning null.
                Intrinsics.checkNotNullExpressionValue(storeOwner, "requireActivity().viewModelStore");
                return storeOwner;
            }
            case 1: {
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            }
            case 2: {
                androidx.lifecycle.ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            }
            case 3: {
                androidx.lifecycle.ViewModelStore storeOwner = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(storeOwner, "requireActivity().viewModelStore");
                return storeOwner;
            }
            case 4: {
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            }
            // Also serves kind 2's behaviour for every unlisted kind.
            default: {
                androidx.lifecycle.ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            }
        }
    }
}
