package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.farm.DrugEntryForm;
import viewmodel.DrugInputViewModel;

/**
 * Pushes DrugInputBinding's text inputs back into the current entry: id 0 copies amountInput into
 * the entry's batch (as FieldChangeListener2 does for DoseInputBinding), any other id copies unitInput into its remark. A null view model, entry
 * LiveData, entry or field drops the edit.
 */
public final class InverseTextListener implements InverseBindingListener {
    public final DrugInputBinding binding;
    public final int id;

    public InverseTextListener(DrugInputBinding binding, int id) {
        this.binding = binding;
        this.id = id;
    }

    @Override
    public final void onChange() {
        DrugInputBinding binding = this.binding;
        String text = TextViewBindingAdapter.getTextString(id == 0 ? binding.amountInput : binding.unitInput);
        DrugInputViewModel viewModel = binding.viewModel;
        if (viewModel == null) {
            return;
        }
        LiveData entryLive = viewModel.entry;
        DrugEntryForm entry = entryLive != null ? (DrugEntryForm) entryLive.getValue() : null;
        if (entry == null) {
            return;
        }
        ObservableField field = id == 0 ? entry.batch : entry.remark;
        if (field != null) {
            field.set(text);
        }
    }
}
