/*
 * Returns, as a zero-argument Kotlin function, one of three objects from the activity that hosts a
 * BalancePenAddPigsFragment: its view-model store, its default creation extras or its default
 * view-model provider factory. The mode fixed at construction decides which object is returned.
 * Nothing is cached, so every call reads the activity again. It reaches the activity through
 * requireActivity, which throws IllegalStateException while the fragment is not attached, so
 * invoke must run only after attachment.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.fragment.BalancePenAddPigsFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BalancePenAddPigsViewModelSource extends Lambda implements Function0 {
    /**
     * Modes 0, 3 and 6 return the store, and 1, 4 and 7 return the creation extras. 2, 5, 8 and
     * any other value, such as -1 or 12, fall through to the factory.
     */
    public final int mode;
    public final BalancePenAddPigsFragment fragment;

    public BalancePenAddPigsViewModelSource(BalancePenAddPigsFragment balancePenAddPigsFragment, int i) {
        super(0);
        this.mode = i;
        this.fragment = balancePenAddPigsFragment;
    }

    // Supplies the activity's view-model store, creation extras or factory, selected by mode.
    @Override // Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                final ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                // Throws NullPointerException naming the expression if the activity yields a null
                // store, so a caller never receives null here. The creation-extras branches make
                // no such check.
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            case 1: {
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            }
            case 2: {
                final ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            }
            case 3: {
                final ViewModelStore viewModelStore2 = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore2, "requireActivity().viewModelStore");
                return viewModelStore2;
            }
            case 4: {
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            }
            case 5: {
                final ViewModelProvider.Factory factory2 = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory2, "requireActivity().defaultViewModelProviderFactory");
                return factory2;
            }
            case 6: {
                final ViewModelStore viewModelStore3 = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore3, "requireActivity().viewModelStore");
                return viewModelStore3;
            }
            case 7: {
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            }
            default: {
                final ViewModelProvider.Factory factory3 = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory3, "requireActivity().defaultViewModelProviderFactory");
                return factory3;
            }
        }
    }
}
