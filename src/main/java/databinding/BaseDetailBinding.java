package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout list_item_weaned_sow: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class BaseDetailBinding extends ViewDataBinding {
    protected BaseDetailBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
