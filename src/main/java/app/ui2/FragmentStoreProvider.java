/*
 * Supplies view-model plumbing from the activity hosting a roundup picklist fragment; the kind
 * chosen at construction decides what invoke returns. Kinds 0, 3 and 6 give the activity's
 * ViewModelStore, 1, 4 and 7 its default creation extras, and 2, 5 and 8 its default factory. This
 * lets three activity-scoped view-model lookups each take one store, extras and factory triple.
 * requireActivity() is resolved on every call, so invoke throws if the fragment is detached at
 * that moment.
 */
package app.ui2;

import eu.renrinex.android.fragment.RoundUpNewPicklistFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentStoreProvider extends Lambda implements Function0 {
    /**
     * Fixed at construction. Values 0 to 8 map to store, extras and factory in repeating order,
     * using the remainder of kind divided by 3.
     */
    public final int kind;
    /**
     * Held strongly for as long as the lambda lives.
     */
    public final RoundUpNewPicklistFragment fragment;

    public FragmentStoreProvider(RoundUpNewPicklistFragment roundUpNewPicklistFragment, int i2) {
        super(0);
        this.kind = i2;
        this.fragment = roundUpNewPicklistFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                androidx.lifecycle.ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
                // A null store or factory throws a NullPointerException whose message names the
                // Kotlin property read.
                Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
                return store;
            }
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2: {
                androidx.lifecycle.ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            }
            case 3: {
                androidx.lifecycle.ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
                return store;
            }
            case 4:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 5: {
                androidx.lifecycle.ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            }
            case 6: {
                androidx.lifecycle.ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
                return store;
            }
            case 7:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 8: {
                androidx.lifecycle.ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            }
            // Kinds 9 and above return the fragment itself rather than an object from requireActivity().
            case 9:
                return this.fragment;
            default:
                return this.fragment;
        }
    }
}
