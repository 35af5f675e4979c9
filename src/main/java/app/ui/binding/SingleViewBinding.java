/*
 * Abstract binding that exposes one RecyclerContainerBinding as content and reserves one
 * observable slot in ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SingleViewBinding extends ViewDataBinding {
    public static final int NONE;
    public final RecyclerContainerBinding content;

    static {
        NONE = 0;
    }

    public SingleViewBinding(DataBindingComponent component, View root, RecyclerContainerBinding content) {
        super(component, root, 1);
        this.content = content;
    }
}
