package app.ui2;

import eu.renrinex.android.fragment.RoundUpRoomSummaryFragment;

/**
 * Kinds 0, 3 and 6 return the activity's view model store, kinds 1, 4 and 7 return X0().H(), and
 * every other kind returns the activity's default factory.
 */
public final class RoundUpRoomSummaryStoreLambda extends S5.j_2 implements R5.a_2 {
    public final int kind;
    public final RoundUpRoomSummaryFragment fragment;

    public RoundUpRoomSummaryStoreLambda(RoundUpRoomSummaryFragment roundUpRoomSummaryFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = roundUpRoomSummaryFragment;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0:
            case 3:
            case 6:
                androidx.lifecycle.h0_2 store = this.fragment.X0().U();
                S5.i_2.e(store, "requireActivity().viewModelStore");
                return store;
            case 1:
            case 4:
            case 7:
                return this.fragment.X0().H();
            default:
                androidx.lifecycle.f0_2 factory = this.fragment.X0().G();
                S5.i_2.e(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
        }
    }
}
