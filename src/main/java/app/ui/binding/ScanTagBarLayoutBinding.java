package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout scan_tag_bar: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class ScanTagBarLayoutBinding extends ViewDataBinding {
    protected ScanTagBarLayoutBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void bindItem(app.pigs.DeviceSyncViewModel item);
}
