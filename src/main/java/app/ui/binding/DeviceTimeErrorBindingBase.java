package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import app.pigs.ScanViewModel;

/**
 * Views of the login company name form: the company input, the submit, secondary and tertiary buttons and the
 * included device time error card, bound to a ScanViewModel.
 */
public abstract class DeviceTimeErrorBindingBase extends ViewDataBinding {
    public final EditText input;

    public final Button submitButton;

    public final IconTextBinding iconText;

    public final Button secondaryButton;

    public final Button tertiaryButton;

    public ScanViewModel viewModel;

    public DeviceTimeErrorBindingBase(Object bindingComponent, View root, EditText input, Button submitButton, IconTextBinding iconText, Button secondaryButton, Button tertiaryButton) {
        super(bindingComponent, root, 2);
        this.input = input;
        this.submitButton = submitButton;
        this.iconText = iconText;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
    }
}
