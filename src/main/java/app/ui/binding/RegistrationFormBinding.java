/*
 * Abstract data-binding base for a registration form with an included switch row, text labels,
 * name, weight and tag inputs, four image buttons beside the tag, a two-option radio group and a
 * submit button. It keeps every view as a final field and leaves binding the LabelBuilder view
 * model to a subclass through setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.button.MaterialButton;

import app.pigs.LabelBuilder;
import app.pigs.LabelListViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RegistrationFormBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public RegistrationFormBinding(DataBindingComponent _bindingComponent, View _root, SwitchRowBinding headerBinding, TextView pigTagText, TextView pigTagValue, EditText pigName, MaterialButton pigRegistrationSubmit, EditText pigWeightValue, EditText pigTagEntry, AppCompatImageButton pigTagMinus, AppCompatImageButton pigTagPlus, AppCompatImageButton pigTagClear, AppCompatImageButton pigTagScan, TextView pigWeightUnit, TextView pigTagLabel, RadioGroup pigGenderOptions, AppCompatRadioButton pigGenderMale, AppCompatRadioButton pigGenderFemale, TextView footerText) {
        // Reserves nine observable local fields. Views are matched by position, so pigTagText
        // becomes titleView, pigGenderMale becomes firstOption and footerText becomes
        // summaryLabel.
        super(_bindingComponent, _root, 9);
        this.headerBinding = headerBinding;
        this.titleView = pigTagText;
        this.subtitleView = pigTagValue;
        this.nameInput = pigName;
        this.submitButton = pigRegistrationSubmit;
        this.weightInput = pigWeightValue;
        this.tagInput = pigTagEntry;
        // suffixInput is the same EditText object as tagInput, so text, listeners or state set
        // through either one affect the single view.
        this.suffixInput = this.tagInput;
        this.minusButton = pigTagMinus;
        this.plusButton = pigTagPlus;
        this.clearButton = pigTagClear;
        this.scanButton = pigTagScan;
        this.unitLabel = pigWeightUnit;
        this.hintLabel = pigTagLabel;
        this.optionGroup = pigGenderOptions;
        this.firstOption = pigGenderMale;
        this.secondOption = pigGenderFemale;
        this.summaryLabel = footerText;
    }

    /**
     * The subclass implements this setter, and nothing here stores the argument.
     */
    public abstract void setViewModel(LabelBuilder ViewModel);

    public LabelBuilder viewModel;
    /**
     * listState has no setter here and is assigned directly.
     */
    public LabelListViewModel listState;
    public final SwitchRowBinding headerBinding;
    public final TextView titleView;
    public final TextView subtitleView;
    public final EditText nameInput;
    public final MaterialButton submitButton;
    public final EditText weightInput;
    public final EditText tagInput;
    /** Views under the names their users call them by. */
    public final EditText suffixInput;
    public final AppCompatImageButton minusButton;
    public final AppCompatImageButton plusButton;
    public final AppCompatImageButton clearButton;
    public final AppCompatImageButton scanButton;
    public final TextView unitLabel;
    public final TextView hintLabel;
    public final RadioGroup optionGroup;
    public final AppCompatRadioButton firstOption;
    public final AppCompatRadioButton secondOption;
    public final TextView summaryLabel;
}
