/*
 * Abstract data-binding base whose constructor reorders its count, root and component arguments
 * into the component, root, count order that ViewDataBinding's constructor takes.
 */
package app.ui.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractBinding extends ViewDataBinding {
    public static final int DEFAULT_STATE = 0;

    public AbstractBinding(final int count, View root, Object component) {
        super(component, root, count);
    }
}
