package app.ui2;

import eu.renrinex.android.fragment.RoundUpRoomListFragment;

/**
 * Returns one of three values from the fragment's X0(), picked by variant.
 */
public final class RoundUpRoomOwnerProvider extends S5.j_2 implements R5.a_2 {
    // Selects which part of the hosting activity's view model setup is supplied
    public final int variant;
    public final RoundUpRoomListFragment fragment;

    public RoundUpRoomOwnerProvider(RoundUpRoomListFragment fragment, int variant) {
        super(0);
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Object a() {
        // Results cycle U, H, G as variant modulo 3, so 7 gives H. 11 and any unlisted value,
        // negatives included, give G.
        switch (variant) {
            case 0:
                return fragment.X0().U();
            case 1:
                return fragment.X0().H();
            case 2:
                return fragment.X0().G();
            case 3:
                return fragment.X0().U();
            case 4:
                return fragment.X0().H();
            case 5:
                return fragment.X0().G();
            case 6:
                return fragment.X0().U();
            case 7:
                return fragment.X0().H();
            case 8:
                return fragment.X0().G();
            case 9:
                return fragment.X0().U();
            case 10:
                return fragment.X0().H();
            default:
                return fragment.X0().G();
        }
    }
}
