/*
 * Zero-argument function whose result is fixed by the kind given at construction: the host
 * activity's ViewModelStore, its default creation extras, its default factory, or the RoomFragment
 * itself. Each invoke calls requireActivity() anew, so kinds 0 to 2 throw IllegalStateException
 * while the fragment is not attached to an activity.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Kinds 0 to 2 return requireActivity()'s store, H() and factory.
 */
public final class FragmentViewModelProvider4 extends Lambda implements Function0 {
    public final int kind;
    public final RoomFragment fragment;

    public FragmentViewModelProvider4(RoomFragment roomFragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = roomFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                // checkNotNullExpressionValue throws NullPointerException carrying the quoted
                // expression if the store is null, so callers never receive null.
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            // Kind 3 and above return the fragment itself rather than anything taken from requireActivity().
            default:
                return this.fragment;
        }
    }
}
