/*
 * Lazily supplies objects from the activity hosting a RegisterEmptyFeederWeightFragment, so view
 * models can be obtained in the activity's scope. Kinds 0 to 2 and 3 to 5 return the same three
 * objects in the same order: view model store, default creation extras, default factory. Every
 * invoke reads requireActivity anew.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.fragment.RegisterEmptyFeederWeightFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RegisterEmptyFeederWeightViewModelLambda extends Lambda implements Function0 {
    /**
     * Only 0 to 5 are told apart; negative values and values above 5 fall to the factory case,
     * like 2 and 5.
     */
    public final int kind;
    public final RegisterEmptyFeederWeightFragment fragment;

    public RegisterEmptyFeederWeightViewModelLambda(RegisterEmptyFeederWeightFragment registerEmptyFeederWeightFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = registerEmptyFeederWeightFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // requireActivity throws if the fragment is not attached, so invoke must be called
                // only while it is.
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                // The Kotlin check throws a NullPointerException quoting the expression if the
                // activity's store is null.
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
            case 3:
                // Kind 3 repeats kind 0, so either number yields the same store of the same
                // activity.
                ViewModelStore viewModelStore2 = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore2, "requireActivity().viewModelStore");
                return viewModelStore2;
            case 4:
                // Kind 4 repeats kind 1 and returns the activity's extras without a null check.
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                // Kinds 5 and up repeat kind 2 and return the same default factory.
                ViewModelProvider.Factory defaultViewModelProviderFactory2 = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory2, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory2;
        }
    }
}
