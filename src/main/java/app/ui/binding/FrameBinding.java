/*
 * Abstract binding base whose constructor takes the field count first and passes it, with the view
 * and component, upward.
 */
package app.ui.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

public abstract class FrameBinding extends ViewDataBinding
{
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public FrameBinding(final int fieldCount, final View view, final Object bindingComponent) {
        super(bindingComponent, view, fieldCount);
    }
}
