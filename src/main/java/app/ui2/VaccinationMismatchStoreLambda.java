/*
 * Supplies one of the hosting activity's view-model providers to VaccinationMismatchFragment,
 * chosen by kind. Each value comes from requireActivity(), so the view models are scoped to the
 * activity. Calling invoke before the fragment is attached throws IllegalStateException.
 */
package app.ui2;

import eu.renrinex.android.fragment.VaccinationMismatchFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Kind 0 returns the activity's view model store, kind 1 returns requireActivity().getDefaultViewModelCreationExtras(), and any other kind
 * returns the activity's default factory.
 */
public final class VaccinationMismatchStoreLambda extends Lambda implements Function0 {
    public final int kind;
    public final VaccinationMismatchFragment fragment;

    public VaccinationMismatchStoreLambda(VaccinationMismatchFragment vaccinationMismatchFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = vaccinationMismatchFragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                androidx.lifecycle.ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
                // Fails fast with Kotlin's null-check exception if the platform returns a null
                // store.
                Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
                return store;
            case 1:
                // Returned without a null check, unlike the store and the factory.
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                androidx.lifecycle.ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
        }
    }
}
