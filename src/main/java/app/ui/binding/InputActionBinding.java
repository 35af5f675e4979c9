package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import app.pigs.BirthRegistrationViewModel;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the action button and input field. viewModel is a plain public field with no setter here.
 */
public abstract class InputActionBinding extends N0.z_2 {
    public final MaterialButton actionButton;
    public final EditText inputField;
    public BirthRegistrationViewModel viewModel;

    public static final int defaultActionIndex = 0;

    public InputActionBinding(N0.f_2 bindingComponent, View view, MaterialButton actionButton, EditText editText) {
        super(0, view, bindingComponent);
        this.actionButton = actionButton;
        this.inputField = editText;
    }

}
