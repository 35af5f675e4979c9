/*
 * Lazily supplies view model parts from the hosting activity for the reference-weight fragment, so
 * view models built with them are kept in the activity's store and outlive the fragment. The kinds
 * form two triples of store, creation extras and factory. Each invoke resolves requireActivity()
 * anew, which throws IllegalStateException if the fragment is not attached.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.fragment.WeaningGroupReferenceWeightFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies activity-scoped view model parts. Kinds 0 and 3 return the activity's ViewModelStore, 1
 * and 4 return requireActivity().getDefaultViewModelCreationExtras(), and 2 and any other value return its ViewModelProvider.Factory.
 */
public final class WeaningGroupViewModelSupplier extends Lambda implements Function0 {
    public final int kind;
    public final WeaningGroupReferenceWeightFragment fragment;

    public WeaningGroupViewModelSupplier(WeaningGroupReferenceWeightFragment weaningGroupReferenceWeightFragment, int kind) {
        // Arity 0 for Kotlin's Lambda base, matching Function0's invoke.
        super(0);
        this.kind = kind;
        this.fragment = weaningGroupReferenceWeightFragment;
    }

    @Override // Function0
    public final Object invoke() {
        // kind is final, so a given instance always returns the same kind of part.
        switch (this.kind) {
            case 0:
                ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
                // Throws NullPointerException with the quoted expression if the activity's store
                // is null.
                Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
                return store;
            case 1:
                // Creation extras are returned without a null check.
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
            // Kind 5, and also any out-of-range or negative value, return the factory.
            default:
                ViewModelProvider.Factory factory2 = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory2, "requireActivity().defaultViewModelProviderFactory");
                return factory2;
        }
    }
}
