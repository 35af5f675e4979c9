/*
 * Writes text typed into a field back into the insemination record currently selected in a
 * ResultViewModel, for two-way binding. kind 0 copies inputField into the record's boarCode, and
 * every other kind copies editText into its barcode. The record is the current value of the
 * selectedId LiveData. A null at any step, from the view model down to the field, stops the write.
 */
package app.ui.binding;

import app.farm.InseminationRecord;
import app.pigs.ResultViewModel;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class VariantKey implements InverseBindingListener {
    public final int kind;
    public final EditTextSpinnerBinding target;

    public VariantKey(EditTextSpinnerBinding editTextSpinnerBinding, int kind) {
        this.kind = kind;
        this.target = editTextSpinnerBinding;
    }

    @Override
    public final void onChange() {
        switch (this.kind) {
            case 0: {
                SpinnerFieldBinding spinnerFieldBinding = this.target;
                String textString = TextViewBindingAdapter.getTextString(spinnerFieldBinding.inputField);
                ResultViewModel resultViewModel = spinnerFieldBinding.spinnerState;
                if (resultViewModel != null) {
                    androidx.lifecycle.LiveData selectedId = resultViewModel.selectedId;
                    if (selectedId != null) {
                        // The value of selectedId is cast to InseminationRecord, so it must hold
                        // one or null.
                        InseminationRecord inseminationRecord = (InseminationRecord) selectedId.getValue();
                        if (inseminationRecord != null) {
                            ObservableField boarCode = inseminationRecord.boarCode;
                            if (boarCode != null) {
                                // The text goes into the record's ObservableField, not into
                                // selectedId. Observers of that field are notified, while
                                // observers of selectedId are not.
                                boarCode.set(textString);
                            }
                        }
                    }
                }
                return;
            }
            // Any kind other than 0 lands here.
            default: {
                EditTextSpinnerBinding editTextSpinnerBinding = this.target;
                String textString2 = TextViewBindingAdapter.getTextString(editTextSpinnerBinding.editText);
                ResultViewModel resultViewModel2 = editTextSpinnerBinding.spinnerState;
                if (resultViewModel2 != null) {
                    androidx.lifecycle.LiveData selectedId2 = resultViewModel2.selectedId;
                    if (selectedId2 != null) {
                        InseminationRecord inseminationRecord2 = (InseminationRecord) selectedId2.getValue();
                        if (inseminationRecord2 != null) {
                            ObservableField barcode = inseminationRecord2.barcode;
                            if (barcode != null) {
                                barcode.set(textString2);
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
