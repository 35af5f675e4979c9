package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import eu.renrinex.android.widget.RippleView;

/**
 * Binding of the included scanner card of the scan screens: the ripple that shows the result of
 * each scan. The layout's generated implementation extends it.
 */
public abstract class PartialScannerBinding extends ViewDataBinding {
    public final RippleView ripple;

    protected PartialScannerBinding(Object bindingComponent, View root, int localFieldCount, RippleView ripple) {
        super(bindingComponent, root, localFieldCount);
        this.ripple = ripple;
    }
}
