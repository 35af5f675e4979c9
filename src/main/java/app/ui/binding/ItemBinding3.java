/*
 * Declares a label view together with ActivityHost item and GroupInfoViewModel handler slots for a
 * one-label layout; subclasses implement setItem and the binding logic.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.state.GroupInfoViewModel;
import app.ui2.ActivityHost;

public abstract class ItemBinding3 extends ViewDataBinding {

    public ActivityHost mItem;
    public GroupInfoViewModel mHandler;

    public final TextView labelView;
    public ItemBinding3(DataBindingComponent BindingComponent, View rootObject, TextView labelView) {
        // One local slot is reserved for an observable that a subclass registers.
        super(BindingComponent, rootObject, 1);
        this.labelView = labelView;
    }

    public abstract void setItem(ActivityHost Item);

}
