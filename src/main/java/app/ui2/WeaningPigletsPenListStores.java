/*
 * Supplies activity-scoped view model pieces for WeaningPigletsPenListFragment through one
 * Function0. Kinds 0 and 3 return the activity's ViewModelStore, kinds 1 and 4 its default
 * creation extras, and kind 2 or any value from 5 up its default factory. Every value is read at
 * call time, not captured when the supplier is built.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import eu.renrinex.android.fragment.WeaningPigletsPenListFragment;

public final class WeaningPigletsPenListStores extends Lambda implements Function0 {
    /**
     * Values 0 to 2 form one triple of store, extras and factory. Values 3 upward repeat the same
     * triple.
     */
    public final int kind;
    public final WeaningPigletsPenListFragment fragment;

    public WeaningPigletsPenListStores(WeaningPigletsPenListFragment weaningPigletsPenListFragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = weaningPigletsPenListFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // requireActivity throws when the fragment is not attached, so every kind must be
                // invoked while it is attached.
                ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
                return store;
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                // The factory comes from the activity, matching the activity's store and extras
                // from the other kinds.
                ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            case 3:
                ViewModelStore store2 = this.fragment.requireActivity().getViewModelStore();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(store2, "requireActivity().viewModelStore");
                return store2;
            case 4:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            // Kind 5 and any larger value land here.
            default:
                ViewModelProvider.Factory factory2 = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(factory2, "requireActivity().defaultViewModelProviderFactory");
                return factory2;
        }
    }
}
