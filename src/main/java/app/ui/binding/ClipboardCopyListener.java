/*
 * Copies text typed into one of two inputs of a DrugInputBinding back into the DrugEntryForm held
 * by its view model. Id 0 moves amountInput into the form's batch field, and every other id moves
 * unitInput into remark. Each link from view model to field is null-checked, so an edit made
 * before the form exists is dropped.
 */
package app.ui.binding;

import androidx.lifecycle.LiveData;

import app.databinding.text.TextViewUtils;
import app.farm.DrugEntryForm;
import app.viewmodel.DrugEntryViewModel;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;

public final class ClipboardCopyListener implements InverseBindingListener {
    public final DrugInputBinding binding;
    /**
     * Fixed per instance; it picks which input and form field onChange copies between.
     */
    public final int localFieldId;

    public ClipboardCopyListener(DrugInputBinding drugInputBinding, int i) {
        this.localFieldId = i;
        this.binding = drugInputBinding;
    }

    // Writes the edited text back into the form field selected by localFieldId.
    @Override // databinding.BindingCallback
    public final void onChange() {
        // Only case 0 returns early. Every other id falls out of the switch into the remark branch
        // below.
        switch (this.localFieldId) {
            case 0: {
                EditRecordBinding editRecordBinding = this.binding;
                String str = TextViewUtils.readText(editRecordBinding.amountInput);
                DrugEntryViewModel viewModel = editRecordBinding.viewModel;
                if (viewModel != null) {
                    // The form is read from the LiveData at change time. If no value has been set
                    // yet, getValue returns null and nothing is written.
                    LiveData f2 = (androidx.lifecycle.MutableLiveData) viewModel.liveData;
                    if (f2 != null) {
                        DrugEntryForm drugEntryForm = (DrugEntryForm) f2.getValue();
                        if (drugEntryForm != null) {
                            ObservableField<String> observableString = drugEntryForm.batch;
                            if (observableString != null) {
                                observableString.set(str);
                            }
                        }
                    }
                }
                return;
            }
        }
        EditRecordBinding editRecordBinding2 = this.binding;
        String str2 = TextViewUtils.readText(editRecordBinding2.unitInput);
        DrugEntryViewModel viewModel2 = editRecordBinding2.viewModel;
        if (viewModel2 != null) {
            LiveData f22 = (androidx.lifecycle.MutableLiveData) viewModel2.liveData;
            if (f22 != null) {
                DrugEntryForm drugEntryForm2 = (DrugEntryForm) f22.getValue();
                if (drugEntryForm2 != null) {
                    // Setting the ObservableField notifies its own observers, so views bound to
                    // remark can rebind.
                    ObservableField<String> observableString2 = drugEntryForm2.remark;
                    if (observableString2 != null) {
                        observableString2.set(str2);
                    }
                }
            }
        }
    }
}
