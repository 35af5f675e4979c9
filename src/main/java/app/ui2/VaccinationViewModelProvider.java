/*
 * Hands out activity-scoped view-model plumbing for the vaccination fragment: the host activity's
 * ViewModelStore, default creation extras or default ViewModelProvider.Factory. Modes repeat in
 * three identical triples, so for 0 to 8 the remainder of mode divided by 3 decides the result: 0
 * the store, 1 the extras, 2 the factory. Any other value also gives the factory. Nothing is
 * cached, and each call asks the activity again.
 */
package app.ui2;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import eu.renrinex.android.fragment.VaccinationFragment;

public final class VaccinationViewModelProvider extends Lambda implements Function0 {
    /**
     * Fixed at construction; negative values also reach the default branch and return the factory.
     */
    public final int mode;
    public final VaccinationFragment fragment;

    public VaccinationViewModelProvider(VaccinationFragment vaccinationFragment, int i) {
        super(0);
        this.mode = i;
        this.fragment = vaccinationFragment;
    }

    @Override
    public final Object invoke() {
        // Example: mode 4 leaves 4 % 3 = 1, so it returns the creation extras, like mode 1 and
        // mode 7.
        switch (this.mode) {
            case 0:
                // checkNotNullExpressionValue throws NullPointerException naming the expression if
                // the activity returns null.
                ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
                return store;
            case 1:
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
            default:
                ViewModelProvider.Factory factory3 = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory3, "requireActivity().defaultViewModelProviderFactory");
                return factory3;
        }
    }
}
