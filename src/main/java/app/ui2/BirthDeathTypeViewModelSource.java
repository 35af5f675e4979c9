/*
 * Returns, as a zero-argument Kotlin function, the view-model store, default creation extras or
 * default provider factory of the activity hosting a BirthDeathTypeFragment. Every call goes
 * through requireActivity, so it throws IllegalStateException unless the fragment is attached.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.fragment.BirthDeathTypeFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BirthDeathTypeViewModelSource extends Lambda implements Function0 {
    /**
     * 0 returns the store and 1 the creation extras; every other value, including 2, -1 or 7,
     * returns the factory.
     */
    public final int mode;
    public final BirthDeathTypeFragment fragment;

    public BirthDeathTypeViewModelSource(BirthDeathTypeFragment birthDeathTypeFragment, int i) {
        super(0);
        this.mode = i;
        this.fragment = birthDeathTypeFragment;
    }

    // Supplies the activity's view-model store, creation extras or factory, selected by mode.
    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                final ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                // A null store fails here with NullPointerException rather than reaching the
                // caller.
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            case 1: {
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            }
            default: {
                final ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            }
        }
    }
}
