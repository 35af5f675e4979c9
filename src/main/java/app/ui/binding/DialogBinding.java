package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.pigs.ScanViewModel;

/**
 * Base for a dialog with a text input, a header include and confirm, cancel and delete buttons.
 * viewModel is assigned after construction.
 */
public abstract class DialogBinding extends N0.z_2 {
    public final Button confirmButton;
    public final Button cancelButton;
    public final Button deleteButton;
    public final EditText input;
    public final IconTextBinding header;
    public ScanViewModel viewModel;

    public DialogBinding(N0.f_2 bindingComponent, final View root, final EditText input, final Button confirmButton, final IconTextBinding header, final Button cancelButton, final Button deleteButton) {
        super(2, root, bindingComponent);
        this.confirmButton = confirmButton;
        this.header = header;
        this.cancelButton = cancelButton;
        this.deleteButton = deleteButton;
        this.input = input;
    }
}
