/*
 * Provides the host activity's view model store, default creation extras or default factory for a
 * BoarEjaculateListFragment, depending on kind. This lets view models requested by that fragment
 * share the activity's scope. The activity is looked up on every invoke.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.fragment.BoarEjaculateListFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BoarEjaculateViewModelLambda extends Lambda implements Function0 {
    /**
     * 0 yields the store, 1 the creation extras, and any other number the factory.
     */
    public final int kind;
    public final BoarEjaculateListFragment fragment;

    public BoarEjaculateViewModelLambda(BoarEjaculateListFragment boarEjaculateListFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = boarEjaculateListFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // requireActivity throws when the fragment has no activity, so invoke needs an
                // attached fragment.
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                // Throws with this expression text if the activity returns a null store.
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
        }
    }
}
