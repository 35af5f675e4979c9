package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;

import app.databinding.text.TextViewUtils;
import app.farm.AfflictionRecord;

/**
 * Copies the form field's input text back into the view model's inputText, the field its text is
 * bound to.
 */
public final class FormFieldTextListener implements InverseBindingListener {
    public final FormFieldBinding2 formFieldBinding;

    public FormFieldTextListener(FormFieldBinding2 formFieldBinding) {
        this.formFieldBinding = formFieldBinding;
    }

    @Override
    public void onChange() {
        String text = TextViewUtils.readText(formFieldBinding.inputEditText);
        AfflictionRecord viewModel = formFieldBinding.viewModel;
        if (viewModel != null) {
            ObservableField<String> inputText = viewModel.inputText;
            if (inputText != null) {
                inputText.set(text);
            }
        }
    }
}
