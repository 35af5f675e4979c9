package app.ui2;

import androidx.lifecycle.f0_2;
import androidx.lifecycle.h0_2;

import app.internal.Function0Callback;
import app.internal.Intrinsics;
import app.internal.LambdaBase;
import eu.renrinex.android.fragment.WeaningPigletsPenListFragment;

/**
 * Kinds 0–2 and 3–5 return the same three objects in the same order: store, creation extras,
 * factory. Any value above 5 also returns the factory. Everything comes from the host activity, so
 * the view models are activity-scoped.
 */
public final class WeaningPigletsPenListStores extends LambdaBase implements Function0Callback {
    public final int kind;
    public final WeaningPigletsPenListFragment fragment;

    public WeaningPigletsPenListStores(WeaningPigletsPenListFragment weaningPigletsPenListFragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = weaningPigletsPenListFragment;
    }

    @Override // app.internal.Function0Callback
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // requireActivity throws IllegalStateException when the fragment is detached, so
                // this must run only while it is attached.
                h0_2 store = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
                return store;
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                f0_2 factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            case 3:
                h0_2 store2 = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store2, "requireActivity().viewModelStore");
                return store2;
            case 4:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                f0_2 factory2 = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory2, "requireActivity().defaultViewModelProviderFactory");
                return factory2;
        }
    }
}
