/*
 * Returns one object chosen by the mode fixed at construction for view model lookup from a
 * PigColorGroupCollectWeightFragment. Modes 0 and 3 give the host activity's view model store, 1
 * and 4 its default creation extras, 2 and 5 its default factory, and any other mode the fragment
 * itself.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.fragment.PigColorGroupCollectWeightFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PigColorGroupViewModelLambda extends Lambda implements Function0 {
    public final PigColorGroupCollectWeightFragment owner;
    public final int mode;

    public PigColorGroupViewModelLambda(PigColorGroupCollectWeightFragment fragment, int i) {
        super(0);
        this.mode = i;
        this.owner = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
            case 3:
                ViewModelStore store = this.owner.requireActivity().getViewModelStore();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
                return store;
            case 1:
            case 4:
                return this.owner.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
            case 5:
                ViewModelProvider.Factory factory = this.owner.requireActivity().getDefaultViewModelProviderFactory();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            // Only this branch skips requireActivity, so it does not need the fragment to be
            // attached, while every other branch throws IllegalStateException when it is detached.
            default:
                return this.owner;
        }
    }
}
