package app.ui.binding;

import android.view.View;

/**
 * Adds nothing itself; subclasses pick the field count passed through.
 */
public abstract class SimpleBinding extends N0.z_2
{
    public SimpleBinding(final int fieldCount, final View view, final Object bindingComponent) {
        super(fieldCount, view, bindingComponent);
    }
}
