package app.ui4;

import eu.renrinex.android.RoundUpActivity;

public final class RoundUpLazyValue extends S5.j_2 implements R5.a_2 {
    public final int mode;
    public final RoundUpActivity activity;

    @Override
    public final Object a() {
        // Modes 0, 3, 6 and 9 return G(), modes 1, 4, 7 and 10 return U(), and every other mode
        // returns H().
        switch (this.mode) {
            case 0:
                return this.activity.G();
            case 1:
                return this.activity.U();
            case 3:
                return this.activity.G();
            case 4:
                return this.activity.U();
            case 6:
                return this.activity.G();
            case 7:
                return this.activity.U();
            case 9:
                return this.activity.G();
            case 10:
                return this.activity.U();
            default:
                return this.activity.H();
        }
    }

    public RoundUpLazyValue(RoundUpActivity roundUpActivity, int mode) {
        super(0);
        this.mode = mode;
        this.activity = roundUpActivity;
    }
}
