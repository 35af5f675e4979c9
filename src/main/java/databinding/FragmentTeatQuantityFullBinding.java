package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout fragment_teat_quantity_full: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class FragmentTeatQuantityFullBinding extends ViewDataBinding {
    public final android.view.View actionButton;
    public final ButtonItem endItem;
    public final ButtonItem startItem;

    protected FragmentTeatQuantityFullBinding(Object bindingComponent, View root, int localFieldCount, android.view.View actionButton, ButtonItem endItem, ButtonItem startItem) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.endItem = endItem;
        this.startItem = startItem;
    }

    public abstract void setPrimaryModel(app.pigs.SmallCounterViewModel primaryModel);
}
