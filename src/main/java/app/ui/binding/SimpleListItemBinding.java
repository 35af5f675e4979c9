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
                // 0x2 is the only flag ever set; J() reports a pending pass until E() clears it.
                mDirtyFlags = 0x2L;
        }
        Q();
    }

    @Override
    public final boolean O(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
