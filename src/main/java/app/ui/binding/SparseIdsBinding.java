package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

/**
 * Maps four view ids to slots 1 to 4. Each slot must stay unique.
 */
public final class SparseIdsBinding extends AbstractBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(2131297542, 1);
        sViewsWithIds.put(2131297247, 2);
        sViewsWithIds.put(2131297541, 3);
        sViewsWithIds.put(2131297188, 4);
    }

    public SparseIdsBinding(int localFieldCount, View view, Object bindingComponent) {
        super(localFieldCount, view, bindingComponent);
    }

    @Override
    public final boolean J() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void L() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        Q();
    }

    @Override
    public final boolean O(int localFieldId, int fieldId, Object object) {
        return false;
    }

    /**
     * Only clears the dirty bits. No view is written, so the bit that L() sets has no visible
     * effect.
     */
    @Override
    public final void E() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
