/*
 * Inverse-binding listener that copies a widget's current state back into the bound MessageRecord.
 * A nonzero permissionKey copies the edit text into inputText, and zero copies the switch's
 * checked state into checked.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import app.databinding.text.TextViewUtils;
import app.farm.MessageRecord;
import androidx.databinding.ObservableBoolean;

public final class SettingsCheckListener implements InverseBindingListener {
    public final SpinnerSwitchBindingImpl binding;

    /**
     * Selects the branch taken in onChange; only zero versus nonzero matters.
     */
    public final int permissionKey;

    public SettingsCheckListener(SpinnerSwitchBindingImpl binding, int permissionKey) {
        this.permissionKey = permissionKey;
        this.binding = binding;
    }

    @Override
    public final void onChange() {
        // Nothing is written when the view model or its target field is null, and the view keeps
        // its state.
        if (this.permissionKey != 0) {
            SpinnerSwitchBinding formSpinner = this.binding;

            String freeTime = TextViewUtils.readText(formSpinner.inputEdit);

            MessageRecord viewModel = formSpinner.viewModel;

            if (viewModel != null) {
                ObservableField textField = viewModel.inputText;
                if (textField != null) {
                    textField.set(freeTime);
                }
            }
        } else {
            SpinnerSwitchBinding formSpinner = this.binding;

            boolean isChecked = formSpinner.enabledSwitch.isChecked();
            MessageRecord viewModel = formSpinner.viewModel;

            if (viewModel != null) {
                ObservableBoolean checkedField = viewModel.checked;
                if (checkedField != null) {
                    checkedField.set(isChecked);
                }
            }
        }
    }
}
