package app.ui.binding;

import android.view.View;

public abstract class AbstractBinding extends N0.z_2 {
    public static final int DEFAULT_STATE = 0;

    /**
     * Passes count, root and component unchanged to the base constructor.
     */
    public AbstractBinding(final int count, View root, Object component) {
        super(count, root, component);
    }
}
