package layouts;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;

import app.ui.binding.ActionButtonsBinding5;

/**
 * Binding of the layout fragment_transport_withdrawal_period: its three buttons, the pending
 * transport item and the two states (ActionButtonsBinding5, under the name the withdrawal period
 * screen uses). The layout's generated implementation extends it and does the binding.
 */
public abstract class ActionButtonsBinding extends ActionButtonsBinding5 {

    protected ActionButtonsBinding(DataBindingComponent bindingComponent, View root, Button firstButton, Button secondButton, Button thirdButton) {
        super(bindingComponent, root, firstButton, secondButton, thirdButton);
    }
}
