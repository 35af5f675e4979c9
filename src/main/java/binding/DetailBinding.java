package binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout partial_scan_pig_small: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class DetailBinding extends ViewDataBinding {
    public final eu.renrinex.android.widget.RippleView rippleView;

    protected DetailBinding(Object bindingComponent, View root, int localFieldCount, eu.renrinex.android.widget.RippleView rippleView) {
        super(bindingComponent, root, localFieldCount);
        this.rippleView = rippleView;
    }
}
