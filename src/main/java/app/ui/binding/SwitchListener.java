/*
 * Copies user edits from a code-assignment form back into its view model, as the inverse half of
 * two-way binding. onChange reads the text or checked state of the view chosen by sourceId and
 * sets it on the matching LiveData of the form's viewModel. Instances differ only in sourceId and
 * share one form binding.
 */
package app.ui.binding;

import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.pigs.AssignCodesViewModel;
import androidx.databinding.InverseBindingListener;

public final class SwitchListener implements InverseBindingListener {
    // Selects which bound view pushes its value back into the model.
    public final int sourceId;
    public final FormBinding2 binding;

    @Override
    public final void onChange() {
        switch (this.sourceId) {
            case 0: {
                FormBinding2 formBinding = this.binding;
                String readText = TextViewBindingAdapter.getTextString(formBinding.fullCodeInput);
                AssignCodesViewModel codeViewModel = formBinding.viewModel;
                // With no view model or no LiveData, the edit is dropped. The LiveData must be a
                // MutableLiveData, or the cast throws.
                if (codeViewModel != null) {
                    LiveData fullCode = codeViewModel.fullCode;
                    if (fullCode != null) {
                        ((androidx.lifecycle.MutableLiveData) fullCode).setValue(readText);
                    }
                }
                return;
            }
            case 1: {
                FormBinding2 formBinding = this.binding;
                String readText = TextViewBindingAdapter.getTextString(formBinding.endCodeInput);
                AssignCodesViewModel codeViewModel = formBinding.viewModel;
                if (codeViewModel != null) {
                    LiveData endCode = codeViewModel.endCode;
                    if (endCode != null) {
                        ((androidx.lifecycle.MutableLiveData) endCode).setValue(readText);
                    }
                }
                return;
            }
            case 2: {
                FormBinding2 formBinding2 = this.binding;
                // The checkbox state is autoboxed to a Boolean for setValue.
                boolean z = formBinding2.breedRegistryCodeCheckBox.isChecked();
                AssignCodesViewModel codeViewModel = formBinding2.viewModel;
                if (codeViewModel != null) {
                    LiveData isBreedRegistryCode = codeViewModel.isBreedRegistryCode;
                    if (isBreedRegistryCode != null) {
                        ((androidx.lifecycle.MutableLiveData) isBreedRegistryCode).setValue(z);
                    }
                }
                return;
            }
            // Any sourceId other than 0, 1 or 2 lands here and writes the current-code checkbox.
            default: {
                FormBinding2 formBinding2 = this.binding;
                boolean z = formBinding2.currentCodeCheckBox.isChecked();
                AssignCodesViewModel codeViewModel = formBinding2.viewModel;
                if (codeViewModel != null) {
                    LiveData isCurrentCode = codeViewModel.isCurrentCode;
                    if (isCurrentCode != null) {
                        ((androidx.lifecycle.MutableLiveData) isCurrentCode).setValue(z);
                    }
                }
                return;
            }
        }
    }

    /**
     * The id must match the view the listener is registered on; nothing checks it.
     */
    public SwitchListener(FormBinding2 formBinding2, int i) {
        this.sourceId = i;
        this.binding = formBinding2;
    }
}
