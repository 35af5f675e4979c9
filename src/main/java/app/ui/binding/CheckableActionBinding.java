/*
 * Abstract binding for a layout with a title, a Material check box, an extended floating action
 * button and an included input-row footer binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class CheckableActionBinding extends ViewDataBinding {
    public static final int NO_FLAGS = 0;
    public final TextView titleView;
    public final MaterialCheckBox checkBox;
    public final ExtendedFloatingActionButton fabAction;
    public final InputRowBinding footer;

    public CheckableActionBinding(final DataBindingComponent bindingComponent, final View view, final TextView titleView, final MaterialCheckBox checkBox, final ExtendedFloatingActionButton fabAction, final InputRowBinding footer) {
        // Tells the base binding to keep slots for two observed local fields; each view argument
        // is stored exactly as passed.
        super(bindingComponent, view, 2);
        this.titleView = titleView;
        this.checkBox = checkBox;
        this.fabAction = fabAction;
        this.footer = footer;
    }
}
