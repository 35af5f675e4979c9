package app.ui2;

import androidx.lifecycle.f0_2;
import androidx.lifecycle.h0_2;

import app.internal.Function0Callback;
import app.internal.Intrinsics;
import app.internal.LambdaBase;
import eu.renrinex.android.fragment.VaccinationIDALFragment;

/**
 * Kind 0 supplies the store, 1 the creation extras, and any other value the factory. All three
 * come from the host activity, so view models built with them are activity-scoped and outlive this
 * fragment.
 */
public final class VaccinationFragmentStores extends LambdaBase implements Function0Callback {
    public final int kind;
    public final VaccinationIDALFragment fragment;

    public VaccinationFragmentStores(VaccinationIDALFragment vaccinationIDALFragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = vaccinationIDALFragment;
    }

    @Override // app.internal.Function0Callback
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // requireActivity throws IllegalStateException if the fragment is not attached.
                h0_2 store = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
                return store;
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                f0_2 factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
        }
    }
}
