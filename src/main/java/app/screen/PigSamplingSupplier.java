package app.screen;

import eu.renrinex.android.activity.PigSamplingActivity;

import R5.a_2;
import S5.j_2;

/**
 * For kinds 0 to 8 the choice cycles every three: 0, 3 and 6 give G(), 1, 4 and 7 give U(), and
 * all other values, including negatives, give H().
 */
public final class PigSamplingSupplier extends j_2 implements a_2 {
    public final int kind;
    public final PigSamplingActivity activity;

    public PigSamplingSupplier(PigSamplingActivity pigSamplingActivity, int i) {
        super(0);
        this.kind = i;
        this.activity = pigSamplingActivity;
    }

    @Override
    public final Object a() {
        int i = this.kind;
        PigSamplingActivity pigSamplingActivity = this.activity;
        switch (i) {
            case 0:
                return pigSamplingActivity.G();
            case 1:
                return pigSamplingActivity.U();
            case 2:
                return pigSamplingActivity.H();
            case 3:
                return pigSamplingActivity.G();
            case 4:
                return pigSamplingActivity.U();
            case 5:
                return pigSamplingActivity.H();
            case 6:
                return pigSamplingActivity.G();
            case 7:
                return pigSamplingActivity.U();
            default:
                return pigSamplingActivity.H();
        }
    }
}
