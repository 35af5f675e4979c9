package app.ui2;

import eu.renrinex.android.fragment.WeaningPigSelectionFragment;

/**
 * Returns U, H or G from the fragment's X0() as variant modulo 3. Variant 4 gives H; 5 and any
 * unlisted value give G.
 */
public final class WeaningPigOwnerProvider extends S5.j_2 implements R5.a_2 {
    // Selects which part of the hosting activity's view model setup is supplied
    public final int variant;
    public final WeaningPigSelectionFragment fragment;

    public WeaningPigOwnerProvider(WeaningPigSelectionFragment fragment, int variant) {
        super(0);
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Object a() {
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
            default:
                return fragment.X0().G();
        }
    }
}
