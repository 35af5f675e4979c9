package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import eu.renrinex.android.R;

/**
 * Nothing is bound here. O() always returns false, so only invalidateAll() can make hasPendingBindings() true, by setting 0x1
 * until E() clears it.
 */
public final class ToolbarBinding extends SimpleBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
    }
    public long mDirtyFlags;

    public ToolbarBinding(int dataBindingComponent, View root, Object tag) {
        super(dataBindingComponent, root, tag);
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
                mDirtyFlags = 0x1L;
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
