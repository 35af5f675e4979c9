package app.screen;

import eu.renrinex.android.activity.AssignCodesActivity;

import R5.a_2;
import S5.j_2;

/**
 * kind picks the activity value: 0 and 3 give G(), 1 and 4 give U(), and 2 or any other value,
 * including negatives, gives H().
 */
public final class AssignCodesSupplier extends j_2 implements a_2 {
    public final int kind;
    public final AssignCodesActivity activity;

    public AssignCodesSupplier(AssignCodesActivity assignCodesActivity, int i) {
        super(0);
        this.kind = i;
        this.activity = assignCodesActivity;
    }

    @Override
    public final Object a() {
        int i = this.kind;
        AssignCodesActivity assignCodesActivity = this.activity;
        switch (i) {
            case 0:
                return assignCodesActivity.G();
            case 1:
                return assignCodesActivity.U();
            case 2:
                return assignCodesActivity.H();
            case 3:
                return assignCodesActivity.G();
            case 4:
                return assignCodesActivity.U();
            default:
                return assignCodesActivity.H();
        }
    }
}
