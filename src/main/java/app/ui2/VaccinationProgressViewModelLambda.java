/*
 * Returns, on each invoke, the view model store, default creation extras or default factory of the
 * activity hosting a VaccinationProgressFragment, selected by kind. View models built with these
 * objects are shared at activity scope rather than tied to the fragment.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.fragment.VaccinationProgressFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VaccinationProgressViewModelLambda extends Lambda implements Function0 {
    /**
     * 0 yields the store, 1 the creation extras, and any other value the factory.
     */
    public final int kind;
    public final VaccinationProgressFragment fragment;

    public VaccinationProgressViewModelLambda(VaccinationProgressFragment vaccinationProgressFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = vaccinationProgressFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // requireActivity throws if the fragment is not attached, so the call must happen
                // while it is.
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                // Unlike the other two cases, the extras are returned without a null check.
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
        }
    }
}
