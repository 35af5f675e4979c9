/*
 * Abstract data-binding base that forwards its component, root view and observable local-field
 * count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;


public abstract class SimpleBindingBase extends ViewDataBinding {

    public SimpleBindingBase(int localFieldCount, View root, Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
    }
}
