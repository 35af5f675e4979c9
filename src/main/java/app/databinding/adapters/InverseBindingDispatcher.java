/*
 * Copies a widget's current value back into its model whenever a generated two-way binding reports
 * a change. onChange switches on kind, casts target to that kind's binding class, reads the
 * checked state or text of one of its views and writes it into a holder on the binding's model.
 * Holders come in three sorts: MutableLiveData written through setChecked or setText,
 * ObservableField or ObservableBoolean set directly, and, for kind 28, a Float converted from the
 * text. In the kinds that copy a value, each reference from the model down to the holder is
 * null-checked, so an unbound model drops the edit instead of failing.
 */
package app.databinding.adapters;

import app.farm.DeathReport;
import app.farm.InseminationRecord;
import app.pigs.EntityChangeViewModel;
import app.pigs.EntryListModel;
import app.pigs.FeederViewModel;
import app.pigs.LabeledItem;
import app.pigs.PicklistViewModel;
import app.pigs.SelectionViewModel;
import app.pigs.WeaningViewModel;
import app.ui.binding.AlphaNumericInputBinding;
import app.ui.binding.CheckableFormBinding;
import app.ui.binding.CollectionDetailBinding;
import app.pigs.ScanViewModel;
import app.ui.binding.DeviceTimeErrorBinding;
import app.ui.binding.DistributionItemBinding;
import app.ui.binding.DistributionItemBinding2;
import app.ui.binding.EditTextBinding;
import app.ui.binding.FeedRegistrationWeighBagBinding;
import app.ui.binding.FormFieldBinding;
import app.ui.binding.FragmentInstructionBinding;
import app.ui.binding.PartialInputBinding2;
import app.ui.binding.RadioCardBinding;
import app.ui.binding.SettingsBinding2;
import app.ui.binding.WeaningScanPigBinding2;
import app.databinding.text.TextViewUtils;
import app.bindings.NumberTextAdapter;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import app.pigs.FeedWeightState;
import androidx.databinding.InverseBindingListener;

/**
 * The inverse binding listeners of the generated bindings: each kind copies its widget's checked
 * state or text back into the bound view model or record, or only marks its binding dirty.
 */
public final class InverseBindingDispatcher implements InverseBindingListener {
    /**
     * The kind the binding passes: 5 to 9, 11, 13 to 16, 25, 27 to 29 are the bindings' listeners.
     */
    public final int kind;

    /**
     * The binding this listener belongs to, cast on every call to the type its kind needs.
     */
    public final Object target;

    /**
     * No validation happens here; a kind outside the switch only shows when onChange runs, where
     * it does nothing.
     */
    public InverseBindingDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** Copies a toggle's state into a boolean holder; a null holder drops it. */
    private static void setChecked(LiveData liveData, boolean checked) {
        // The cast assumes the holder is a MutableLiveData, so a read-only LiveData would throw
        // ClassCastException rather than be skipped. setValue must run on the main thread, as
        // LiveData requires.
        if (liveData != null) {
            ((MutableLiveData) liveData).setValue(checked);
        }
    }

    /** Copies edited text into a text holder; a null holder drops it. */
    private static void setText(LiveData liveData, String text) {
        // Same contract as setChecked, but the value stored is the text; the same cast and
        // main-thread rule apply.
        if (liveData != null) {
            ((MutableLiveData) liveData).setValue(text);
        }
    }

    /**
     * Each case reads the widget before resolving the model, so the widget is read even when no
     * model is bound and the value is then dropped.
     */
    public void onChange() {
        switch (kind) {
            case 29:
                {
                    // The login's company name field: its text is the view model's company code.
                    DeviceTimeErrorBinding binding = (DeviceTimeErrorBinding) target;
                    String text = TextViewUtils.readText(binding.input);
                    // The view model is checked here and its holder inside setText, so either one
                    // being null drops the text.
                    ScanViewModel viewModel = binding.viewModel;
                    if (viewModel != null) {
                        setText(viewModel.dataLiveData, text);
                    }
                    return;
                }
            // Kinds 5 and 6 write the same FeederViewModel.hideLastFilled holder from checkboxes
            // in two different layouts; kinds 7 and 8 likewise share
            // PicklistViewModel.flagLiveData.
            case 5:
                {
                    CollectionDetailBinding binding = (CollectionDetailBinding) target;
                    boolean checked = binding.mboundView5.isChecked();
                    FeederViewModel viewModel = binding.mTypeModel;
                    if (viewModel != null) {
                        setChecked(viewModel.hideLastFilled, checked);
                    }
                    return;
                }
            case 6:
                {
                    CheckableFormBinding binding = (CheckableFormBinding) target;
                    boolean checked = binding.hideLastFilledCheck.isChecked();
                    FeederViewModel viewModel = binding.mTypeModel;
                    if (viewModel != null) {
                        setChecked(viewModel.hideLastFilled, checked);
                    }
                    return;
                }
            case 7:
                {
                    DistributionItemBinding binding = (DistributionItemBinding) target;
                    boolean checked = binding.checkBox.isChecked();
                    PicklistViewModel status = binding.formStatus;
                    if (status != null) {
                        setChecked(status.flagLiveData, checked);
                    }
                    return;
                }
            case 8:
                {
                    DistributionItemBinding2 binding = (DistributionItemBinding2) target;
                    boolean checked = binding.checkBox.isChecked();
                    PicklistViewModel status = binding.formStatus;
                    if (status != null) {
                        setChecked(status.flagLiveData, checked);
                    }
                    return;
                }
            case 9:
                {
                    EditTextBinding binding = (EditTextBinding) target;
                    String text = TextViewUtils.readText(binding.mEditText);
                    SelectionViewModel viewModel = binding.buttonModel;
                    if (viewModel != null) {
                        // listing is itself a LiveData whose current value is the item, so the
                        // edit lands in whichever item is listed at the moment of the change.
                        LiveData listing = viewModel.listing;
                        if (listing != null) {
                            // Two-level lookup: the listed item holds its own text holder, so a
                            // null item drops the edit.
                            LabeledItem item = (LabeledItem) listing.getValue();
                            if (item != null) {
                                setText(item.getValue(), text);
                            }
                        }
                    }
                    return;
                }
            case 11:
                {
                    AlphaNumericInputBinding binding = (AlphaNumericInputBinding) target;
                    String text = TextViewUtils.readText(binding.inputField);
                    // Here the holder is an ObservableField on the record and is set directly, so
                    // the MutableLiveData cast of setText does not apply.
                    InseminationRecord record = binding.stateModel;
                    if (record != null) {
                        ObservableField field = record.semenBarcode;
                        if (field != null) {
                            field.set(text);
                        }
                    }
                    return;
                }
            case 13:
                // Kinds 13 and 14 copy nothing. They only mark their binding dirty (bit 0x40 here,
                // 4 on the partial input) and request a rebind.
                ((RadioCardBinding) target).invalidateFlag(0x40L);
                return;
            case 14:
                ((PartialInputBinding2) target).invalidateFlag(4L);
                return;
            // compareKey is a text holder like the others, written through setText and so subject
            // to the same null check and cast.
            case 15:
                {
                    FeedRegistrationWeighBagBinding binding = (FeedRegistrationWeighBagBinding) target;
                    String text = TextViewUtils.readText(binding.inputField);
                    EntityChangeViewModel viewModel = binding.cardModel;
                    if (viewModel != null) {
                        setText(viewModel.compareKey, text);
                    }
                    return;
                }
            case 16:
                {
                    FragmentInstructionBinding binding = (FragmentInstructionBinding) target;
                    String text = TextViewUtils.readText(binding.inputField);
                    EntryListModel model = binding.statusModel;
                    if (model != null) {
                        setText(model.name, text);
                    }
                    return;
                }
            case 25:
                {
                    SettingsBinding2 binding = (SettingsBinding2) target;
                    boolean checked = binding.toggleSwitch.isChecked();
                    // Unlike the other kinds, this one reads the model through getViewModel()
                    // rather than a field, and it writes an ObservableBoolean on the DeathReport.
                    DeathReport item = binding.getViewModel();
                    if (item != null) {
                        ObservableBoolean field = item.registerWeight;
                        if (field != null) {
                            field.set(checked);
                        }
                    }
                    return;
                }
            case 27:
                {
                    WeaningScanPigBinding2 binding = (WeaningScanPigBinding2) target;
                    // The switch state goes into penSelected through setChecked, so a null view
                    // model or holder drops it.
                    boolean checked = binding.scanSwitch.isChecked();
                    WeaningViewModel viewModel = binding.mViewModel;
                    if (viewModel != null) {
                        setChecked(viewModel.penSelected, checked);
                    }
                    return;
                }
            case 28:
                {
                    FormFieldBinding binding = (FormFieldBinding) target;
                    String text = TextViewUtils.readText(binding.inputEdit);
                    FeedWeightState viewModel = binding.viewModel;
                    if (viewModel != null) {
                        // Example: with the holder at 2.5 and the text edited, toFloat receives
                        // the view, 2.5 and the new text, and whatever it returns, null included,
                        // replaces the value.
                        LiveData liveData = viewModel.value;
                        if (liveData != null) {
                            // The holder must contain a Float or nothing; any other type fails at
                            // this cast.
                            Float current = (Float) liveData.getValue();
                            ((MutableLiveData) liveData).setValue(NumberTextAdapter.toFloat(binding.inputEdit, current, text));
                        }
                    }
                    return;
                }
            // Any other kind returns without effect; unlike the other dispatchers in this package,
            // nothing is thrown here.
            default:
                return;
        }
    }
}
