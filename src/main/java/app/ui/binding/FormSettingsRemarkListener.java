/*
 * Writes the note input's current text into the bound PregnancyRecord's remark whenever the
 * inverse binding reports that the input changed. It holds the binding so it can reach both the
 * input and the record.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;

import app.databinding.text.TextViewUtils;
import app.farm.PregnancyRecord;

/**
 * Copies the form's note input into the pregnancy record's remark.
 */
public final class FormSettingsRemarkListener implements InverseBindingListener {
    public final FormSettingsBinding formSettingsBinding;

    public FormSettingsRemarkListener(FormSettingsBinding formSettingsBinding) {
        this.formSettingsBinding = formSettingsBinding;
    }

    @Override
    public void onChange() {
        String textViewUtils = TextViewUtils.readText(formSettingsBinding.noteInput);
        PregnancyRecord pregnancyRecord = formSettingsBinding.viewModel;
        // With no record bound, or a record whose remark is null, the typed text is dropped.
        if (pregnancyRecord != null) {
            ObservableField<String> observableString = pregnancyRecord.remark;
            if (observableString != null) {
                observableString.set(textViewUtils);
            }
        }
    }
}
