package layouts;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout fragment_transport_withdrawal_period: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class ActionButtonsBinding extends ViewDataBinding {
    public final android.view.View firstButton;
    public final android.view.View secondButton;
    public final android.view.View thirdButton;

    protected ActionButtonsBinding(Object bindingComponent, View root, int localFieldCount, android.view.View firstButton, android.view.View secondButton, android.view.View thirdButton) {
        super(bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }

    public abstract void setFirstState(boolean firstState);

    public abstract void setItem(app.pigs.PendingTransportViewModel item);

    public abstract void setSecondState(boolean secondState);
}
