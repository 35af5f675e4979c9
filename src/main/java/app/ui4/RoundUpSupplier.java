package app.ui4;

import eu.renrinex.android.RoundUpListActivity;

import S5.j_2;

import R5.a_2;

/**
 * Supplies one of three activity values, chosen by mode: 0 gives G(), 1 gives U(), and any other
 * mode gives H().
 */
public final class RoundUpSupplier extends j_2 implements a_2 {
    public final int mode;
    public final RoundUpListActivity activity;

    public RoundUpSupplier(RoundUpListActivity roundUpListActivity, int i) {
        super(0);
        this.mode = i;
        this.activity = roundUpListActivity;
    }

    @Override
    public final Object a() {
        switch (this.mode) {
            case 0:
                return this.activity.G();
            case 1:
                return this.activity.U();
            default:
                return this.activity.H();
        }
    }
}
