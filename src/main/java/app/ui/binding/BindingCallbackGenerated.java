package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.bindings.NumberTextAdapter;
import app.pigs.LabelBuilder;

/**
 * Two-way listeners of GroupStageCardBinding, as BindingCallback does for the colour-group card:
 * id 0 (the first option's checked state, read straight from the view) marks bit 256 and asks for
 * a rebind, 1 parses mInputField into the builder's numberLive, and any other id writes
 * mAmountInput's text into baseText. A null builder or LiveData drops the change.
 */
public final class BindingCallbackGenerated implements InverseBindingListener {
    public final GroupStageCardBinding binding;
    public final int id;

    public BindingCallbackGenerated(GroupStageCardBinding binding, int id) {
        this.binding = binding;
        this.id = id;
    }

    @Override
    public final void onChange() {
        GroupStageCardBinding binding = this.binding;
        switch (id) {
            case 0: {
                binding.onOptionOneChanged();
                return;
            }
            case 1: {
                String text = TextViewBindingAdapter.getTextString(binding.mInputField);
                LabelBuilder labelBuilder = binding.mSelectionModel;
                if (labelBuilder != null) {
                    LiveData numberLive = labelBuilder.numberLive;
                    if (numberLive != null) {
                        Integer number = (Integer) numberLive.getValue();
                        ((MutableLiveData) numberLive).setValue(NumberTextAdapter.toInteger(binding.mInputField, number, text));
                    }
                }
                return;
            }
            default: {
                String text = TextViewBindingAdapter.getTextString(binding.mAmountInput);
                LabelBuilder labelBuilder = binding.mSelectionModel;
                if (labelBuilder != null) {
                    LiveData baseText = labelBuilder.baseText;
                    if (baseText != null) {
                        ((MutableLiveData) baseText).setValue(text);
                    }
                }
            }
        }
    }
}
