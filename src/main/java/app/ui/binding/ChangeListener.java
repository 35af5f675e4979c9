/*
 * Inverse-binding callback that a registration form binding calls when one of its inputs changes;
 * onChange reads that input and writes the value into the matching property of the form's
 * LabelBuilder. Text inputs are read with TextViewUtils.readText, and the numeric ones go through
 * NumberTextAdapter.formatValue together with the property's current value.
 */
package app.ui.binding;

import androidx.lifecycle.MutableLiveData;
import app.bindings.NumberTextAdapter;
import app.databinding.text.TextViewUtils;
import app.pigs.LabelBuilder;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;

/**
 * Copies a form input's current value back into the LabelBuilder view model. field selects the
 * input: 0 name, 1 weight, 2 suffix, anything else the firstOption check box.
 */
public final class ChangeListener implements InverseBindingListener {
    public final FormBinding value;
    public final int field;

    public ChangeListener(final FormBinding value, final int field) {
        this.field = field;
        this.value = value;
    }

    @Override
    public final void onChange() {
        // Each case returns right after its write, so one property is updated per call.
        switch (this.field) {
            case 0: {
                final RegistrationFormBinding registrationFormBinding = this.value;
                // The raw text goes into startValue unchanged; with no view model or no startValue
                // LiveData the edit is dropped without error.
                final String readText = TextViewUtils.readText(registrationFormBinding.nameInput);
                final LabelBuilder viewModel = registrationFormBinding.viewModel;
                if (viewModel != null) {
                    final MutableLiveData startValue = viewModel.startValue;
                    if (startValue != null) {
                        startValue.setValue(readText);
                    }
                }
                return;
            }
            case 1: {
                final RegistrationFormBinding registrationFormBinding2 = this.value;
                final String readText2 = TextViewUtils.readText(registrationFormBinding2.weightInput);
                final LabelBuilder viewModel2 = registrationFormBinding2.viewModel;
                if (viewModel2 != null) {
                    final MutableLiveData indexLive = viewModel2.indexLive;
                    if (indexLive != null) {
                        // formatValue gets the input view, the property's current Integer and the
                        // new text, and its result replaces the value; a null view model or
                        // LiveData drops the edit.
                        final Integer current = (Integer) indexLive.getValue();
                        indexLive.setValue(NumberTextAdapter.formatValue(registrationFormBinding2.weightInput, current, readText2));
                    }
                }
                return;
            }
            case 2: {
                final RegistrationFormBinding registrationFormBinding3 = this.value;
                final String readText3 = TextViewUtils.readText(registrationFormBinding3.suffixInput);
                final LabelBuilder viewModel3 = registrationFormBinding3.viewModel;
                if (viewModel3 != null) {
                    final MutableLiveData suffixLive = viewModel3.suffixLive;
                    if (suffixLive != null) {
                        final Integer current = (Integer) suffixLive.getValue();
                        // The same conversion as the weight input, applied to suffixLive.
                        suffixLive.setValue(NumberTextAdapter.formatValue(registrationFormBinding3.suffixInput, current, readText3));
                    }
                }
                return;
            }
            default: {
                final RegistrationFormBinding registrationFormBinding4 = this.value;
                // Any field value other than 0, 1 and 2, such as 3, lands here and copies the
                // check box state into enabledFlag.
                final boolean checked = registrationFormBinding4.firstOption.isChecked();
                final LabelBuilder viewModel4 = registrationFormBinding4.viewModel;
                if (viewModel4 != null) {
                    final ObservableBoolean enabledFlag = viewModel4.enabledFlag;
                    if (enabledFlag != null) {
                        enabledFlag.set(checked);
                    }
                }
                return;
            }
        }
    }
}
