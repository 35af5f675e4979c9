package bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout fragment_transport_withdrawal_period: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class ActionButtonsBinding extends ViewDataBinding {
    protected ActionButtonsBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /** The handler the tailboard action buttons work on. */
    protected app.widget.TransportPigListHandler handler;

    public final app.widget.TransportPigListHandler getHandler() {
        return handler;
    }

    /** Binds the handler and asks the layout to rebind. */
    public final void setHandler(app.widget.TransportPigListHandler handler) {
        this.handler = handler;
        notifyPropertyChanged(68);
        requestRebind();
    }

    /** Inflates the tailboard pig list's pop-up with its action buttons (layout pop_up_tailboard_pigs_actions). */
    public static ActionButtonsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return (ActionButtonsBinding) androidx.databinding.DataBindingUtil.inflate(inflater, eu.renrinex.android.R.layout.pop_up_tailboard_pigs_actions, parent, attachToParent);
    }
}
