package app.databinding.adapters;

import app.ui.binding.EditFormBinding;
import app.ui.binding.WeaningScanPigBinding;
import app.ui.binding.PartialInputBinding;
import app.ui.binding.ToggleGroupBinding;
import app.ui.binding.WeaningScanPigBinding2;
import app.ui.binding.RadioFormBinding;
import app.ui.binding.ToggleGroupBinding2;
import app.ui.binding.RadioFormBinding2;
import app.ui.binding.FragmentScanPigletBinding;
import app.ui.binding.RadioCardBinding;
import app.ui.binding.SwitchDateBinding;
import app.ui.binding.SettingsBinding2;
import app.ui.binding.SingleEditTextBinding;
import app.ui.binding.FormFieldsBinding;
import app.ui.binding.TableFormBinding;
import app.ui.binding.PartialInputBinding2;
import app.ui.binding.FormFieldBinding;
import app.ui.binding.TableFormBinding2;
import app.ui.binding.EditTextBinding;
import app.ui.binding.CheckableListBinding;
import app.ui.binding.CheckableCardBinding;
import app.ui.binding.EditCardBinding;
import app.ui.binding.EditFormBinding6;
import app.ui.binding.FeedRegistrationWeighBagBinding;
import app.ui.binding.AlphaNumericInputBinding;
import app.ui.binding.ReadWeightInputBinding;
import app.ui.binding.ObservationCardBinding;
import app.ui.binding.EditorBinding;
import app.ui.binding.FragmentInstructionBinding;
import app.ui.binding.DialogBinding;
import app.ui.binding.DeviceTimeErrorBinding;
import app.ui.binding.TailboardWeightBinding;
import app.ui.binding.EditSlaughterTagBinding;
import app.ui.binding.TailboardWeightBinding2;
import app.ui.binding.CountCheckItemBinding;
import app.ui.binding.CheckBoxRowBinding;
import app.ui.binding.SwitchRowBinding;
import app.ui.binding.PicklistCheckBinding;
import app.ui.binding.PicklistSwitchBinding;
import app.ui.binding.TextInputBinding;
import observable.ObservableFlag;
import observable.ObservableString;
import items.AlphaNumericItem;
import items.CheckableItem;
import items.CountCheckItem;
import items.SwitchItem;
import items.TableFieldItem;
import items.ToggleItem;
import items.WeightReadItem;
import app.databinding.text.TextViewUtils;
import app.bindings.NumberTextAdapter;
import android.widget.EditText;
import androidx.lifecycle.LiveData;
import app.pigs.DeviceTimeViewModel;
import app.pigs.FieldListViewModel;
import app.pigs.FormField;
import app.pigs.FormFieldViewModel;
import app.pigs.InstructionViewModel;
import app.pigs.NumberInputViewModel;
import app.pigs.PigListViewModel;
import app.pigs.TextInputViewModel;
import app.pigs.ToggleViewModel;
import app.pigs.WeaningViewModel;
import app.pigs.PicklistViewModel;
import app.pigs.WeightViewModel;
import androidx.databinding.InverseBindingListener;

/**
 * The inverse binding listeners of the generated bindings: each kind copies its widget's checked
 * state or text back into the bound view model or item, or only marks its binding dirty.
 */
public final class InverseBindingDispatcher implements InverseBindingListener {
    /**
     * Kinds 5 to 28 are named binding listeners; onChange sends any other kind to the table form
     * case.
     */
    public final int kind;

    /**
     * The binding this listener belongs to, cast on every call to the type its kind needs.
     */
    public final Object target;

    public InverseBindingDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Sets bit 4 under the binding's own monitor and requests the rebind after releasing it. Only
     * the flag update is guarded.
     */
    private void invalidatePartialInput() {
        PartialInputBinding2 binding;
        synchronized ((PartialInputBinding2) target) {
            binding = (PartialInputBinding2) target;
            binding.dirtyFlags |= 4L;
        }
        binding.requestRebind();
    }

    /**
     * Same pattern as invalidatePartialInput, on the slaughter-tag binding.
     */
    private void invalidateSlaughterTag() {
        EditSlaughterTagBinding binding;
        synchronized ((EditSlaughterTagBinding) target) {
            binding = (EditSlaughterTagBinding) target;
            binding.dirtyFlags |= 4L;
        }
        binding.requestRebind();
    }

    /**
     * Same pattern as invalidatePartialInput, on the scan-piglet binding.
     */
    private void invalidateScanPiglet() {
        FragmentScanPigletBinding binding;
        synchronized ((FragmentScanPigletBinding) target) {
            binding = (FragmentScanPigletBinding) target;
            binding.dirtyFlags |= 4L;
        }
        binding.requestRebind();
    }

    public void onChange() {
        switch (kind) {
            // Kinds 5 to 8, 19, 20, 22, 25 and 27 read a toggle's checked state. The remaining
            // kinds read text or only invalidate.
            case 5:
                {
                    CheckBoxRowBinding binding = (CheckBoxRowBinding) target;
                    boolean checked = binding.toggle.isChecked();
                    ToggleViewModel viewModel = binding.viewModel;
                    if (viewModel != null) {
                        LiveData liveData = viewModel.checked;
                        if (liveData != null) {
                            ((androidx.lifecycle.MutableLiveData) liveData).setValue(checked);
                        }
                    }
                    return;
                }
            case 6:
                {
                    SwitchRowBinding binding = (SwitchRowBinding) target;
                    boolean checked = binding.toggle.isChecked();
                    ToggleViewModel viewModel = binding.viewModel;
                    if (viewModel != null) {
                        LiveData liveData = viewModel.checked;
                        if (liveData != null) {
                            ((androidx.lifecycle.MutableLiveData) liveData).setValue(checked);
                        }
                    }
                    return;
                }
            case 7:
                {
                    PicklistCheckBinding binding = (PicklistCheckBinding) target;
                    boolean checked = binding.toggle.isChecked();
                    PicklistViewModel viewModel = binding.viewModel;
                    if (viewModel != null) {
                        LiveData liveData = viewModel.selected;
                        if (liveData != null) {
                            ((androidx.lifecycle.MutableLiveData) liveData).setValue(checked);
                        }
                    }
                    return;
                }
            case 8:
                {
                    PicklistSwitchBinding binding = (PicklistSwitchBinding) target;
                    boolean checked = binding.toggle.isChecked();
                    PicklistViewModel viewModel = binding.viewModel;
                    if (viewModel != null) {
                        LiveData liveData = viewModel.selected;
                        if (liveData != null) {
                            ((androidx.lifecycle.MutableLiveData) liveData).setValue(checked);
                        }
                    }
                    return;
                }
            case 9:
                {
                    EditTextBinding binding = (EditTextBinding) target;
                    String text = TextViewUtils.readText(binding.input);
                    FieldListViewModel viewModel = binding.viewModel;
                    if (viewModel != null) {
                        LiveData fieldData = viewModel.field;
                        if (fieldData != null) {
                            // Two-level lookup: the field value holds its own text holder, so a
                            // null field drops the edit.
                            FormField field = (FormField) fieldData.getValue();
                            if (field != null) {
                                LiveData textData = field.getText();
                                if (textData != null) {
                                    ((androidx.lifecycle.MutableLiveData) textData).setValue(text);
                                }
                            }
                        }
                    }
                    return;
                }
            case 10:
                {
                    EditFormBinding binding = (PartialInputBinding) target;
                    String text = TextViewUtils.readText(binding.input);
                    PigListViewModel viewModel = binding.viewModel;
                    if (viewModel != null) {
                        LiveData liveData = viewModel.text;
                        if (liveData != null) {
                            ((androidx.lifecycle.MutableLiveData) liveData).setValue(text);
                        }
                    }
                    return;
                }
            case 11:
                {
                    EditFormBinding6 binding = (AlphaNumericInputBinding) target;
                    String text = TextViewUtils.readText(binding.input);
                    AlphaNumericItem item = binding.item;
                    if (item != null) {
                        ObservableString field = item.text;
                        if (field != null) {
                            field.set(text);
                        }
                    }
                    return;
                }
            case 12:
                {
                    RadioFormBinding binding = (RadioFormBinding2) target;
                    String text = TextViewUtils.readText(binding.input);
                    NumberInputViewModel viewModel = binding.viewModel;
                    if (viewModel != null) {
                        LiveData liveData = viewModel.number;
                        if (liveData != null) {
                            // The holder must contain an Integer or nothing; any other type fails
                            // at this cast.
                            Integer current = (Integer) liveData.getValue();
                            ((androidx.lifecycle.MutableLiveData) liveData).setValue(NumberTextAdapter.toInteger(binding.input, current, text));
                        }
                    }
                    return;
                }
            case 13:
                {
                    RadioCardBinding binding;
                    synchronized ((RadioCardBinding) target) {
                        binding = (RadioCardBinding) target;
                        // Dirty bits are chosen per binding. This one uses 0x40, while the other
                        // invalidating kinds use 4.
                        binding.dirtyFlags |= 0x40L;
                    }
                    binding.requestRebind();
                    return;
                }
            case 14:
                // Kinds 14, 17 and 24 copy nothing. They only mark their binding dirty and request
                // a rebind.
                invalidatePartialInput();
                return;
            case 15:
                {
                    EditCardBinding binding = (FeedRegistrationWeighBagBinding) target;
                    String text = TextViewUtils.readText(binding.input);
                    TextInputViewModel viewModel = binding.viewModel;
                    if (viewModel != null) {
                        LiveData liveData = viewModel.text;
                        if (liveData != null) {
                            ((androidx.lifecycle.MutableLiveData) liveData).setValue(text);
                        }
                    }
                    return;
                }
            case 16:
                {
                    EditorBinding binding = (FragmentInstructionBinding) target;
                    String text = TextViewUtils.readText(binding.input);
                    InstructionViewModel viewModel = binding.viewModel;
                    if (viewModel != null) {
                        LiveData liveData = viewModel.text;
                        if (liveData != null) {
                            ((androidx.lifecycle.MutableLiveData) liveData).setValue(text);
                        }
                    }
                    return;
                }
            case 17:
                invalidateSlaughterTag();
                return;
            case 18:
                {
                    DialogBinding binding = (DeviceTimeErrorBinding) target;
                    String text = TextViewUtils.readText(binding.input);
                    DeviceTimeViewModel viewModel = binding.viewModel;
                    if (viewModel != null) {
                        LiveData liveData = viewModel.text;
                        if (liveData != null) {
                            ((androidx.lifecycle.MutableLiveData) liveData).setValue(text);
                        }
                    }
                    return;
                }
            case 19:
                {
                    CountCheckItemBinding binding = (CountCheckItemBinding) target;
                    boolean checked = binding.toggle.isChecked();
                    CountCheckItem item = binding.item;
                    if (item != null) {
                        ObservableFlag field = item.checked;
                        if (field != null) {
                            field.set(checked);
                        }
                    }
                    return;
                }
            case 20:
                {
                    ToggleGroupBinding binding = (ToggleGroupBinding2) target;
                    boolean checked = binding.toggle.isChecked();
                    ToggleItem item = binding.item;
                    if (item != null) {
                        ObservableFlag field = item.checked;
                        if (field != null) {
                            field.set(checked);
                        }
                    }
                    return;
                }
            case 21:
                {
                    TextInputBinding binding = (SingleEditTextBinding) target;
                    TextViewUtils.readText((EditText) binding.input);
                    return;
                }
            case 22:
                {
                    CheckableListBinding binding = (CheckableCardBinding) target;
                    boolean checked = binding.toggle.isChecked();
                    CheckableItem item = binding.item;
                    if (item != null) {
                        ObservableFlag field = item.checked;
                        if (field != null) {
                            field.set(checked);
                        }
                    }
                    return;
                }
            case 23:
                {
                    ReadWeightInputBinding binding = (ObservationCardBinding) target;
                    String text = TextViewUtils.readText(binding.input);
                    WeightReadItem item = binding.item;
                    if (item != null) {
                        ObservableString field = item.getText();
                        if (field != null) {
                            field.set(text);
                        }
                    }
                    return;
                }
            case 24:
                invalidateScanPiglet();
                return;
            case 25:
                {
                    SwitchDateBinding binding = (SettingsBinding2) target;
                    boolean checked = binding.toggle.isChecked();
                    SwitchItem item = binding.item;
                    if (item != null) {
                        ObservableFlag field = item.checked;
                        if (field != null) {
                            field.set(checked);
                        }
                    }
                    return;
                }
            case 26:
                {
                    TailboardWeightBinding binding = (TailboardWeightBinding2) target;
                    String text = TextViewUtils.readText(binding.input);
                    WeightViewModel viewModel = binding.viewModel;
                    if (viewModel != null) {
                        LiveData liveData = viewModel.weight;
                        if (liveData != null) {
                            // The holder must contain a Float or nothing; any other type fails at
                            // this cast.
                            Float current = (Float) liveData.getValue();
                            ((androidx.lifecycle.MutableLiveData) liveData).setValue(NumberTextAdapter.toFloat(binding.input, current, text));
                        }
                    }
                    return;
                }
            case 27:
                {
                    WeaningScanPigBinding binding = (WeaningScanPigBinding2) target;
                    boolean checked = binding.toggle.isChecked();
                    WeaningViewModel viewModel = binding.viewModel;
                    if (viewModel != null) {
                        LiveData liveData = viewModel.checked;
                        if (liveData != null) {
                            ((androidx.lifecycle.MutableLiveData) liveData).setValue(checked);
                        }
                    }
                    return;
                }
            case 28:
                {
                    FormFieldsBinding binding = (FormFieldBinding) target;
                    String text = TextViewUtils.readText(binding.input);
                    FormFieldViewModel viewModel = binding.viewModel;
                    if (viewModel != null) {
                        LiveData liveData = viewModel.value;
                        if (liveData != null) {
                            // Same Float requirement as kind 26, on the form field's value holder.
                            Float current = (Float) liveData.getValue();
                            ((androidx.lifecycle.MutableLiveData) liveData).setValue(NumberTextAdapter.toFloat(binding.input, current, text));
                        }
                    }
                    return;
                }
            // Reached by kind 29 and by any kind not listed above, including 0 to 4. Those kinds
            // must therefore never be installed as inverse listeners, or this cast fails.
            default:
                {
                    TableFormBinding binding = (TableFormBinding2) target;
                    String text = TextViewUtils.readText(binding.input);
                    TableFieldItem item = binding.item;
                    if (item != null) {
                        ObservableString field = item.text;
                        if (field != null) {
                            field.set(text);
                        }
                    }
                    return;
                }
        }
    }
}
