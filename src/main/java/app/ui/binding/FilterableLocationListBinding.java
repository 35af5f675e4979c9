package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of an included layout: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class FilterableLocationListBinding extends ViewDataBinding {
    public app.cache.holder.DialogUtils dialogUtils;

    protected FilterableLocationListBinding(Object bindingComponent, View root, int localFieldCount, app.cache.holder.DialogUtils dialogUtils) {
        super(bindingComponent, root, localFieldCount);
        this.dialogUtils = dialogUtils;
    }

    public abstract void setDialogUtils(app.cache.holder.DialogUtils dialogUtils);
}
