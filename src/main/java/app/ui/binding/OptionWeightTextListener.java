/*
 * Inverse-binding listener for the option form's input field: on a text change it reads the
 * field's text and stores what NumberTextAdapter.formatNumber derives from it in the form view
 * model's raw weight LiveData.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;

import app.bindings.NumberTextAdapter;
import app.databinding.text.TextViewUtils;
import app.pigs.WeightUnitViewModel2;

/**
 * Copies the option form's typed weight into the view model's raw weight.
 */
public final class OptionWeightTextListener implements InverseBindingListener {
    public final OptionFormBinding optionFormBinding;

    public OptionWeightTextListener(OptionFormBinding optionFormBinding) {
        this.optionFormBinding = optionFormBinding;
    }

    @Override
    public void onChange() {
        String textViewUtils = TextViewUtils.readText(optionFormBinding.inputField);
        WeightUnitViewModel2 weightUnitViewModel2 = optionFormBinding.viewModel;
        // Without a bound view model or raw weight LiveData, the typed text is dropped and nothing
        // is written.
        if (weightUnitViewModel2 != null) {
            MutableLiveData mutableLiveData = weightUnitViewModel2.rawWeightLiveData;
            if (mutableLiveData != null) {
                // formatNumber gets the currently stored value along with the field and its text,
                // and its result replaces that value.
                Float f = (Float) mutableLiveData.getValue();
                mutableLiveData.setValue(NumberTextAdapter.formatNumber(optionFormBinding.inputField, f, textViewUtils));
            }
        }
    }
}
