/*
 * Produces, on demand, the ViewModelStore, default creation extras or default factory of the
 * activity hosting a pig sampling fragment, for use by a lazy view-model declaration. View models
 * resolved through these belong to the activity, not the fragment. Which of the three comes back
 * depends on the case index, cycling store, extras, factory.
 */
package app.ui2;

import eu.renrinex.android.fragment.PigSamplingFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PigSamplingViewModelProvider extends Lambda implements Function0 {
    /**
     * Indexes 0, 3 and 6 give the store, and 1, 4 and 7 the extras; 2, 5 and every other value,
     * negatives too, give the factory.
     */
    public final int caseIndex;
    public final PigSamplingFragment fragment;

    public PigSamplingViewModelProvider(PigSamplingFragment pigSamplingFragment, int caseIndex) {
        super(0);
        this.caseIndex = caseIndex;
        this.fragment = pigSamplingFragment;
    }

    /**
     * Must run while the fragment is attached, because requireActivity() throws
     * IllegalStateException otherwise.
     */
    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: {
                // Each call fetches from requireActivity() afresh. Nothing is cached in this class.
                androidx.lifecycle.ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
                // Throws at once with this text if the activity's store is null.
                Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
                return store;
            }
            case 1:
                // Unlike the store and the factory, the extras pass through without a null check.
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2: {
                androidx.lifecycle.ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                // Checked the same way as the store before being returned.
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            }
            case 3: {
                androidx.lifecycle.ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
                return store;
            }
            case 4:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 5: {
                androidx.lifecycle.ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            }
            case 6: {
                androidx.lifecycle.ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
                return store;
            }
            case 7:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default: {
                androidx.lifecycle.ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            }
        }
    }
}
