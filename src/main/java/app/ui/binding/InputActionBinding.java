/*
 * Abstract binding that keeps an action button, an input field and a public
 * BirthRegistrationViewModel field, which starts null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import app.pigs.BirthRegistrationViewModel;

import com.google.android.material.button.MaterialButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class InputActionBinding extends ViewDataBinding {
    public final MaterialButton actionButton;
    public final EditText inputField;
    public BirthRegistrationViewModel viewModel;

    public static final int defaultActionIndex = 0;

    public InputActionBinding(DataBindingComponent bindingComponent, View view, MaterialButton actionButton, EditText editText) {
        // Reserves no observable local-field slots in the base class.
        super(bindingComponent, view, 0);
        this.actionButton = actionButton;
        this.inputField = editText;
    }

}
