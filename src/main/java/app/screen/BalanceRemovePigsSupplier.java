package app.screen;

import eu.renrinex.android.activity.BalanceRemovePigsActivity;

import R5.a_2;
import S5.j_2;

/**
 * kind selects the activity value: 0 and 3 give G(), 1 and 4 give U(), and 2 or any other int,
 * negatives included, gives H().
 */
public final class BalanceRemovePigsSupplier extends j_2 implements a_2 {
    public final int kind;
    public final BalanceRemovePigsActivity activity;

    public BalanceRemovePigsSupplier(BalanceRemovePigsActivity balanceRemovePigsActivity, int i) {
        super(0);
        this.kind = i;
        this.activity = balanceRemovePigsActivity;
    }

    @Override
    public final Object a() {
        int i = this.kind;
        BalanceRemovePigsActivity balanceRemovePigsActivity = this.activity;
        switch (i) {
            case 0:
                return balanceRemovePigsActivity.G();
            case 1:
                return balanceRemovePigsActivity.U();
            case 2:
                return balanceRemovePigsActivity.H();
            case 3:
                return balanceRemovePigsActivity.G();
            case 4:
                return balanceRemovePigsActivity.U();
            default:
                return balanceRemovePigsActivity.H();
        }
    }
}
