package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of an included layout: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class ScanItemBinding extends ViewDataBinding {
    /** The reader feedback view the scan screen returns as its scan tag feedback view. */
    public final eu.renrinex.android.widget.RippleView rfidReaderRipple;
    /** The mark shown once the scanned pig is done. */
    public final View completedIndicator;

    protected ScanItemBinding(Object bindingComponent, View root, int localFieldCount, eu.renrinex.android.widget.RippleView rfidReaderRipple, View completedIndicator) {
        super(bindingComponent, root, localFieldCount);
        this.rfidReaderRipple = rfidReaderRipple;
        this.completedIndicator = completedIndicator;
    }
}
