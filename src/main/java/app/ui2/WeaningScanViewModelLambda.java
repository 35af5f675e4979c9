/*
 * Lazily supplies objects from the activity hosting a WeaningScanPigFragment so view models can be
 * created in the activity's scope. Kinds 0 to 2 and 3 to 5 return the same sequence: view model
 * store, default creation extras, default factory. Values above 5 behave like 5, and each invoke
 * fetches the activity again.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.fragment.WeaningScanPigFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WeaningScanViewModelLambda extends Lambda implements Function0 {
    /**
     * Only 0 to 5 are distinguished; any other value, negative or larger, returns the default
     * factory.
     */
    public final int kind;
    public final WeaningScanPigFragment fragment;

    public WeaningScanViewModelLambda(WeaningScanPigFragment weaningScanPigFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = weaningScanPigFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // requireActivity throws if the fragment is detached, so invoke must run while it
                // is attached.
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                // Throws a NullPointerException with this expression text if the activity hands
                // back a null store.
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
            case 3:
                // Kind 3 repeats kind 0 and returns the same activity store.
                ViewModelStore viewModelStore2 = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore2, "requireActivity().viewModelStore");
                return viewModelStore2;
            case 4:
                // Kind 4 repeats kind 1; the extras are returned without a null check.
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                // Kinds 5 and up repeat kind 2 and return the activity's default factory.
                ViewModelProvider.Factory defaultViewModelProviderFactory2 = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory2, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory2;
        }
    }
}
