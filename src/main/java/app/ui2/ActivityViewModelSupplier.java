/*
 * Hands out the host activity's view model store, default creation extras or default view model
 * provider factory as a zero-argument Kotlin function. The kind fixed at construction picks which
 * of the three values each call returns. Every call asks requireActivity() again and caches
 * nothing. The store and the factory are null-checked before they are returned, while the creation
 * extras are passed through as given.
 */
package app.ui2;

import eu.renrinex.android.fragment.RoundUpPenListFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies view model plumbing taken from the fragment's requireActivity() result. kind % 3 selects the value:
 * 0 gives viewModelStore, 1 gives H(), 2 gives defaultViewModelProviderFactory. Kinds of 11 and
 * above give the factory.
 */
public final class ActivityViewModelSupplier extends Lambda implements Function0 {
    /**
     * Read on every invoke, so the fragment must be attached to an activity at call time, or
     * requireActivity() throws.
     */
    public final RoundUpPenListFragment fragment;
    /**
     * Fixed per instance. Kinds 1, 4, 7 and 10 return getDefaultViewModelCreationExtras(), and any
     * kind the switch does not list, negative ones included, falls to the factory.
     */
    public final int kind;

    public ActivityViewModelSupplier(RoundUpPenListFragment roundUpPenListFragment, int i) {
        // Arity 0 matches the Function0 contract that invoke() fulfils.
        super(0);
        this.kind = i;
        this.fragment = roundUpPenListFragment;
    }

    @Override
    public final Object invoke() {
        // The three results repeat with period 3 up to kind 10: kind 5 gives 5 % 3 = 2, the
        // factory, and kind 7 gives 1, the creation extras.
        switch (this.kind) {
            case 0:
                androidx.lifecycle.ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
                // Fails at once, with the expression text in the message, if the platform call
                // returned null, instead of handing null to the caller.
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
            case 5:
                androidx.lifecycle.ViewModelProvider.Factory factory2 = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory2, "requireActivity().defaultViewModelProviderFactory");
                return factory2;
            case 6:
                androidx.lifecycle.ViewModelStore store3 = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store3, "requireActivity().viewModelStore");
                return store3;
            case 7:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 8:
                androidx.lifecycle.ViewModelProvider.Factory factory3 = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory3, "requireActivity().defaultViewModelProviderFactory");
                return factory3;
            case 9:
                androidx.lifecycle.ViewModelStore store4 = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store4, "requireActivity().viewModelStore");
                return store4;
            case 10:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            // Kinds 11 and above and all negative kinds land here.
            default:
                androidx.lifecycle.ViewModelProvider.Factory factory4 = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory4, "requireActivity().defaultViewModelProviderFactory");
                return factory4;
        }
    }
}
