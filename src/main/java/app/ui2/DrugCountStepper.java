/*
 * Repeat-touch handler that steps the drug count in the create-drug view model down for kind 0 or
 * up for any other kind, once per tick. Each tick reads the live value and refuses to step once
 * the fragment is no longer resumed or the bound is reached. The return value reports whether a
 * step was taken.
 */
package app.ui2;

import android.os.Handler;

import app.helpers.RepeatTouchListener;

import eu.renrinex.android.fragment.CreateDrugFragment;

public final class DrugCountStepper extends RepeatTouchListener {
    public final int kind;
    public final CreateDrugFragment fragment;

    public DrugCountStepper(CreateDrugFragment createDrugFragment, Handler handler, int i) {
        super(handler);
        this.kind = i;
        this.fragment = createDrugFragment;
    }

    @Override // app.helpers.RepeatTouchListener
    public final boolean onRepeatTick() {
        int i = this.kind;
        CreateDrugFragment createDrugFragment = this.fragment;
        switch (i) {
            case 0:
                // Step down while resumed, never below zero
                Integer num = createDrugFragment.getCreateDrugViewModel().count.getValue();
                // A missing count is taken as 1, so one tick sets it to 0.
                int value = num != null ? num.intValue() : 1;
                // States below RESUMED compare lower, so a paused or stopped fragment stops
                // stepping.
                if (createDrugFragment.getLifecycle().getCurrentState().compareTo(androidx.lifecycle.Lifecycle.State.RESUMED) < 0 || value <= 0) {
                    return false;
                }
                createDrugFragment.getCreateDrugViewModel().count.setValue(value - 1);
                return true;
            default:
                // Step up while resumed, never above 99
                Integer num2 = createDrugFragment.getCreateDrugViewModel().count.getValue();
                // A missing count is taken as 0, so one tick sets it to 1; from 98 one tick gives
                // 99 and the next is refused.
                int value2 = num2 != null ? num2.intValue() : 0;
                if (createDrugFragment.getLifecycle().getCurrentState().compareTo(androidx.lifecycle.Lifecycle.State.RESUMED) < 0 || value2 >= 99) {
                    return false;
                }
                createDrugFragment.getCreateDrugViewModel().count.setValue(value2 + 1);
                return true;
        }
    }
}
