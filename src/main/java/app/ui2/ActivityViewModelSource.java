/*
 * Hands a fragment the view-model plumbing of its host activity, so the fragment can share view
 * models with that activity. The kind picks what invoke returns: 0 gives the activity's
 * ViewModelStore, 1 its default creation extras, and any other value its default
 * ViewModelProvider.Factory.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.fragment.BalanceRoomPagerFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelSource extends Lambda implements Function0 {
    public final int kind;
    public final BalanceRoomPagerFragment fragment;

    public ActivityViewModelSource(BalanceRoomPagerFragment balanceRoomPagerFragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = balanceRoomPagerFragment;
    }

    @Override
    public final Object invoke() {
        // requireActivity throws IllegalStateException when the fragment is not attached, so
        // invoke may only run while it is.
        switch (this.kind) {
            case 0:
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
        }
    }
}
