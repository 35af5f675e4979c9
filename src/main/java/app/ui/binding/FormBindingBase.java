/*
 * Holds the views of a form layout as final fields: a name input, eight checkboxes, a category
 * spinner, a date view, several text inputs, two labels and a submit button. The constructor only
 * stores the views it is given and tells ViewDataBinding that this class observes no local fields,
 * so any value binding and change tracking has to come from a subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.google.android.material.button.MaterialButton;

import eu.renrinex.android.widget.DateView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FormBindingBase extends ViewDataBinding {
    public static final int INITIAL_VALUE = 0;
    /**
     * Fields are assigned in constructor argument order, so a subclass must pass each view in the
     * matching position.
     */
    public final EditText nameInput;
    public final AppCompatCheckBox firstCheckBox;
    public final AppCompatCheckBox secondCheckBox;
    public final AppCompatCheckBox thirdCheckBox;
    public final AppCompatCheckBox fourthCheckBox;
    public final AppCompatCheckBox fifthCheckBox;
    public final AppCompatCheckBox sixthCheckBox;
    public final AppCompatCheckBox seventhCheckBox;
    public final AppCompatCheckBox eighthCheckBox;
    public final Spinner categorySpinner;
    public final EditText numberInput;
    public final DateView dateView;
    public final EditText noteInput;
    public final EditText quantityInput;
    public final TextView statusLabel;
    public final TextView subtitleLabel;
    public final EditText remarkInput;
    public final EditText textInput;
    public final MaterialButton submitButton;

    /**
     * Each argument is stored in the field of the same name without checks, so null views are kept
     * as given.
     */
    public FormBindingBase(DataBindingComponent bindingComponent, View view, EditText nameInput, AppCompatCheckBox firstCheckBox, AppCompatCheckBox secondCheckBox, AppCompatCheckBox thirdCheckBox, AppCompatCheckBox fourthCheckBox, AppCompatCheckBox fifthCheckBox, AppCompatCheckBox sixthCheckBox, AppCompatCheckBox seventhCheckBox, AppCompatCheckBox eighthCheckBox, Spinner categorySpinner, EditText numberInput, DateView dateView, EditText noteInput, EditText quantityInput, TextView statusLabel, TextView subtitleLabel, EditText remarkInput, EditText textInput, MaterialButton submitButton) {
        // The final 0 declares no locally observed fields for this base class.
        super(bindingComponent, view, 0);
        this.nameInput = nameInput;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.thirdCheckBox = thirdCheckBox;
        this.fourthCheckBox = fourthCheckBox;
        this.fifthCheckBox = fifthCheckBox;
        this.sixthCheckBox = sixthCheckBox;
        this.seventhCheckBox = seventhCheckBox;
        this.eighthCheckBox = eighthCheckBox;
        this.categorySpinner = categorySpinner;
        this.numberInput = numberInput;
        this.dateView = dateView;
        this.noteInput = noteInput;
        this.quantityInput = quantityInput;
        this.statusLabel = statusLabel;
        this.subtitleLabel = subtitleLabel;
        this.remarkInput = remarkInput;
        this.textInput = textInput;
        this.submitButton = submitButton;
    }
}
