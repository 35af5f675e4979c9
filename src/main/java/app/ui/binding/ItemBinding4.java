package app.ui.binding;

import android.view.View;

/**
 * Wraps a single nested container binding. NONE is a fixed 0.
 */
public abstract class ItemBinding4 extends N0.z_2 {

    public static final int NONE;
    static {
        NONE = 0;
    }

    public final RecyclerContainerBinding item;

    public ItemBinding4(N0.f_2 bindingComponent, View root, RecyclerContainerBinding itemBinding) {
        super(1, root, bindingComponent);
        this.item = itemBinding;
    }
}
