/*
 * Copies a view's edited state back into the owner's WeightUnitViewModel, with selector choosing
 * which one. Selector 0 sends nameInput's text to weightOutput. Any other value sends
 * enabledSwitch's checked state to showHints.
 */
package app.ui.binding;

import androidx.lifecycle.MutableLiveData;

import app.databinding.text.TextViewUtils;
import app.pigs.WeightUnitViewModel;
import androidx.databinding.InverseBindingListener;

public final class InputListener implements InverseBindingListener {
    public final int selector;
    public final BasicPasswordImpl owner;

    public InputListener(BasicPasswordImpl owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final void onChange() {
        switch (this.selector) {
            case 0: {
                BasicPassword view = this.owner;
                String newValue = TextViewUtils.readText(view.nameInput);
                WeightUnitViewModel viewModel = view.viewModel;
                // With no view model or no LiveData, the value is dropped.
                // MutableLiveData.setValue must run on the main thread.
                if (viewModel != null) {
                    MutableLiveData<String> forceType = viewModel.weightOutput;
                    if (forceType != null) {
                        forceType.setValue(newValue);
                    }
                }
                break;
            }
            // Every selector other than 0 lands here, so a new view and LiveData pair needs its
            // own case before default.
            default: {
                BasicPassword view = this.owner;
                boolean isChecked = view.enabledSwitch.isChecked();
                WeightUnitViewModel viewModel = view.viewModel;
                if (viewModel != null) {
                    MutableLiveData<Boolean> forceType = viewModel.showHints;
                    if (forceType != null) {
                        forceType.setValue(isChecked);
                    }
                }
                break;
            }
        }
    }
}
