/*
 * Pushes text typed into one of a profile form's inputs back into the matching LiveData of the
 * form's view model, acting as the two-way binding listener for that form. Each instance is built
 * with a binding and a fixed id, and onChange switches on that id to pick one input view and one
 * LiveData. It reads the input's current text and stores it with setValue. Ids 0 through 6 each
 * pick their own pair, and every other id, including negative ones, falls to the last pair.
 */
package app.ui.binding;

import app.databinding.text.TextViewUtils;
import app.pigs.WeightUnitViewModel;
import androidx.databinding.InverseBindingListener;

public final class ClickDispatcher implements InverseBindingListener {
    /**
     * Declared as EditFormBinding5, but every branch of onChange casts it to ProfileBinding, so
     * the listener must be given a ProfileBinding or onChange throws ClassCastException.
     */
    public final EditFormBinding5 binding;
    /**
     * Chooses the input and LiveData pair in onChange; it is fixed at construction, so one
     * listener serves exactly one input.
     */
    public final int mId;

    public ClickDispatcher(EditFormBinding5 binding, int id) {
        this.mId = id;
        this.binding = binding;
    }

    @Override
    public final void onChange() {
        // Every branch follows the same steps, reading the text and then storing it, and only the
        // input view and the target LiveData differ.
        switch(this.mId) {
            case 0: {
                ProfileBinding formBinding = (ProfileBinding) this.binding;
                String text = TextViewUtils.readText(formBinding.firstInput);
                WeightUnitViewModel viewModel = formBinding.formModel;
                // A null view model or a null LiveData means there is no target yet, and the typed
                // text is then dropped without any error.
                if(viewModel != null) {
                    androidx.lifecycle.LiveData liveData = viewModel.errorText;
                    // The field is typed as LiveData, but setValue needs the mutable type, so this
                    // cast throws if the view model holds a read-only LiveData; LiveData also
                    // requires setValue on the main thread.
                    if(liveData != null) {
                        ((androidx.lifecycle.MutableLiveData) liveData).setValue(text);
                    }
                }
                break;
            }
            case 1: {
                ProfileBinding formBinding = (ProfileBinding) this.binding;
                String text = TextViewUtils.readText(formBinding.secondInput);
                WeightUnitViewModel viewModel = formBinding.formModel;
                if(viewModel != null) {
                    androidx.lifecycle.LiveData liveData = viewModel.hintText;
                    if(liveData != null) {
                        ((androidx.lifecycle.MutableLiveData) liveData).setValue(text);
                    }
                }
                break;
            }
            case 2: {
                ProfileBinding formBinding = (ProfileBinding) this.binding;
                String text = TextViewUtils.readText(formBinding.thirdInput);
                WeightUnitViewModel viewModel = formBinding.formModel;
                if(viewModel != null) {
                    androidx.lifecycle.LiveData liveData = viewModel.filterText;
                    if(liveData != null) {
                        ((androidx.lifecycle.MutableLiveData) liveData).setValue(text);
                    }
                }
                break;
            }
            case 3: {
                ProfileBinding formBinding = (ProfileBinding) this.binding;
                String text = TextViewUtils.readText(formBinding.fourthInput);
                WeightUnitViewModel viewModel = formBinding.formModel;
                if(viewModel != null) {
                    androidx.lifecycle.LiveData liveData = viewModel.titleText;
                    if(liveData != null) {
                        ((androidx.lifecycle.MutableLiveData) liveData).setValue(text);
                    }
                }
                break;
            }
            case 4: {
                ProfileBinding formBinding = (ProfileBinding) this.binding;
                String text = TextViewUtils.readText(formBinding.fifthInput);
                WeightUnitViewModel viewModel = formBinding.formModel;
                if(viewModel != null) {
                    androidx.lifecycle.LiveData liveData = viewModel.sortOrder;
                    if(liveData != null) {
                        ((androidx.lifecycle.MutableLiveData) liveData).setValue(text);
                    }
                }
                break;
            }
            case 5: {
                ProfileBinding formBinding = (ProfileBinding) this.binding;
                String text = TextViewUtils.readText(formBinding.sixthInput);
                WeightUnitViewModel viewModel = formBinding.formModel;
                if(viewModel != null) {
                    androidx.lifecycle.LiveData liveData = viewModel.helperText;
                    if(liveData != null) {
                        ((androidx.lifecycle.MutableLiveData) liveData).setValue(text);
                    }
                }
                break;
            }
            case 6: {
                ProfileBinding formBinding = (ProfileBinding) this.binding;
                String text = TextViewUtils.readText(formBinding.ninthInput);
                WeightUnitViewModel viewModel = formBinding.formModel;
                if(viewModel != null) {
                    androidx.lifecycle.LiveData liveData = viewModel.stepValue;
                    if(liveData != null) {
                        ((androidx.lifecycle.MutableLiveData) liveData).setValue(text);
                    }
                }
                break;
            }
            // Reached by id 7 and by any id outside 0 to 6, so an unexpected id still writes
            // tenthInput into maxValue instead of doing nothing.
            default: {
                ProfileBinding formBinding = (ProfileBinding) this.binding;
                String text = TextViewUtils.readText(formBinding.tenthInput);
                WeightUnitViewModel viewModel = formBinding.formModel;
                if(viewModel != null) {
                    androidx.lifecycle.LiveData liveData = viewModel.maxValue;
                    if(liveData != null) {
                        ((androidx.lifecycle.MutableLiveData) liveData).setValue(text);
                    }
                }
            }
        }
    }
}
