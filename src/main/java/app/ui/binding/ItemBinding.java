/*
 * Abstract binding that holds a PigDetailViewModel for one item, with setItemModel left to
 * subclasses. The constructor reorders its arguments into the superclass's order of component,
 * root and local field count.
 */
package app.ui.binding;

import android.view.View;

import app.pigs.PigDetailViewModel;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public PigDetailViewModel mItemModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public ItemBinding(int localFieldCount, View _root, Object _bindingComponent) {
        super(_bindingComponent, _root, localFieldCount);
    }

    public abstract void setItemModel(PigDetailViewModel itemModel);
}
