/*
 * Gives PenRfidTagPagerFragment the activity's ViewModelStore (kind 0), creation extras (kind 1)
 * or default factory (any other kind). Each call uses requireActivity, so it throws unless the
 * fragment is attached.
 */
package app.ui2;

import eu.renrinex.android.fragment.PenRfidTagPagerFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PenRfidStoreLambda extends Lambda implements Function0 {
    public final int kind;
    public final PenRfidTagPagerFragment fragment;

    public PenRfidStoreLambda(PenRfidTagPagerFragment penRfidTagPagerFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = penRfidTagPagerFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                androidx.lifecycle.ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
                // Throws with the given message if the store is null, so callers never receive
                // null.
                Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
                return store;
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                androidx.lifecycle.ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
        }
    }
}
