package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Base binding for a container with primary and secondary text. Unlike its siblings, it declares
 * no DEFAULT_FLAGS.
 */
public abstract class AbstractInfoRowBinding extends N0.z_2 {
    public final LinearLayout containerLayout;
    public final TextView primaryText;
    public final TextView secondaryText;

    public AbstractInfoRowBinding(N0.f_2 bindingComponent, View root, LinearLayout containerLayout,
            TextView primaryText, TextView secondaryText) {
        super(0, root, bindingComponent);
        this.containerLayout = containerLayout;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
