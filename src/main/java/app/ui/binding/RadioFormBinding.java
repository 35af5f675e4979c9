/*
 * Holds the views of a form: a RadioGroup with three radio buttons, a text input, two image
 * buttons and a save button, plus public LabelListViewModel and LabelViewModel fields. A subclass
 * passes the views in and implements setViewModel, and three observable local fields are reserved
 * for its bindings.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.button.MaterialButton;

import app.pigs.LabelListViewModel;
import app.pigs.LabelViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RadioFormBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public final AppCompatEditText inputField;
    public LabelListViewModel itemModel;
    public final AppCompatImageButton clearButton;
    public final AppCompatRadioButton firstRadio;
    public final RadioGroup radioGroup;
    public final MaterialButton saveButton;
    public final AppCompatRadioButton secondRadio;
    public final AppCompatImageButton submitButton;
    public final AppCompatRadioButton thirdRadio;
    public LabelViewModel viewModel;

    public abstract void setViewModel(LabelViewModel labelViewModel);

    /**
     * The arguments come in a different order from the field declarations: first radio, input,
     * clear button, submit button, second radio, group, save button, third radio. Swapping two
     * arguments of the same type would still compile.
     */
    public RadioFormBinding(DataBindingComponent bindingComponent, View view, AppCompatRadioButton appCompatRadioButton, AppCompatEditText appCompatEditText, AppCompatImageButton appCompatImageButton, AppCompatImageButton appCompatImageButton2, AppCompatRadioButton appCompatRadioButton2, RadioGroup radioGroup, MaterialButton materialButton, AppCompatRadioButton appCompatRadioButton3) {
        super(bindingComponent, view, 3);
        this.firstRadio = appCompatRadioButton;
        this.inputField = appCompatEditText;
        this.clearButton = appCompatImageButton;
        this.submitButton = appCompatImageButton2;
        this.secondRadio = appCompatRadioButton2;
        this.radioGroup = radioGroup;
        this.saveButton = materialButton;
        this.thirdRadio = appCompatRadioButton3;
    }
}
