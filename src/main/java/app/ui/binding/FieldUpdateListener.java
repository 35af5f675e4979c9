/*
 * Inverse-binding callback that copies what a user types in one of four form fields back into the
 * form's view model. Each instance is built with a type number that picks the field: 0 to 2 pick
 * the first three fields, and any other value picks the fourth. On onChange it reads the field's
 * text and sets it on the matching LiveData, which closes the two-way loop with the forward bind.
 */
package app.ui.binding;

import androidx.lifecycle.LiveData;

import app.pigs.WeightUnitViewModel;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class FieldUpdateListener implements InverseBindingListener {
    public final int type;
    /**
     * Declared as EditFormBinding3 but read as a FourEditTextBinding below, so EditFormBinding3
     * must be that type or a subtype of it.
     */
    public final EditFormBinding3 binding;

    public FieldUpdateListener(EditFormBinding3 binding, int type) {
        this.type = type;
        this.binding = binding;
    }

    @Override
    public final void onChange() {
        switch (this.type) {
            case 0: {
                FourEditTextBinding form = this.binding;
                // getTextString returns the field's text as a String, and it is stored unchanged,
                // with no trimming or parsing.
                String s = TextViewBindingAdapter.getTextString(form.firstField);

                WeightUnitViewModel formViewModel = form.formViewModel;
                // With no view model or no LiveData, the edit is dropped without notice. The cast
                // below needs the LiveData to be a MutableLiveData at runtime.
                if (formViewModel != null) {
                    LiveData firstText = formViewModel.firstText;
                    if (firstText != null) {
                        ((androidx.lifecycle.MutableLiveData) firstText).setValue(s);
                    }
                }
                return;
            }
            case 1: {
                FourEditTextBinding form = this.binding;
                String s = TextViewBindingAdapter.getTextString(form.secondField);

                WeightUnitViewModel formViewModel = form.formViewModel;
                if (formViewModel != null) {
                    LiveData secondText = formViewModel.secondText;
                    if (secondText != null) {
                        ((androidx.lifecycle.MutableLiveData) secondText).setValue(s);
                    }
                }
                return;
            }
            case 2: {
                FourEditTextBinding form = this.binding;
                String s = TextViewBindingAdapter.getTextString(form.thirdField);

                WeightUnitViewModel formViewModel = form.formViewModel;
                if (formViewModel != null) {
                    LiveData thirdText = formViewModel.thirdText;
                    if (thirdText != null) {
                        ((androidx.lifecycle.MutableLiveData) thirdText).setValue(s);
                    }
                }
                return;
            }
            // Any type other than 0, 1 or 2 lands here, so both 3 and out-of-range values write
            // fourthText.
            default: {
                FourEditTextBinding form = this.binding;
                String s = TextViewBindingAdapter.getTextString(form.fourthField);

                WeightUnitViewModel formViewModel = form.formViewModel;
                if (formViewModel != null) {
                    LiveData fourthText = formViewModel.fourthText;
                    if (fourthText != null) {
                        ((androidx.lifecycle.MutableLiveData) fourthText).setValue(s);
                    }
                }
                return;
            }
        }
    }
}
