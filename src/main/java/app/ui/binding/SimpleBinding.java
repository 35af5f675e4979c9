/*
 * Abstract ViewDataBinding base that takes the tracked field count first and forwards it
 * unchanged.
 */
package app.ui.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleBinding extends ViewDataBinding
{
    public SimpleBinding(final int fieldCount, final View view, final Object bindingComponent) {
        super(bindingComponent, view, fieldCount);
    }
}
