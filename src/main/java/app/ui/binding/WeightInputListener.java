/*
 * Pushes user edits from a form back into its screen model, as the inverse half of two-way
 * binding. Text inputs write their string into a MutableLiveData of the model's details. Switches
 * write their checked state into a flag of details or of the primary or secondary count. The two
 * numeric inputs go through NumberTextAdapter.toInteger together with the stored value. Each path
 * walks viewModel, then a LiveData, then its current value, and stops without effect at the first
 * null.
 */
package app.ui.binding;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.bindings.NumberTextAdapter;
import databinding.InverseListener;
import databinding.ObservableFlag;
import domain.FormDetails;
import domain.PrimaryCount;
import domain.SecondaryCount;
import text.TextAdapter;
import viewmodel.FormScreenModel;

public final class WeightInputListener implements InverseListener {
    // Selects which bound view pushes its value back into the model.
    public final int sourceId;
    /**
     * The form whose views are read and whose viewModel receives the values; fixed at
     * construction.
     */
    public final FormBinding binding;

    @Override
    public final void onChange() {
        // Cases 0 to 12 each handle one view; every other id falls to the default branch.
        switch (this.sourceId) {
            case 0: {
                FormBinding formBinding = this.binding;
                // Case 0: the busy switch goes into details.isBusy.
                boolean checked = formBinding.busySwitch.isChecked();
                FormScreenModel formScreenModel = formBinding.viewModel;
                if (formScreenModel != null) {
                    LiveData details = formScreenModel.details;
                    if (details != null) {
                        // Only the value from getValue() is checked; isBusy itself is set without a null
                        // check.
                        FormDetails formDetails = (FormDetails) details.getValue();
                        if (formDetails != null) {
                            // If details holds no value, the switch state is not stored anywhere;
                            // only a later change after details is set writes it.
                            formDetails.isBusy.set(checked);
                        }
                    }
                }
                return;
            }
            case 1: {
                FormBinding formBinding = this.binding;
                // Case 1: the note input text goes into details.noteText. The text is read before
                // the model checks, even when it is then dropped.
                String readText = TextAdapter.getTextString(formBinding.noteInput);
                FormScreenModel formScreenModel = formBinding.viewModel;
                if (formScreenModel != null) {
                    LiveData details = formScreenModel.details;
                    if (details != null) {
                        // Only fields inside the details object change; details itself gets no new
                        // value, so observers of the details LiveData are not notified by this
                        // step.
                        FormDetails formDetails = (FormDetails) details.getValue();
                        if (formDetails != null) {
                            MutableLiveData noteText = formDetails.noteText;
                            if (noteText != null) {
                                // LiveData.setValue must run on the main thread.
                                noteText.setValue(readText);
                            }
                        }
                    }
                }
                return;
            }
            case 2: {
                FormBinding formBinding = this.binding;
                // Case 2 mirrors case 0 for the empty switch and details.isEmpty, also without a
                // null check on the flag.
                boolean checked = formBinding.emptySwitch.isChecked();
                FormScreenModel formScreenModel = formBinding.viewModel;
                if (formScreenModel != null) {
                    LiveData details = formScreenModel.details;
                    if (details != null) {
                        FormDetails formDetails = (FormDetails) details.getValue();
                        if (formDetails != null) {
                            formDetails.isEmpty.set(checked);
                        }
                    }
                }
                return;
            }
            case 3: {
                FormBinding formBinding = this.binding;
                // Case 3: the primary enabled switch goes into primaryCount.enabled. Unlike the
                // details flags in cases 0, 2 and 12, this flag is null-checked.
                boolean checked = formBinding.primaryEnabledSwitch.isChecked();
                FormScreenModel formScreenModel = formBinding.viewModel;
                if (formScreenModel != null) {
                    LiveData primary = formScreenModel.primaryCount;
                    if (primary != null) {
                        PrimaryCount primaryCount = (PrimaryCount) primary.getValue();
                        if (primaryCount != null) {
                            ObservableFlag enabled = primaryCount.enabled;
                            if (enabled != null) {
                                enabled.set(checked);
                            }
                        }
                    }
                }
                return;
            }
            case 4: {
                FormBindingBase formBinding = this.binding;
                // Case 4: the secondary numeric input goes into secondaryCount.value.
                String readText = TextAdapter.getTextString(formBinding.secondaryValueInput);
                FormScreenModel formScreenModel = formBinding.viewModel;
                if (formScreenModel != null) {
                    LiveData secondary = formScreenModel.secondaryCount;
                    if (secondary != null) {
                        SecondaryCount secondaryCount = (SecondaryCount) secondary.getValue();
                        if (secondaryCount != null) {
                            MutableLiveData value = secondaryCount.value;
                            if (value != null) {
                                // The stored value is handed to toInteger along with the view and
                                // the raw text; its result is passed to setValue() as the new value.
                                Integer current = (Integer) value.getValue();
                                value.setValue(NumberTextAdapter.toInteger(formBinding.secondaryValueInput, current, readText));
                            }
                        }
                    }
                }
                return;
            }
            case 5: {
                FormBindingBase formBinding = this.binding;
                // Case 5 repeats case 4 for the primary input and primaryCount.value.
                String readText = TextAdapter.getTextString(formBinding.primaryValueInput);
                FormScreenModel formScreenModel = formBinding.viewModel;
                if (formScreenModel != null) {
                    LiveData primary = formScreenModel.primaryCount;
                    if (primary != null) {
                        PrimaryCount primaryCount = (PrimaryCount) primary.getValue();
                        if (primaryCount != null) {
                            MutableLiveData value = primaryCount.value;
                            if (value != null) {
                                Integer current = (Integer) value.getValue();
                                value.setValue(NumberTextAdapter.toInteger(formBinding.primaryValueInput, current, readText));
                            }
                        }
                    }
                }
                return;
            }
            case 6: {
                FormBindingBase formBinding = this.binding;
                // Cases 6 to 10 share one shape: read a text input and set its string on the
                // matching MutableLiveData of details, here titleText.
                String readText = TextAdapter.getTextString(formBinding.titleInput);
                FormScreenModel formScreenModel = formBinding.viewModel;
                if (formScreenModel != null) {
                    LiveData details = formScreenModel.details;
                    if (details != null) {
                        FormDetails formDetails = (FormDetails) details.getValue();
                        if (formDetails != null) {
                            MutableLiveData titleText = formDetails.titleText;
                            if (titleText != null) {
                                titleText.setValue(readText);
                            }
                        }
                    }
                }
                return;
            }
            case 7: {
                FormBindingBase formBinding = this.binding;
                // Case 7: the status input goes into details.statusText.
                String readText = TextAdapter.getTextString(formBinding.statusInput);
                FormScreenModel formScreenModel = formBinding.viewModel;
                if (formScreenModel != null) {
                    LiveData details = formScreenModel.details;
                    if (details != null) {
                        FormDetails formDetails = (FormDetails) details.getValue();
                        if (formDetails != null) {
                            MutableLiveData statusText = formDetails.statusText;
                            if (statusText != null) {
                                statusText.setValue(readText);
                            }
                        }
                    }
                }
                return;
            }
            case 8: {
                FormBindingBase formBinding = this.binding;
                // Case 8: the error input goes into details.errorText.
                String readText = TextAdapter.getTextString(formBinding.errorInput);
                FormScreenModel formScreenModel = formBinding.viewModel;
                if (formScreenModel != null) {
                    LiveData details = formScreenModel.details;
                    if (details != null) {
                        FormDetails formDetails = (FormDetails) details.getValue();
                        if (formDetails != null) {
                            MutableLiveData errorText = formDetails.errorText;
                            if (errorText != null) {
                                errorText.setValue(readText);
                            }
                        }
                    }
                }
                return;
            }
            case 9: {
                FormBindingBase formBinding = this.binding;
                // Case 9: the hint input goes into details.hintText.
                String readText = TextAdapter.getTextString(formBinding.hintInput);
                FormScreenModel formScreenModel = formBinding.viewModel;
                if (formScreenModel != null) {
                    LiveData details = formScreenModel.details;
                    if (details != null) {
                        FormDetails formDetails = (FormDetails) details.getValue();
                        if (formDetails != null) {
                            MutableLiveData hintText = formDetails.hintText;
                            if (hintText != null) {
                                hintText.setValue(readText);
                            }
                        }
                    }
                }
                return;
            }
            case 10: {
                FormBindingBase formBinding = this.binding;
                // Case 10: the subtitle input goes into details.subtitleText.
                String readText = TextAdapter.getTextString(formBinding.subtitleInput);
                FormScreenModel formScreenModel = formBinding.viewModel;
                if (formScreenModel != null) {
                    LiveData details = formScreenModel.details;
                    if (details != null) {
                        FormDetails formDetails = (FormDetails) details.getValue();
                        if (formDetails != null) {
                            MutableLiveData subtitleText = formDetails.subtitleText;
                            if (subtitleText != null) {
                                subtitleText.setValue(readText);
                            }
                        }
                    }
                }
                return;
            }
            case 11: {
                FormBindingBase formBinding = this.binding;
                // Case 11: the has-error switch goes into details.hasError, null-checked like the
                // count flags.
                boolean checked = formBinding.hasErrorSwitch.isChecked();
                FormScreenModel formScreenModel = formBinding.viewModel;
                if (formScreenModel != null) {
                    LiveData details = formScreenModel.details;
                    if (details != null) {
                        FormDetails formDetails = (FormDetails) details.getValue();
                        if (formDetails != null) {
                            ObservableFlag hasError = formDetails.hasError;
                            if (hasError != null) {
                                hasError.set(checked);
                            }
                        }
                    }
                }
                return;
            }
            case 12: {
                FormBinding formBinding = this.binding;
                // Case 12: the visible switch goes into details.isVisible, set without a null
                // check as in cases 0 and 2.
                boolean checked = formBinding.visibleSwitch.isChecked();
                FormScreenModel formScreenModel = formBinding.viewModel;
                if (formScreenModel != null) {
                    LiveData details = formScreenModel.details;
                    if (details != null) {
                        FormDetails formDetails = (FormDetails) details.getValue();
                        if (formDetails != null) {
                            formDetails.isVisible.set(checked);
                        }
                    }
                }
                return;
            }
            default: {
                FormBinding formBinding = this.binding;
                // Any sourceId outside 0 to 12 ends here and writes the secondary enabled switch
                // into secondaryCount.enabled.
                boolean checked = formBinding.secondaryEnabledSwitch.isChecked();
                FormScreenModel formScreenModel = formBinding.viewModel;
                if (formScreenModel != null) {
                    LiveData secondary = formScreenModel.secondaryCount;
                    if (secondary != null) {
                        SecondaryCount secondaryCount = (SecondaryCount) secondary.getValue();
                        if (secondaryCount != null) {
                            ObservableFlag enabled = secondaryCount.enabled;
                            if (enabled != null) {
                                enabled.set(checked);
                            }
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * The id picks the branch in onChange; a wrong id silently writes a different field.
     */
    public WeightInputListener(FormBinding formBinding, int i) {
        this.sourceId = i;
        this.binding = formBinding;
    }
}
