/*
 * Abstract binding that holds one nested RecyclerContainerBinding, which is also its only state.
 * It tells ViewDataBinding that it observes one local field.
 */
package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBinding4 extends ViewDataBinding {

    public static final int NONE;
    static {
        NONE = 0;
    }

    public final RecyclerContainerBinding item;

    public ItemBinding4(DataBindingComponent bindingComponent, View root, RecyclerContainerBinding itemBinding) {
        super(bindingComponent, root, 1);
        this.item = itemBinding;
    }
}
