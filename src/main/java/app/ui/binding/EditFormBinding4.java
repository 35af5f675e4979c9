/*
 * Abstract binding for an edit form: a text input with a hint, save and cancel buttons, two panels
 * and two nested bindings for the header row and the status area. It exposes editorState and
 * pendingInput as variables, and subclasses implement setPendingInput and the binding logic. The
 * superclass gets eight local field slots for observables a subclass may register.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import app.actions.ActionItemModel;
import app.pigs.LocationViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class EditFormBinding4 extends ViewDataBinding {
    /**
     * A constant zero set in the static block; nothing in this class reads it.
     */
    public static final int DEFAULT_VALUE;

    public final MaterialButton cancelButton;

    /**
     * Binding of an included layout; its views are reached through it.
     */
    public final CustomerLocationBinding2 statusView;

    public final LinearLayout firstPanel;

    public final TextInputEditText inputField;

    /**
     * Also a nested binding, for the header row at the top of the form.
     */
    public final SwitchRowBinding headerView;

    public final TextView hintView;

    public final MaterialButton saveButton;

    public final LinearLayout secondPanel;

    public LocationViewModel editorState;

    public ActionItemModel pendingInput;

    static {
        DEFAULT_VALUE = 0;
    }

    public EditFormBinding4(DataBindingComponent bindingComponent, View view, SwitchRowBinding headerView, MaterialButton saveButton, LinearLayout firstPanel, LinearLayout secondPanel, CustomerLocationBinding2 statusView, TextView hintView, TextInputEditText inputField, MaterialButton cancelButton) {
        super(bindingComponent, view, 8);
        this.headerView = headerView;
        this.saveButton = saveButton;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.statusView = statusView;
        this.hintView = hintView;
        this.inputField = inputField;
        this.cancelButton = cancelButton;
    }

    public abstract void setPendingInput(ActionItemModel actionItemModel);
}
