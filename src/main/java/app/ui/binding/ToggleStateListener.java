/*
 * Copies user input from a location form back into its LocationViewModel, for two-way binding.
 * kind 0 sets the statusLoading ObservableBoolean from checkBox, and every other kind sets the
 * locationData LiveData from inputField's text. Either write is skipped when the view model or its
 * target is null.
 */
package app.ui.binding;

import app.pigs.LocationViewModel;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class ToggleStateListener implements InverseBindingListener {
    public final int kind;
    public final CustomerLocationBinding3 target;

    public ToggleStateListener(CustomerLocationBinding3 customerLocationBinding3, int kind) {
        this.kind = kind;
        this.target = customerLocationBinding3;
    }

    @Override
    public final void onChange() {
        switch (this.kind) {
            case 0: {
                CustomerLocationBinding3 customerLocationBinding3 = this.target;
                boolean checked = customerLocationBinding3.checkBox.isChecked();
                LocationViewModel locationViewModel = customerLocationBinding3.editorState;
                if (locationViewModel != null) {
                    ObservableBoolean statusLoading = locationViewModel.statusLoading;
                    if (statusLoading != null) {
                        // ObservableBoolean.set() notifies its callbacks only when the value
                        // actually changes.
                        statusLoading.set(checked);
                    }
                }
                return;
            }
            default: {
                EditFormBinding4 editFormBinding4 = this.target;
                // The text is read as a String and passed on as is. The LiveData must be a
                // MutableLiveData for the write to succeed.
                String textString = TextViewBindingAdapter.getTextString(editFormBinding4.inputField);
                LocationViewModel locationViewModel = editFormBinding4.editorState;
                if (locationViewModel != null) {
                    androidx.lifecycle.LiveData locationData = locationViewModel.locationData;
                    if (locationData != null) {
                        ((androidx.lifecycle.MutableLiveData) locationData).setValue(textString);
                    }
                }
                return;
            }
        }
    }
}
