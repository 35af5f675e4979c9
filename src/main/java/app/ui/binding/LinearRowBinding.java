/*
 * Abstract binding for a row that shows a Room with its PenStatus. It keeps the label, value, hint
 * and action text views inside a LinearLayout, observes no fields, and declares setters for the
 * entry and the status that a concrete subclass implements.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.Room;
import app.model.state.PenStatus;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LinearRowBinding extends ViewDataBinding {
    /**
     * pendingEntry and pendingStatus start null until set.
     */
    public Room pendingEntry;
    public PenStatus pendingStatus;
    public final TextView labelView;
    public final TextView valueView;
    public final LinearLayout container;
    public final TextView hintView;
    public final TextView actionView;

    public LinearRowBinding(DataBindingComponent component, View root, TextView labelView,
                            TextView valueView, LinearLayout container,
                            TextView hintView, TextView actionView) {
        super(component, root, 0);
        this.labelView = labelView;
        this.valueView = valueView;
        this.container = container;
        this.hintView = hintView;
        this.actionView = actionView;
    }

    public abstract void setPendingEntry(Room entry);

    public abstract void setPendingStatus(PenStatus status);
}
