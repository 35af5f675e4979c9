package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout list_item_round_up_room_pen: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class PenIncludeBinding extends ViewDataBinding {
    protected PenIncludeBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
