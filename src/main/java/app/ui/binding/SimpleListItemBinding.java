package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import eu.renrinex.android.R;

/**
 * Nothing is bound here. E() only clears the flags, and O() never marks anything dirty.
 */
public final class SimpleListItemBinding extends FrameBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.text_view, 1);
        sViewsWithIds.put(R.id.list, 2);
    }
    public long mDirtyFlags;

    public SimpleListItemBinding(int dataBindingComponent, View root, Object tag) {
        super(dataBindingComponent, root, tag);
    }

    /**
     * Binds list_item_color_group_empty: its id'd views (slots 1 and 2) are only mapped, none is bound.
     */
    public SimpleListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(0, root, bindingComponent);
        mapBindings(bindingComponent, root, 3, null, sViewsWithIds);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // 0x2 is the only flag ever set; hasPendingBindings() reports a pending pass until E() clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
