/*
 * Inverse binding listener that copies text typed into the dose form back into its model. Each
 * instance is tied to one binding and one callback index. On a change it reads an input's text,
 * walks binding.viewModel to its value LiveData and the DrugEntryForm that holds, and sets one
 * ObservableField on that form. Index 0 writes amountInput's text to batch, and any other index
 * writes unitInput's text to remark.
 */
package app.ui.binding;

import androidx.lifecycle.LiveData;

import app.farm.DrugEntryForm;
import viewmodel.DoseInputViewModel;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class FieldChangeListener2 implements InverseBindingListener {
    /**
     * Fixed at construction; the switch has only case 0 and default, so index 1 and index 7 both
     * sync the remark.
     */
    public final int index;
    public final DoseInputBinding binding;

    public FieldChangeListener2(DoseInputBinding aBinding, int callbackIndex) {
        this.index = callbackIndex;
        this.binding = aBinding;
    }

    @Override
    public final void onChange() {
        switch (index) {
            case 0: {
                EditRecordBinding binding = this.binding;
                String disNoteText = TextViewBindingAdapter.getTextString(binding.amountInput);

                DoseInputViewModel doseEntryFormViewModelDoseEntryForm = binding.viewModel;
                // Any link in the chain may be null; the first null ends the method and the typed
                // text is dropped, for example while the LiveData holds no form yet.
                if (doseEntryFormViewModelDoseEntryForm != null) {
                    LiveData doseEntryFormViewModelDmGetValue = (androidx.lifecycle.MutableLiveData) doseEntryFormViewModelDoseEntryForm.value;
                    if (doseEntryFormViewModelDmGetValue != null) {
                        DrugEntryForm doseEntryFormModelDmValue = (DrugEntryForm) doseEntryFormViewModelDmGetValue.getValue();
                        if (doseEntryFormModelDmValue != null) {
                            ObservableField doseEntryFormModelDm = doseEntryFormModelDmValue.batch;
                            if (doseEntryFormModelDm != null) {
                                // ObservableField.set notifies its observers when the value
                                // differs, so views bound to batch see the new text.
                                doseEntryFormModelDm.set(disNoteText);
                            }
                        }
                    }
                }
                return;
            }
            default: {
                EditRecordBinding binding = this.binding;
                String disNoteText = TextViewBindingAdapter.getTextString(binding.unitInput);

                DoseInputViewModel doseEntryFormViewModelDoseEntryForm = binding.viewModel;
                if (doseEntryFormViewModelDoseEntryForm != null) {
                    LiveData doseEntryFormViewModelDmGetValue = (androidx.lifecycle.MutableLiveData) doseEntryFormViewModelDoseEntryForm.value;
                    if (doseEntryFormViewModelDmGetValue != null) {
                        DrugEntryForm doseEntryFormModelDmValue = (DrugEntryForm) doseEntryFormViewModelDmGetValue.getValue();
                        if (doseEntryFormModelDmValue != null) {
                            ObservableField doseEntryFormModelRemark = doseEntryFormModelDmValue.remark;
                            if (doseEntryFormModelRemark != null) {
                                doseEntryFormModelRemark.set(disNoteText);
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
