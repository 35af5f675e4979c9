package app.ui.binding;

import android.view.View;

import app.pigs.DeviceSyncViewModel;
import app.ui.holder.DismissableListener;
import app.ui2.RecyclerLoaderFragment;

/**
 * Holds the included toolbar binding and the state and visit fields. Subclasses implement both
 * setters and decide what each one refreshes.
 */
public abstract class AbstractDetailBinding extends N0.z_2 {

    public final RippleRowBinding2 toolbar;
    public RecyclerLoaderFragment mState;
    public DeviceSyncViewModel mVisit;

    public abstract void setSelection(DismissableListener selection);

    public abstract void setVisit(DeviceSyncViewModel visit);

    public AbstractDetailBinding(N0.f_2 bindingComponent, View view, RippleRowBinding2 toolbar) {
        super(1, view, bindingComponent);
        this.toolbar = toolbar;
    }
}
