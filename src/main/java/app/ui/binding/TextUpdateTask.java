/*
 * Runs when a stepper's input text changes. The mode chosen at construction decides whether
 * quantityInput is parsed into the model's minCount or limitInput into its maxCount.
 */
package app.ui.binding;

import app.bindings.NumberTextAdapter;
import app.pigs.CounterViewModel2;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Writes the text edited in a stepper field back to the matching value of the view model.
 */
public final class TextUpdateTask implements InverseBindingListener {
    /**
     * 0 selects the quantity field and minCount; any other value selects the limit field and
     * maxCount.
     */
    public final int mode;
    public final StepperBinding binding;

    public TextUpdateTask(final StepperBinding binding, int mode) {
        this.mode = mode;
        this.binding = binding;
    }

    @Override
    public final void onChange() {
        switch (this.mode) {
            case 0:
                {
                    StepperBinding binding = this.binding;
                    String text = TextViewBindingAdapter.getTextString(binding.quantityInput);
                    CounterViewModel2 viewModel = binding.model;
                    // Nothing is written when the binding has no model or the model has no
                    // minCount.
                    if (viewModel != null) {
                        androidx.lifecycle.LiveData minValue = viewModel.minCount;
                        if (minValue != null) {
                            // The current value is passed to parseNumber along with the text, and
                            // the result is set back; the LiveData must be a MutableLiveData or
                            // the cast throws.
                            Integer value = (Integer) minValue.getValue();
                            ((androidx.lifecycle.MutableLiveData) minValue).setValue(NumberTextAdapter.parseNumber(binding.quantityInput, value, text));
                        }
                    }
                    return;
                }
            // Every mode other than 0 lands here, mirroring the first case for limitInput and
            // maxCount.
            default:
                {
                    StepperBinding binding = this.binding;
                    String text = TextViewBindingAdapter.getTextString(binding.limitInput);
                    CounterViewModel2 viewModel = binding.model;
                    if (viewModel != null) {
                        androidx.lifecycle.LiveData maxValue = viewModel.maxCount;
                        if (maxValue != null) {
                            Integer value = (Integer) maxValue.getValue();
                            ((androidx.lifecycle.MutableLiveData) maxValue).setValue(NumberTextAdapter.parseNumber(binding.limitInput, value, text));
                        }
                    }
                    return;
                }
        }
    }
}
