package app.ui.binding;

import android.view.View;

import eu.renrinex.android.fragment.ScanTagFragment;

import N0.f_2;
import N0.z_2;
import app.pigs.DeviceSyncViewModel;
import app.ui.holder.DismissableListener;

/**
 * Base for the scan-tag layout. It holds one included row as scanView, plus a view model and
 * fragment that stay null until assigned.
 */
public abstract class ScanTagBinding extends z_2 {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public ScanTagBinding(f_2 _bindingComponent, View _root, RippleRowBinding2 scanIcon) {
        super(1, _root, _bindingComponent);
        this.scanView = scanIcon;
    }

    public abstract void setTagModel(DismissableListener TagModel);

    public DeviceSyncViewModel viewModel;
    public ScanTagFragment fragment;
    public final RippleRowBinding2 scanView;
}
