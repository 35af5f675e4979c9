/*
 * Lazily supplies view model parts from the hosting activity for the pig color group edit
 * fragment. Unlike the other suppliers here, its default branch returns the fragment itself rather
 * than a factory. Any kind outside 0 to 2 therefore yields a Fragment, and callers must cast the
 * result to the type they expect. Every branch except the default needs the fragment to be
 * attached, because requireActivity() throws otherwise.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.fragment.PigColorGroupEditFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Kind 0 returns the activity's ViewModelStore, 1 returns requireActivity().getDefaultViewModelCreationExtras(), and 2 returns its
 * ViewModelProvider.Factory.
 */
public final class PigColorGroupEditViewModelSupplier extends Lambda implements Function0 {
    public final int kind;
    public final PigColorGroupEditFragment fragment;

    public PigColorGroupEditViewModelSupplier(PigColorGroupEditFragment pigColorGroupEditFragment, int kind) {
        // Arity 0 for Kotlin's Lambda base, matching Function0.
        super(0);
        this.kind = kind;
        this.fragment = pigColorGroupEditFragment;
    }

    @Override // Function0
    public final Object invoke() {
        int kind = this.kind;
        PigColorGroupEditFragment pigColorGroupEditFragment = this.fragment;
        switch (kind) {
            case 0:
                ViewModelStore store = pigColorGroupEditFragment.requireActivity().getViewModelStore();
                // Throws NullPointerException with the quoted expression if the store is null.
                Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
                return store;
            case 1:
                return pigColorGroupEditFragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                ViewModelProvider.Factory factory = pigColorGroupEditFragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            // Kind 3 and every other value outside 0 to 2 return the fragment, which needs no
            // attached activity.
            default:
                return pigColorGroupEditFragment;
        }
    }
}
