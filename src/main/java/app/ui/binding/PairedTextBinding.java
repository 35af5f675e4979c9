package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import databinding.DataBindingComponent;
import databinding.ViewDataBinding;

/**
 * Abstract label and value pair. visible is a plain field with no setter here, so writing it
 * triggers nothing in this class.
 */
public abstract class PairedTextBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;

    public final TextView labelText;

    public boolean visible;

    public final TextView valueText;

    static {
        DEFAULT_ID = 0;
    }

    public PairedTextBinding(DataBindingComponent bindingComponent, View root, TextView labelText,
            TextView valueText) {
        super(0, root, bindingComponent);
        this.labelText = labelText;
        this.valueText = valueText;
    }

}
