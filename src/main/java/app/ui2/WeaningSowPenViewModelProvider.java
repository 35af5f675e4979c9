/*
 * Supplier of the host activity's view-model store, default creation extras or default factory for
 * a weaning sow pen list fragment, chosen by the kind fixed at construction. Kinds 0 to 2 and
 * kinds 3 to 5 give the same three results in the same order, so kind k and kind k+3 can be used
 * interchangeably. Any kind below 0 or above 5 gives the factory. Each call goes through
 * requireActivity(), which throws IllegalStateException before the fragment is attached.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.fragment.WeaningSowPenListFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WeaningSowPenViewModelProvider extends Lambda implements Function0 {
    public final int kind;
    public final WeaningSowPenListFragment fragment;

    public WeaningSowPenViewModelProvider(WeaningSowPenListFragment weaningSowPenListFragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = weaningSowPenListFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Every result comes from requireActivity(), never from the fragment.
            case 0:
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                // A null store fails at once with NullPointerException quoting the expression,
                // rather than later inside the caller.
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            // Case 3 repeats case 0 and returns the activity's store, just as kind 0 does for the
            // same activity.
            case 3:
                ViewModelStore viewModelStore2 = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore2, "requireActivity().viewModelStore");
                return viewModelStore2;
            // Case 4 repeats case 1 and returns the activity's default creation extras without a
            // null check.
            case 4:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            // Kind 5 and every value outside 0 to 4 reach this branch and get the default factory.
            default:
                ViewModelProvider.Factory factory2 = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory2, "requireActivity().defaultViewModelProviderFactory");
                return factory2;
        }
    }
}
