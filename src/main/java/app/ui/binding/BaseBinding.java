package app.ui.binding;

import android.view.View;

import N0.f_2;
import N0.z_2;

/**
 * Base for bindings that keep the PigItemBaseBinding holder passed in.
 */
public abstract class BaseBinding extends z_2 {
    public static final int FLAG_NONE = 0;
    public final PigItemBaseBinding holder;

    public BaseBinding(f_2 bindingComponent, View root, PigItemBaseBinding holder) {
        super(1, root, bindingComponent);
        this.holder = holder;
    }
}
