package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.farm.InseminationRecord;
import app.pigs.ResultViewModel;

/**
 * Writes EditTextSpinnerBinding's two inputs back into the record of its ResultViewModel: id 0
 * copies inputField into boarCode, any other id copies editValue into barcode. A null view model,
 * LiveData, record or field drops the edit.
 */
public final class TextChangeListener implements InverseBindingListener {
    public final EditTextSpinnerBinding binding;
    public final int id;

    public TextChangeListener(EditTextSpinnerBinding binding, int id) {
        this.binding = binding;
        this.id = id;
    }

    @Override
    public final void onChange() {
        EditTextSpinnerBinding binding = this.binding;
        String text = TextViewBindingAdapter.getTextString(id == 0 ? binding.inputField : binding.editValue);
        ResultViewModel spinnerState = binding.spinnerState;
        if (spinnerState == null) {
            return;
        }
        LiveData recordData = spinnerState.record;
        InseminationRecord record = recordData != null ? (InseminationRecord) recordData.getValue() : null;
        if (record == null) {
            return;
        }
        ObservableField field = id == 0 ? record.boarCode : record.barcode;
        if (field != null) {
            field.set(text);
        }
    }
}
