/*
 * Returns the activity's view model store, creation extras or factory for the vaccination
 * dashboard fragment, with kind fixing which of the three an instance yields on each call. All
 * three come from the host activity, so view models found through them are shared across that
 * activity. requireActivity throws IllegalStateException if the fragment is detached when the
 * supplier is invoked.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.fragment.VaccinationDashboardFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VaccinationViewModelSupplier extends Lambda implements Function0 {
    public final int kind;
    public final VaccinationDashboardFragment fragment;

    public VaccinationViewModelSupplier(VaccinationDashboardFragment vaccinationDashboardFragment, int i) {
        // Declares zero parameters for invoke.
        super(0);
        this.kind = i;
        this.fragment = vaccinationDashboardFragment;
    }

    @Override
    public final Object invoke() {
        // Returns the store for kinds 0 and 3, the creation extras for 1 and 4, and the factory
        // for 2 and every other value.
        switch (this.kind) {
            case 0: {
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2: {
                ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                // checkNotNullExpressionValue turns a null factory into an exception naming the
                // quoted expression.
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            }
            case 3: {
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            case 4:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default: {
                ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            }
        }
    }
}
