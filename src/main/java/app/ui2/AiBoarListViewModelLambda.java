/*
 * Lazily hands out the view model store, default creation extras or default factory of the
 * activity hosting an AiBoarListFragment. The result depends on kind, so a view model built from
 * these objects belongs to the activity's scope, not the fragment's.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.fragment.AiBoarListFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AiBoarListViewModelLambda extends Lambda implements Function0 {
    /**
     * 0 gives the store, 1 the creation extras, and every other value the factory.
     */
    public final int kind;
    public final AiBoarListFragment fragment;

    public AiBoarListViewModelLambda(AiBoarListFragment aiBoarListFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = aiBoarListFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                // The Kotlin check throws a NullPointerException naming the expression if the
                // platform call returned null.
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
