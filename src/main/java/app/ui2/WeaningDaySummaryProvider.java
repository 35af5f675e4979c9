package app.ui2;

import R5.a_2;
import S5.i_2;
import S5.j_2;
import androidx.lifecycle.f0_2;
import androidx.lifecycle.h0_2;

import eu.renrinex.android.fragment.WeaningDaySummaryFragment;

/**
 * kind is fixed at construction and selects which object a() returns.
 */
public final class WeaningDaySummaryProvider extends j_2 implements a_2 {
    public final int kind;

    public WeaningDaySummaryProvider(WeaningDaySummaryFragment weaningDaySummaryFragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = weaningDaySummaryFragment;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                h0_2 U = this.fragment.X0().U();
                i_2.e(U, "requireActivity().viewModelStore");
                return U;
            case 1:
                return this.fragment.X0().H();
            case 2:
                f0_2 G = this.fragment.X0().G();
                i_2.e(G, "requireActivity().defaultViewModelProviderFactory");
                return G;
            // Kinds 3 and 4, and any value not listed, all return the fragment itself.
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
