package binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout general_row_grid_generic_menu: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class DateTextBinding extends ViewDataBinding {
    public String text;

    protected DateTextBinding(Object bindingComponent, View root, int localFieldCount, String text) {
        super(bindingComponent, root, localFieldCount);
        this.text = text;
    }

    public abstract void setDate(java.util.Date date);

    public abstract void setText(String text);

    public abstract void setSelected(boolean selected);
}
