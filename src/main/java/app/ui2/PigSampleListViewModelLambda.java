/*
 * Supplies one object from the host activity, chosen by the mode fixed at construction, for
 * activity-scoped view model creation: mode 0 gives the view model store, mode 1 the default
 * creation extras, and any other mode the default factory.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.fragment.PigSampleListFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PigSampleListViewModelLambda extends Lambda implements Function0 {
    public final PigSampleListFragment owner;
    public final int mode;

    public PigSampleListViewModelLambda(PigSampleListFragment fragment, int i) {
        super(0);
        this.mode = i;
        this.owner = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every branch calls requireActivity, which throws IllegalStateException when the fragment
        // is not attached to an activity.
        switch (this.mode) {
            case 0:
                ViewModelStore store = this.owner.requireActivity().getViewModelStore();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
                return store;
            case 1:
                return this.owner.requireActivity().getDefaultViewModelCreationExtras();
            default:
                ViewModelProvider.Factory factory = this.owner.requireActivity().getDefaultViewModelProviderFactory();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
        }
    }
}
