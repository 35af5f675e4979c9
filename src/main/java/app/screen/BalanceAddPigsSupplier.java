package app.screen;

import eu.renrinex.android.activity.BalanceAddPigsActivity;

import R5.a_2;
import S5.j_2;

/**
 * kind picks the value: 0 and 3 return G(), 1 and 4 return U(), and 2 or any other value returns
 * H().
 */
public final class BalanceAddPigsSupplier extends j_2 implements a_2 {
    public final int kind;
    public final BalanceAddPigsActivity activity;

    public BalanceAddPigsSupplier(BalanceAddPigsActivity activity, int i) {
        super(0);
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final Object a() {
        int i = this.kind;
        BalanceAddPigsActivity activity = this.activity;
        switch (i) {
            case 0:
                return activity.G();
            case 1:
                return activity.U();
            case 2:
                return activity.H();
            case 3:
                return activity.G();
            case 4:
                return activity.U();
            default:
                return activity.H();
        }
    }
}
