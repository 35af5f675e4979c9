/*
 * Zero-argument supplier that returns one of the host activity's view-model pieces for a
 * vaccination session summary fragment, chosen by the kind fixed at construction. Each invoke
 * calls requireActivity() again, so it throws IllegalStateException while the fragment is not
 * attached. A view model obtained through this store and factory is held by the activity's store,
 * not the fragment's.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.fragment.VaccinationSessionSummaryFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Kind 0 returns requireActivity()'s store, kind 1 returns requireActivity().getDefaultViewModelCreationExtras(), and any other kind returns requireActivity()'s factory.
 */
public final class VaccinationSummaryViewModelProvider extends Lambda implements Function0 {
    public final int kind;
    public final VaccinationSessionSummaryFragment fragment;

    public VaccinationSummaryViewModelProvider(VaccinationSessionSummaryFragment vaccinationSessionSummaryFragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = vaccinationSessionSummaryFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Everything here comes from requireActivity() rather than from the fragment itself.
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                // Throws NullPointerException naming the expression if the store is null, so the
                // caller never receives null.
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            // Kind 2, and any other value including negatives, ends here and returns the
            // activity's default factory.
            default:
                ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
        }
    }
}
