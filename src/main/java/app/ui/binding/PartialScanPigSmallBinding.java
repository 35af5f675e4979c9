package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout partial_scan_pig_small: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class PartialScanPigSmallBinding extends ViewDataBinding {
    /** The reader feedback view: the scan screens return it as their scan tag feedback view. */
    public final eu.renrinex.android.widget.RippleView rfidReaderRipple;

    protected PartialScanPigSmallBinding(Object bindingComponent, View root, int localFieldCount, eu.renrinex.android.widget.RippleView rfidReaderRipple) {
        super(bindingComponent, root, localFieldCount);
        this.rfidReaderRipple = rfidReaderRipple;
    }

    public abstract void bindFragment(eu.renrinex.android.fragment.WeaningScanPigFragment fragment);

    public abstract void bindModel(app.pigs.DeviceSyncViewModel model);

    public abstract void setFooterModel(eu.renrinex.android.fragment.PigColorGroupScanFragment footerModel);

    public abstract void setItemModel(app.pigs.DeviceSyncViewModel itemModel);
}
