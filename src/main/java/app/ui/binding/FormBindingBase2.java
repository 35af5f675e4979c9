/*
 * Keeps the form's views, which a generated subclass finds in the inflated layout and hands to the
 * constructor, along with a ScanViewModel variable. The view fields are final and fixed for the
 * binding's life, but the model can be replaced.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.pigs.ScanViewModel;

/**
 * Views of the login credentials form (company, user name and password fields, remember-me box, the
 * buttons and the included device time error card), bound to a ScanViewModel.
 */
public abstract class FormBindingBase2 extends ViewDataBinding {
    public final MaterialButton saveButton;

    public final TextView titleText;

    /**
     * This is the included layout's own binding, not a view, so its views are reached through it.
     */
    public final IconTextBinding dropdown;

    public final MaterialButton cancelButton;

    public final MaterialButton confirmButton;

    public final TextView hintText;

    public final TextInputEditText inputField;

    public final AppCompatCheckBox checkBox;

    public final MaterialButton actionButton;

    public final TextInputEditText secondInputField;

    public final TextInputLayout inputLayout;

    /**
     * Neither final nor set by the constructor, so it stays null until a subclass or caller
     * assigns it.
     */
    public ScanViewModel viewModel;

    public FormBindingBase2(Object bindingComponent, View root, MaterialButton saveButton, TextView titleText, IconTextBinding dropdown, MaterialButton cancelButton, MaterialButton confirmButton, TextView hintText, TextInputEditText inputField, AppCompatCheckBox checkBox, MaterialButton actionButton, TextInputEditText secondInputField, TextInputLayout inputLayout) {
        // Reserves seven observed-field slots, the count the superclass sizes its listener
        // registrations by, for the subclass to register observables in.
        super(bindingComponent, root, 7);
        this.saveButton = saveButton;
        this.titleText = titleText;
        this.dropdown = dropdown;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.hintText = hintText;
        this.inputField = inputField;
        this.checkBox = checkBox;
        this.actionButton = actionButton;
        this.secondInputField = secondInputField;
        this.inputLayout = inputLayout;
    }
}
