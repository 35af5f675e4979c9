/*
 * Handles the previous and next buttons of the sow card pager. They step CounterViewModel's
 * 1-based counter between 1 and counterB, and every change goes through setCounter.
 */
package app.ui2;

import android.view.View;

import app.pigs.CounterViewModel;

import eu.renrinex.android.fragment.SowCardViewPagerFragment;

public final class SowCardPagerClickListener implements View.OnClickListener {
    public final int kind;
    public final SowCardViewPagerFragment fragment;

    public SowCardPagerClickListener(SowCardViewPagerFragment sowCardViewPagerFragment, int i) {
        this.kind = i;
        this.fragment = sowCardViewPagerFragment;
    }

    @Override
    public final void onClick(View view) {
        CounterViewModel counterViewModel;
        switch (this.kind) {
            case 0:
                counterViewModel = this.fragment.viewModel;
                Integer num = (Integer) counterViewModel.counter.getValue();
                // Only values above 1 are decremented, so these clicks never move the counter
                // below 1. A null counter is left alone.
                if (num != null && num.intValue() > 1) {
                    counterViewModel.setCounter(num.intValue() - 1);
                    return;
                }
                return;
            default:
                counterViewModel = this.fragment.viewModel;
                Integer num2 = (Integer) counterViewModel.counter.getValue();
                if (num2 != null) {
                    int intValue = num2.intValue();
                    Integer num3 = (Integer) counterViewModel.counterB.getValue();
                    // Only values below counterB are incremented. For example, counter 3 with
                    // counterB 3 stays at 3, and if either value is null nothing happens.
                    if (num3 != null && intValue < num3.intValue()) {
                        counterViewModel.setCounter(num2.intValue() + 1);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
