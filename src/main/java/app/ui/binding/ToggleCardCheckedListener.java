/*
 * Inverse-binding callback for the toggle card: on each switch change it reads isChecked and
 * stores it as the value of the item model's collectWeights, doing nothing when the model or its
 * LiveData is null.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;

import app.pigs.PigGroupViewModel2;

/**
 * Copies the toggle card's switch state into the group's collectWeights.
 */
public final class ToggleCardCheckedListener implements InverseBindingListener {
    public final ToggleCardBinding toggleCardBinding;

    public ToggleCardCheckedListener(ToggleCardBinding toggleCardBinding) {
        this.toggleCardBinding = toggleCardBinding;
    }

    @Override
    public void onChange() {
        boolean zIsChecked = toggleCardBinding.toggleSwitch.isChecked();
        PigGroupViewModel2 pigGroupViewModel2 = toggleCardBinding.itemModel;
        if (pigGroupViewModel2 != null) {
            androidx.lifecycle.LiveData collectWeights = pigGroupViewModel2.collectWeights;
            if (collectWeights != null) {
                ((androidx.lifecycle.MutableLiveData) collectWeights).setValue(zIsChecked);
            }
        }
    }
}
