/*
 * Zero-argument supplier that lets VaccinationIDALFragment scope view model lookups to its
 * activity. Kind 0 returns the activity's ViewModelStore, kind 1 its default creation extras, and
 * any other kind its default factory. Each value is read at call time through requireActivity,
 * which throws if the fragment is not attached to an activity.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import eu.renrinex.android.fragment.VaccinationIDALFragment;

public final class VaccinationFragmentStores extends Lambda implements Function0 {
    public final int kind;
    public final VaccinationIDALFragment fragment;

    public VaccinationFragmentStores(VaccinationIDALFragment vaccinationIDALFragment, int kind) {
        // Arity 0 matches Function0, which invoke implements.
        super(0);
        this.kind = kind;
        this.fragment = vaccinationIDALFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
                return store;
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
        }
    }
}
