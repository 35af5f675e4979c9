/*
 * Reads one input of the code-assignment form and writes its value into the matching LiveData of
 * the form's view model. The id given at construction selects which input is read.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.pigs.AssignCodesViewModel;

/**
 * Writes FormBinding2's inputs back into its AssignCodesViewModel: id 0 inputField into fullCode,
 * 1 noteEditText into endCode, 2 firstRadioButton into isBreedRegistryCode, 3 secondRadioButton
 * into isCurrentCode. A null view model or LiveData drops the change.
 */
public final class ChangeCallback implements InverseBindingListener {
    public final FormBinding2 binding;
    public final int id;

    public ChangeCallback(FormBinding2 binding, int id) {
        this.binding = binding;
        this.id = id;
    }

    @Override
    public final void onChange() {
        FormBinding2 binding = this.binding;
        AssignCodesViewModel viewModel = binding.viewModel;
        // Checked before the switch, so no view is read when there is no view model.
        if (viewModel == null) {
            return;
        }
        switch (id) {
            case 0:
                set(viewModel.fullCode, TextViewBindingAdapter.getTextString(binding.inputField));
                return;
            case 1:
                set(viewModel.endCode, TextViewBindingAdapter.getTextString(binding.noteEditText));
                return;
            case 2:
                set(viewModel.isBreedRegistryCode, binding.firstRadioButton.isChecked());
                return;
            // Any id other than 0, 1 or 2 lands here and writes the second radio button's state.
            default:
                set(viewModel.isCurrentCode, binding.secondRadioButton.isChecked());
        }
    }

    /**
     * Writes through a cast to MutableLiveData using setValue, which LiveData requires to run on
     * the main thread; a null LiveData drops the value.
     */
    private static void set(LiveData live, Object value) {
        if (live != null) {
            ((MutableLiveData) live).setValue(value);
        }
    }
}
