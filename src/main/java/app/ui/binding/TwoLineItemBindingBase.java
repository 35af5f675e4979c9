package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the two-line list item binding (the platform's text1 and text2 rows), which binds no variables.
 */
public abstract class TwoLineItemBindingBase extends ViewDataBinding {
    public TwoLineItemBindingBase(int localFieldCount, View root, Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
    }
}
