/*
 * Supplies the three parts a view model lookup scoped to the hosting activity needs: its
 * ViewModelStore, its default creation extras and its default factory. The kind value cycles
 * through these three parts: 0, 3 and 6 return the store, 1, 4 and 7 the extras, and 2, 5 and any
 * other value the factory. Each call resolves the activity through requireActivity, which throws
 * IllegalStateException when the fragment is not attached. Because the store belongs to the
 * activity, view models obtained through it are shared across the activity's fragments and outlive
 * this fragment.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.fragment.RoundUpIntermediateSummaryFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RoundUpViewModelProvider2 extends Lambda implements Function0 {
    public final int kind;


    public final RoundUpIntermediateSummaryFragment fragment;


    public RoundUpViewModelProvider2(RoundUpIntermediateSummaryFragment roundUpIntermediateSummaryFragment, int i) {
        // An arity of 0 matches Function0's no-argument invoke.
        super(0);
        this.kind = i;
        this.fragment = roundUpIntermediateSummaryFragment;
    }

    @Override
    public final Object invoke() {
        RoundUpIntermediateSummaryFragment fragment;
        switch (this.kind) {
            case 0: {
                fragment = this.fragment;

                ViewModelStore store = fragment.requireActivity().getViewModelStore();
                // Throws with a message naming the expression if the store is null.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
                return store;
            }
            case 1:
                fragment = this.fragment;

                // The creation extras are returned without the null check applied to the store and
                // the factory.
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2: {
                fragment = this.fragment;

                ViewModelProvider.Factory factory = fragment.requireActivity().getDefaultViewModelProviderFactory();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            }
            case 3: {
                fragment = this.fragment;

                ViewModelStore store = fragment.requireActivity().getViewModelStore();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
                return store;
            }
            case 4:
                fragment = this.fragment;

                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 5: {
                fragment = this.fragment;

                ViewModelProvider.Factory factory = fragment.requireActivity().getDefaultViewModelProviderFactory();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            }
            case 6: {
                fragment = this.fragment;

                ViewModelStore store = fragment.requireActivity().getViewModelStore();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
                return store;
            }
            case 7:
                fragment = this.fragment;

                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            default: {
                fragment = this.fragment;

                ViewModelProvider.Factory factory = fragment.requireActivity().getDefaultViewModelProviderFactory();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            }
        }
    }
}
