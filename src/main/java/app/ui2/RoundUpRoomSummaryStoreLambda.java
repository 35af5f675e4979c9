/*
 * Supplies one of the hosting activity's view-model providers to RoundUpRoomSummaryFragment,
 * chosen by kind. Because each value comes from requireActivity(), view models resolved through
 * these suppliers are scoped to the activity, not the fragment. Calling invoke before the fragment
 * is attached throws IllegalStateException.
 */
package app.ui2;

import eu.renrinex.android.fragment.RoundUpRoomSummaryFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Kinds 0, 3 and 6 return the activity's view model store, kinds 1, 4 and 7 return requireActivity().getDefaultViewModelCreationExtras(), and
 * every other kind returns the activity's default factory.
 */
public final class RoundUpRoomSummaryStoreLambda extends Lambda implements Function0 {
    public final int kind;
    public final RoundUpRoomSummaryFragment fragment;

    public RoundUpRoomSummaryStoreLambda(RoundUpRoomSummaryFragment roundUpRoomSummaryFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = roundUpRoomSummaryFragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
            case 3:
            case 6:
                androidx.lifecycle.ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
                // Fails fast with Kotlin's null-check exception if the platform returns a null
                // store.
                Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
                return store;
            case 1:
            case 4:
            case 7:
                // Returned without a null check, unlike the store and the factory.
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                androidx.lifecycle.ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
        }
    }
}
