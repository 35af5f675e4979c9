package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of an included layout: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class DialogPerformActionPigBinding extends ViewDataBinding {
    public app.icons2.FontAwesomeIcon icon;

    protected DialogPerformActionPigBinding(Object bindingComponent, View root, int localFieldCount, app.icons2.FontAwesomeIcon icon) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
    }

    public abstract void setIcon(app.icons2.FontAwesomeIcon icon);
}
