package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import eu.renrinex.android.R;

/**
 * Nothing is bound here. O() always returns false, so only L() can make J() true, by setting 0x1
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
    public final void E() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean J() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void L() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        Q();
    }

    @Override
    public final boolean O(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
