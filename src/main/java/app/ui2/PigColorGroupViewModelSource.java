/*
 * Returns, as a zero-argument Kotlin function, the view-model store, default creation extras or
 * default provider factory of the activity hosting a PigColorGroupScanFragment, chosen by the mode
 * fixed at construction. Nothing is cached: each call reads the activity through requireActivity,
 * which throws IllegalStateException while the fragment is not attached.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.fragment.PigColorGroupScanFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PigColorGroupViewModelSource extends Lambda implements Function0 {
    /**
     * 0 and 3 return the store and 1 and 4 the creation extras; 2, 5 and every other value, such
     * as 6 or -1, return the factory.
     */
    public final int mode;
    public final PigColorGroupScanFragment fragment;

    public PigColorGroupViewModelSource(PigColorGroupScanFragment pigColorGroupScanFragment, int i) {
        super(0);
        this.mode = i;
        this.fragment = pigColorGroupScanFragment;
    }

    // Supplies the activity's view-model store, creation extras or factory, selected by mode.
    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                final ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                // Throws NullPointerException naming the expression instead of returning a null
                // store; the factory branches check in the same way.
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            case 1: {
                // The creation extras are returned without a null check.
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
            default: {
                final ViewModelProvider.Factory factory2 = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory2, "requireActivity().defaultViewModelProviderFactory");
                return factory2;
            }
        }
    }
}
