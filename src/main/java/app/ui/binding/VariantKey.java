package app.ui.binding;

import app.farm.InseminationRecord;
import app.pigs.ResultViewModel;

/**
 * Writes edited text into the record that is currently selected. kind 0 writes the boar code from
 * the input field. Any other value writes the barcode from the edit text.
 */
public final class VariantKey implements N0.h {
    public final int kind;
    public final EditTextSpinnerBinding target;

    public VariantKey(EditTextSpinnerBinding editTextSpinnerBinding, int kind) {
        this.kind = kind;
        this.target = editTextSpinnerBinding;
    }

    @Override
    public final void Q() {
        switch (this.kind) {
            case 0: {
                SpinnerFieldBinding spinnerFieldBinding = this.target;
                String textString = N2.y5_2.a(spinnerFieldBinding.inputField);
                ResultViewModel resultViewModel = spinnerFieldBinding.spinnerState;
                if (resultViewModel != null) {
                    androidx.lifecycle.F_2 selectedId = resultViewModel.selectedId;
                    if (selectedId != null) {
                        // The record is looked up on each change, so the text goes to whatever
                        // record is selected at that moment.
                        InseminationRecord inseminationRecord = (InseminationRecord) selectedId.d();
                        // If there is no selection, a null record or a null target field, the text
                        // is dropped without error.
                        if (inseminationRecord != null) {
                            N0.o_2 boarCode = inseminationRecord.boarCode;
                            if (boarCode != null) {
                                boarCode.F(textString);
                            }
                        }
                    }
                }
                return;
            }
            default: {
                EditTextSpinnerBinding editTextSpinnerBinding = this.target;
                String textString2 = N2.y5_2.a(editTextSpinnerBinding.editText);
                ResultViewModel resultViewModel2 = editTextSpinnerBinding.spinnerState;
                if (resultViewModel2 != null) {
                    androidx.lifecycle.F_2 selectedId2 = resultViewModel2.selectedId;
                    if (selectedId2 != null) {
                        InseminationRecord inseminationRecord2 = (InseminationRecord) selectedId2.d();
                        if (inseminationRecord2 != null) {
                            N0.o_2 barcode = inseminationRecord2.barcode;
                            if (barcode != null) {
                                barcode.F(textString2);
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
