/*
 * Supplies the pieces a view model lookup needs for the colour group summary fragment, chosen by
 * type: the ViewModelStore, the default creation extras, or the default factory. All three come
 * from the host activity, so view models obtained through them are shared with that activity and
 * its other fragments rather than tied to this fragment.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.fragment.PigColorGroupSummaryFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FragmentViewModelSupplier2 extends Lambda implements Function0 {
    /**
     * 0 and 3 return the store, 1 and 4 the extras, and 2 or any value above 4 the factory, so
     * types 0 to 2 and 3 to 5 behave the same.
     */
    public final int type;
    public final PigColorGroupSummaryFragment fragment;

    public FragmentViewModelSupplier2(PigColorGroupSummaryFragment pigColorGroupSummaryFragment, int type) {
        super(0);
        this.type = type;
        this.fragment = pigColorGroupSummaryFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                // The store and the factory are checked for null and throw NullPointerException
                // naming the expression if the activity returns null.
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            case 3:
                ViewModelStore viewModelStore2 = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore2, "requireActivity().viewModelStore");
                return viewModelStore2;
            case 4:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                ViewModelProvider.Factory factory2 = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory2, "requireActivity().defaultViewModelProviderFactory");
                return factory2;
        }
    }
}
