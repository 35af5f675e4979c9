package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout card_pen_header: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class CardPenHeaderBinding extends ViewDataBinding {
    protected CardPenHeaderBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
