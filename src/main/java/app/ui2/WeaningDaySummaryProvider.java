/*
 * Supplies, on demand, one value tied to a WeaningDaySummaryFragment, chosen by kind. Kind 0 gives
 * the host activity's ViewModelStore, 1 its default CreationExtras, 2 its default
 * ViewModelProvider.Factory, and any other kind gives the fragment itself.
 */
package app.ui2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.fragment.WeaningDaySummaryFragment;

public final class WeaningDaySummaryProvider extends Lambda implements Function0 {
    public final int kind;

    public WeaningDaySummaryProvider(WeaningDaySummaryFragment weaningDaySummaryFragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = weaningDaySummaryFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ViewModelStore U = this.fragment.requireActivity().getViewModelStore();
                // requireActivity throws when the fragment has no activity, and this check throws
                // when the store is null, so null never leaves case 0 or case 2.
                Intrinsics.checkNotNullExpressionValue(U, "requireActivity().viewModelStore");
                return U;
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                ViewModelProvider.Factory G = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(G, "requireActivity().defaultViewModelProviderFactory");
                return G;
            // Kinds 3 and 4, and any larger or negative value, all return the same fragment
            // instance.
            case 3:
                return this.fragment;
            case 4:
                return this.fragment;
            default:
                return this.fragment;
        }
    }

    public final WeaningDaySummaryFragment fragment;
}
