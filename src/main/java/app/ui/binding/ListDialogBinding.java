package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout dialog_list_selection: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class ListDialogBinding extends ViewDataBinding {
    public final android.widget.TextView button;
    public final ListPanelBinding innerBinding;

    protected ListDialogBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView button, ListPanelBinding innerBinding) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.innerBinding = innerBinding;
    }
}
