/*
 * Returns, as a zero-argument Kotlin function, an object for view-model lookup tied to a
 * WeaningIntermediateSummaryFragment: the host activity's view-model store, default creation
 * extras or default provider factory, or the fragment itself. The mode fixed at construction
 * decides which. Each activity branch reads the activity afresh through requireActivity, which
 * throws IllegalStateException unless the fragment is attached.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.fragment.WeaningIntermediateSummaryFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WeaningSummaryViewModelSource extends Lambda implements Function0 {
    /**
     * 0 and 3 give the store, 1 and 4 the creation extras, and 2 and 5 the factory; 6, 7 and any
     * other value, such as 9 or -1, give the fragment.
     */
    public final int mode;
    public final WeaningIntermediateSummaryFragment fragment;

    public WeaningSummaryViewModelSource(WeaningIntermediateSummaryFragment weaningIntermediateSummaryFragment, int i) {
        super(0);
        this.mode = i;
        this.fragment = weaningIntermediateSummaryFragment;
    }

    // Supplies the activity's view-model store, creation extras, factory or the fragment itself, selected by mode.
    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                final ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                // A null store or factory fails with NullPointerException naming the expression,
                // while the extras branches return their value unchecked.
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
                // These branches never touch the activity, so they work even before the fragment
                // is attached.
                return this.fragment;
            }
            case 7: {
                return this.fragment;
            }
            default: {
                return this.fragment;
            }
        }
    }
}
