/*
 * Abstract binding for an info row of four TextViews inside a LinearLayout, holding a Room and a
 * PenStatus whose views the subclass fills through setRoom and bindItem.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.Room;
import app.model.state.PenStatus;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class InfoRowBinding extends ViewDataBinding {

    public static final int NO_FLAG = 0;
    public final TextView titleText;
    public final TextView valueText;
    public final LinearLayout container;
    public final TextView labelText;
    public final TextView hintText;
    public Room presenterState;
    public PenStatus itemModel;

    /**
     * Fields follow argument position, not parameter names: container becomes titleText, hint
     * becomes valueText, titleText becomes the LinearLayout container, finalizeActionButton
     * becomes labelText and primaryText becomes hintText.
     */
    public InfoRowBinding(DataBindingComponent bindingComponent, View view,
                          TextView container, TextView hint, LinearLayout titleText,
                          TextView finalizeActionButton, TextView primaryText) {
        super(bindingComponent, view, 0);
        this.titleText = container;
        this.valueText = hint;
        this.container = titleText;
        this.labelText = finalizeActionButton;
        this.hintText = primaryText;
    }

    public abstract void bindItem(PenStatus itemModel);

    public abstract void setRoom(Room presenterState);
}
