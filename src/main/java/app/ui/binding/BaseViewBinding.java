/*
 * Abstract binding base whose constructor takes the listener-slot count first and reorders the
 * arguments for ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;


public abstract class BaseViewBinding extends ViewDataBinding
{
    public BaseViewBinding(final int n, final View view, final Object o) {
        super(o, view, n);
    }
}
