/*
 * A no-argument Kotlin function that returns one piece of the activity's ViewModel setup for the
 * WeaningRoomListFragment it holds, chosen by kind. Kinds 0 and 3 give the activity's
 * ViewModelStore, 1 and 4 its default creation extras, and 2 or any other value its default
 * factory. Each invoke calls requireActivity, so it may only be invoked while the fragment is
 * attached. The view models it serves are therefore shared at activity scope, not held per
 * fragment.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.fragment.WeaningRoomListFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelSupplier2 extends Lambda implements Function0 {
    public final int kind;
    public final WeaningRoomListFragment fragment;

    public ActivityViewModelSupplier2(WeaningRoomListFragment weaningRoomListFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = weaningRoomListFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ViewModelStore store1 = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store1, "requireActivity().viewModelStore");
                return store1;
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
            case 3:
                ViewModelStore store2 = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store2, "requireActivity().viewModelStore");
                return store2;
            case 4:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                ViewModelProvider.Factory defaultViewModelProviderFactory2 = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory2, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory2;
        }
    }
}
