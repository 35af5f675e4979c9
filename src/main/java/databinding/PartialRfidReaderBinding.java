package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import eu.renrinex.android.widget.RippleView;

/**
 * Binding of the included RFID reader card of a scan screen: the ripple that shows each read and
 * the reader prompt. The layout's generated implementation extends it.
 */
public abstract class PartialRfidReaderBinding extends ViewDataBinding {
    public final RippleView rfidReaderRipple;
    public final View rfidReaderContent;

    protected PartialRfidReaderBinding(Object bindingComponent, View root, int localFieldCount, RippleView rfidReaderRipple, View rfidReaderContent) {
        super(bindingComponent, root, localFieldCount);
        this.rfidReaderRipple = rfidReaderRipple;
        this.rfidReaderContent = rfidReaderContent;
    }
}
