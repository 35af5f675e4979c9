/*
 * Abstract data-binding base that holds one included RippleRowBinding2 as scanView. It has
 * DeviceSyncViewModel and ScanTagFragment slots and abstract setters for a subclass to implement.
 */
package app.ui.binding;

import android.view.View;

import eu.renrinex.android.fragment.ScanTagFragment;

import app.pigs.DeviceSyncViewModel;
import app.ui.holder.DismissableListener;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ScanTagBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public ScanTagBinding(DataBindingComponent _bindingComponent, View _root, RippleRowBinding2 scanIcon) {
        // Reserves one observable local field and stores the included row binding.
        super(_bindingComponent, _root, 1);
        this.scanView = scanIcon;
    }

    /**
     * Takes a DismissableListener and leaves it to the subclass to decide where it goes.
     */
    public abstract void setTagModel(DismissableListener TagModel);

    public DeviceSyncViewModel viewModel;
    public ScanTagFragment fragment;
    public final RippleRowBinding2 scanView;

    /** Binds the fragment that handles the scan view (the variable setTagModel sets). */
    public abstract void setHandler(ScanTagFragment handler);
}
