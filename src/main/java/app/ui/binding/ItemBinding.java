package app.ui.binding;

import android.view.View;

import app.pigs.PigDetailViewModel;

/**
 * Abstract item binding. The subclass supplies the local field count and implements setItemModel.
 */
public abstract class ItemBinding extends N0.z_2 {

    public static final int DEFAULT_VALUE;

    public PigDetailViewModel mItemModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public ItemBinding(int localFieldCount, View _root, Object _bindingComponent) {
        super(localFieldCount, _root, _bindingComponent);
    }

    public abstract void setItemModel(PigDetailViewModel itemModel);
}
