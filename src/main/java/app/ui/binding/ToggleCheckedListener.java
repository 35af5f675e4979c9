/*
 * Writes a checkbox's checked state back into a view model whenever the checkbox changes, for
 * two-way binding on a check box row. kind 0 copies firstCheckBox into itemState.unitLabel, and
 * every other kind copies secondCheckBox into weightLabel.
 */
package app.ui.binding;

import app.pigs.WeightUnitViewModel;
import androidx.databinding.InverseBindingListener;

public final class ToggleCheckedListener implements InverseBindingListener {
    public final int kind;
    public final CheckBoxRowBinding2 target;

    public ToggleCheckedListener(CheckBoxRowBinding2 checkBoxRowBinding2, int kind) {
        this.kind = kind;
        this.target = checkBoxRowBinding2;
    }

    @Override
    public final void onChange() {
        switch (this.kind) {
            case 0: {
                CheckBoxRowBinding checkBoxRowBinding = this.target;
                boolean checked = checkBoxRowBinding.firstCheckBox.isChecked();
                WeightUnitViewModel weightUnitViewModel = checkBoxRowBinding.itemState;
                // A missing view model or LiveData drops the change. The LiveData must be a
                // MutableLiveData, or the cast throws.
                if (weightUnitViewModel != null) {
                    androidx.lifecycle.LiveData unitLabel = weightUnitViewModel.unitLabel;
                    if (unitLabel != null) {
                        ((androidx.lifecycle.MutableLiveData) unitLabel).setValue(checked);
                    }
                }
                return;
            }
            // Any kind other than 0 lands here, so a new kind needs its own case before this one.
            default: {
                CheckBoxRowBinding checkBoxRowBinding2 = this.target;
                boolean checked2 = checkBoxRowBinding2.secondCheckBox.isChecked();
                WeightUnitViewModel weightUnitViewModel2 = checkBoxRowBinding2.itemState;
                if (weightUnitViewModel2 != null) {
                    androidx.lifecycle.LiveData weightLabel = weightUnitViewModel2.weightLabel;
                    if (weightLabel != null) {
                        ((androidx.lifecycle.MutableLiveData) weightLabel).setValue(checked2);
                    }
                }
                return;
            }
        }
    }
}
