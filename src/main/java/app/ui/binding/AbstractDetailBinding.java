/*
 * Base for a detail screen binding that keeps a nested toolbar row binding and two bound objects,
 * with subclasses supplying how the selection listener and visit model are applied.
 */
package app.ui.binding;

import android.view.View;

import app.pigs.DeviceSyncViewModel;
import app.ui.holder.DismissableListener;
import app.ui2.RecyclerLoaderFragment;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractDetailBinding extends ViewDataBinding {

    public final RippleRowBinding2 toolbar;
    public RecyclerLoaderFragment mState;
    public DeviceSyncViewModel mVisit;

    public abstract void setSelection(DismissableListener selection);

    public abstract void setVisit(DeviceSyncViewModel visit);

    public AbstractDetailBinding(DataBindingComponent bindingComponent, View view, RippleRowBinding2 toolbar) {
        // One observed field slot is reserved here for the subclass.
        super(bindingComponent, view, 1);
        this.toolbar = toolbar;
    }
}
