/*
 * Holds the views of a dialog with a text input, confirm, cancel and delete buttons and an
 * included header, plus a ScanViewModel variable that callers assign directly since no setter
 * exists.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.pigs.ScanViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DialogBinding extends ViewDataBinding {
    public final Button confirmButton;
    public final Button cancelButton;
    public final Button deleteButton;
    public final EditText input;
    public final IconTextBinding header;
    public ScanViewModel viewModel;

    public DialogBinding(DataBindingComponent bindingComponent, final View root, final EditText input, final Button confirmButton, final IconTextBinding header, final Button cancelButton, final Button deleteButton) {
        // The base reserves two observable local fields for change tracking; note the constructor
        // takes the input before the buttons.
        super(bindingComponent, root, 2);
        this.confirmButton = confirmButton;
        this.header = header;
        this.cancelButton = cancelButton;
        this.deleteButton = deleteButton;
        this.input = input;
    }
}
