/*
 * A no-argument function bound to one fragment whose index, fixed at construction, picks what
 * invoke returns. Index 0 returns the activity's ViewModelStore, 1 its default creation extras, 2
 * its default provider factory, and any other value the fragment itself. The first three go
 * through requireActivity and so need the fragment attached, while the fallback touches no
 * activity.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.fragment.CollectGroupReferenceWeightFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CollectGroupViewModelProvider extends Lambda implements Function0 {
    public final int index;
    public final CollectGroupReferenceWeightFragment fragment;

    public CollectGroupViewModelProvider(CollectGroupReferenceWeightFragment collectGroupReferenceWeightFragment, int index) {
        super(0);
        this.index = index;
        this.fragment = collectGroupReferenceWeightFragment;
    }

    @Override
    public final Object invoke() {
        int caseIndex = this.index;
        CollectGroupReferenceWeightFragment collectGroupReferenceWeightFragment = this.fragment;
        switch (caseIndex) {
            case 0:
                ViewModelStore viewModelStore = collectGroupReferenceWeightFragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                return collectGroupReferenceWeightFragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                // Kotlin's null check throws NullPointerException naming the expression if the
                // activity supplies no factory.
                ViewModelProvider.Factory factory = collectGroupReferenceWeightFragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            // Any index above 2, and any negative one, lands here.
            default:
                return collectGroupReferenceWeightFragment;
        }
    }
}
