/*
 * Lazily supplies view model parts from the hosting activity for the observation-selection
 * fragment, in three groups of store, creation extras and factory. View models built from them are
 * kept in the activity's store, not the fragment's, so they outlive the fragment. Every invoke
 * resolves requireActivity() afresh and needs the fragment to be attached, or it throws
 * IllegalStateException.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.fragment.PerformActionSelectObservationFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Kinds come in groups of three: 0, 3 and 6 return the activity's ViewModelStore; 1, 4 and 7
 * return requireActivity().getDefaultViewModelCreationExtras(). 2, 5 and any value above 7 return its ViewModelProvider.Factory.
 */
public final class PerformActionViewModelSupplier extends Lambda implements Function0 {
    public final int kind;
    public final PerformActionSelectObservationFragment fragment;

    public PerformActionViewModelSupplier(PerformActionSelectObservationFragment performActionSelectObservationFragment, int kind) {
        // Arity 0 for Kotlin's Lambda base, matching the no-argument invoke of Function0.
        super(0);
        this.kind = kind;
        this.fragment = performActionSelectObservationFragment;
    }

    @Override // Function0
    public final Object invoke() {
        // kind is final, so a given instance always hands back the same kind of part.
        switch (this.kind) {
            case 0:
                ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
                // Throws NullPointerException with the quoted expression in its message if the
                // activity returns a null store.
                Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
                return store;
            case 1:
                // No null check is made on the creation extras.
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
            case 5:
                ViewModelProvider.Factory factory2 = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory2, "requireActivity().defaultViewModelProviderFactory");
                return factory2;
            case 6:
                ViewModelStore store3 = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store3, "requireActivity().viewModelStore");
                return store3;
            case 7:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            // Negative kinds also fall through here, not only values above 7.
            default:
                ViewModelProvider.Factory factory3 = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory3, "requireActivity().defaultViewModelProviderFactory");
                return factory3;
        }
    }
}
