/*
 * Abstract data binding base for a layout with three buttons. The constructor stores the button
 * views and tells ViewDataBinding to track 3 observable fields. Setters for the two boolean states
 * and the pending-transport item are left to a subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import app.actions.ActionItemModel;
import app.pigs.PendingTransportViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActionButtonsBinding5 extends ViewDataBinding
{
    public static final int DEFAULT_VALUE = 0;
    public final Button firstButton;
    public final Button thirdButton;
    public boolean isEnabledFlag;
    public boolean isVisibleFlag;
    public final Button secondButton;
    public ActionItemModel viewModel;
    public PendingTransportViewModel item;

    public ActionButtonsBinding5(final DataBindingComponent bindingComponent, final View view, final Button firstButton, final Button secondButton, final Button thirdButton) {
        // The 3 sizes the base class's table of observed local fields, so a subclass's field ids
        // must stay below it.
        super(bindingComponent, view, 3);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }
    
    public abstract void setFirstState(final boolean state);
    
    public abstract void setItem(final PendingTransportViewModel item);
    
    public abstract void setSecondState(final boolean state);
}
