/*
 * Repeat actions for the count in the PigColorGroupEditFragment view model, run by
 * RepeatTouchListener on the given Handler. Type 0 lowers the count with a floor of 1, and any
 * other type raises it up to the view model's maxCount.
 */
package app.ui2;

import android.os.Handler;

import app.helpers.RepeatTouchListener;
import eu.renrinex.android.fragment.PigColorGroupEditFragment;

public final class ValueStepperTask extends RepeatTouchListener {

    public final int type;
    public final PigColorGroupEditFragment fragment;

    public ValueStepperTask(PigColorGroupEditFragment pigColorGroupEditFragment, Handler handler, int type) {
        super(handler);
        this.type = type;
        this.fragment = pigColorGroupEditFragment;
    }

    @Override // app.helpers.RepeatTouchListener
    public final boolean onRepeatTick() {
        switch (this.type) {
            case 0:
                PigColorGroupEditFragment _this = this.fragment;
                // count is declared as LiveData and cast to MutableLiveData before it is set.
                // setValue must run on the main thread.
                androidx.lifecycle.LiveData countData = _this.getViewModel().count;
                Integer current = _this.getViewModel().count.getValue();
                // A missing count is treated as 1, so the result stays at 1.
                int intValue = current != null ? current : 1;
                // For example, a count of 3 becomes 2, while a count of 1 stays at 1.
                int next = intValue - 1;
                // Never step below 1
                if (next < 1) {
                    next = 1;
                }
                ((androidx.lifecycle.MutableLiveData) countData).setValue(next);
                return false;
            default:
                PigColorGroupEditFragment _this2 = this.fragment;
                Integer num = _this2.getViewModel().maxCount.getValue();
                // Without a maxCount, this step changes nothing.
                if (num != null) {
                    int intValue2 = num.intValue();
                    androidx.lifecycle.LiveData countData2 = _this2.getViewModel().count;
                    Integer current2 = _this2.getViewModel().count.getValue();
                    // A missing count starts from 0, so the first step gives 1 when maxCount is at
                    // least 1.
                    int intValue3 = current2 != null ? current2.intValue() : 0;
                    int next2 = intValue3 + 1;
                    // Caps the count at maxCount. A count of 4 with max 5 becomes 5, 5 with max 5
                    // stays 5, and 7 with max 5 is set to 5.
                    if (next2 <= intValue2) {
                        intValue2 = next2;
                    }
                    ((androidx.lifecycle.MutableLiveData) countData2).setValue(intValue2);
                    return false;
                }
                return false;
        }
    }
}
