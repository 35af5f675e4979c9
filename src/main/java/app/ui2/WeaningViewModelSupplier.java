package app.ui2;

import app.pigs.SelectedPigHolder;
import eu.renrinex.android.fragment.WeaningPrepareFragment;

/**
 * Both cases build the same chain from the fragment's U(), G() and H(). They differ only in the
 * string passed with SelectedPigHolder: "sows" for 0, "piglets" for any other value.
 */
public final class WeaningViewModelSupplier implements R5.a_2 {
    public final int $r8$classId;
    public final WeaningPrepareFragment f$0;

    public WeaningViewModelSupplier(WeaningPrepareFragment weaningPrepareFragment, int i) {
        this.$r8$classId = i;
        this.f$0 = weaningPrepareFragment;
    }

    @Override
    public final Object a() {
        int i = this.$r8$classId;
        WeaningPrepareFragment weaningPrepareFragment = this.f$0;
        switch (i) {
            case 0: {
                androidx.lifecycle.h0_2 store = weaningPrepareFragment.U();
                androidx.lifecycle.f0_2 factory = weaningPrepareFragment.G();
                return androidx.lifecycle.e0_2.m(factory, "factory", store, factory, weaningPrepareFragment.H())
                        .n(S5.q_2.a(SelectedPigHolder.class), "sows");
            }
            default: {
                androidx.lifecycle.h0_2 store = weaningPrepareFragment.U();
                androidx.lifecycle.f0_2 factory = weaningPrepareFragment.G();
                return androidx.lifecycle.e0_2.m(factory, "factory", store, factory, weaningPrepareFragment.H())
                        .n(S5.q_2.a(SelectedPigHolder.class), "piglets");
            }
        }
    }
}
