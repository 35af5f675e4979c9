/*
 * Click handler for a pager's back and forward controls, both of which move the selected index
 * held by a PigPagerViewModel. Kind 0 steps backward through the selectedIndex LiveData, and any
 * other kind delegates to selectNext.
 */
package app.ui2;

import android.view.View;

import androidx.lifecycle.LiveData;

import app.pigs.PigPagerViewModel;

public final class CounterClickListener implements View.OnClickListener {

    public final int kind;
    public final PigPagerViewModel viewModel;

    public CounterClickListener(PigPagerViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Steps back one position, never below zero.
                LiveData selectedIndexData = this.viewModel.selectedIndex;
                Integer num = (Integer) selectedIndexData.getValue();
                // With no value yet, the index is set to 0 rather than decremented. At 0 nothing
                // changes, so 3 becomes 2 but 0 stays 0.
                if (num == null) {
                    ((androidx.lifecycle.MutableLiveData) selectedIndexData).setValue(0);
                    return;
                } else if (num.intValue() > 0) {
                    ((androidx.lifecycle.MutableLiveData) selectedIndexData).setValue(num.intValue() - 1);
                    return;
                } else {
                    return;
                }
            default:
                this.viewModel.selectNext();
        }
    }
}
