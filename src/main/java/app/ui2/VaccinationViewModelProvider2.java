/*
 * Wraps a vaccination pig list fragment as a no-argument Kotlin function whose result is picked by
 * the kind fixed at construction, and reads each activity value through requireActivity() on every
 * call.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.fragment.VaccinationPigListFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Kind 0 gives the activity ViewModelStore, 1 gives requireActivity().getDefaultViewModelCreationExtras(), and 2 gives the default factory. Any
 * other kind returns the fragment itself.
 */
public final class VaccinationViewModelProvider2 extends Lambda implements Function0 {

    /**
     * Only 0, 1 and 2 reach the activity; kind 3, for example, returns the fragment without
     * touching the activity.
     */
    public final int kind;
    public final VaccinationPigListFragment fragment;

    public VaccinationViewModelProvider2(VaccinationPigListFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        ViewModelStore viewModelStore;
        ViewModelProvider.Factory factory;
        switch (kind) {
            case 2:
                factory = fragment.requireActivity().getDefaultViewModelProviderFactory();
                // Throws with this text if the activity gives a null factory.
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            case 1:
                // The creation extras are returned without a null check.
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 0:
                viewModelStore = fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            default:
                return fragment;
        }
    }
}
