/*
 * Steps the barn number held in the naming fragment's view model while a button is held, once per
 * repeat tick. Mode 0 counts up and any other mode counts down. Both do nothing while the fragment
 * is below RESUMED, and both return true only when they wrote a new value.
 */
package app.ui4;

import android.os.Handler;

import androidx.lifecycle.Lifecycle;

import eu.renrinex.android.BarnLayoutBarnNamingFragment;

import app.helpers.RepeatTouchListener;

public final class BarnNumberCommand extends RepeatTouchListener {
    public final int mode;
    public final BarnLayoutBarnNamingFragment fragment;

    public BarnNumberCommand(BarnLayoutBarnNamingFragment barnLayoutBarnNamingFragment, Handler handler, int i) {
        super(handler);
        this.mode = i;
        this.fragment = barnLayoutBarnNamingFragment;
    }

    @Override
    public final boolean onRepeatTick() {
        switch (this.mode) {
            case 0:
                BarnLayoutBarnNamingFragment barnLayoutBarnNamingFragment = this.fragment;
                if (barnLayoutBarnNamingFragment.getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) < 0) {
                    return false;
                }
                Integer num = (Integer) barnLayoutBarnNamingFragment.getViewModel().barnNumber.getValue();
                if (num == null) {
                    barnLayoutBarnNamingFragment.getViewModel().barnNumber.setValue(1);
                    return true;
                }
                // The upper bound is 99: a value of 98 becomes 99, and at 99 the tick returns
                // false.
                if (num.intValue() < 99) {
                    barnLayoutBarnNamingFragment.getViewModel().barnNumber.setValue(Integer.valueOf(num.intValue() + 1));
                    return true;
                }
                return false;
            default:
                BarnLayoutBarnNamingFragment barnLayoutBarnNamingFragment2 = this.fragment;
                if (barnLayoutBarnNamingFragment2.getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) < 0) {
                    return false;
                }
                Integer num2 = (Integer) barnLayoutBarnNamingFragment2.getViewModel().barnNumber.getValue();
                // The lower bound is one above the view model's lastNumber, so with lastNumber 4
                // the floor is 5: 7 steps to 6, then to 5, and then the tick returns false.
                int i8 = barnLayoutBarnNamingFragment2.getViewModel().lastNumber.value + 1;
                // An unset number jumps straight to that floor, whereas counting up from unset
                // starts at 1.
                if (num2 == null) {
                    barnLayoutBarnNamingFragment2.getViewModel().barnNumber.setValue(Integer.valueOf(i8));
                    return true;
                }
                if (num2.intValue() > i8) {
                    barnLayoutBarnNamingFragment2.getViewModel().barnNumber.setValue(Integer.valueOf(num2.intValue() - 1));
                    return true;
                }
                return false;
        }
    }
}
