package app.ui.binding;

import android.view.View;

/**
 * Base binding that exposes one included content binding. Data handling is left to subclasses.
 */
public abstract class SingleViewBinding extends N0.z_2 {
    public static final int NONE;
    public final RecyclerContainerBinding content;

    static {
        NONE = 0;
    }

    public SingleViewBinding(N0.f_2 component, View root, RecyclerContainerBinding content) {
        super(1, root, component);
        this.content = content;
    }
}
