/*
 * Binds a layout with one id-bearing view and no expressions. mapBindings puts that view in slot
 * 1, and executeBindings only clears the dirty flags. The constructor passes its arguments to
 * SimpleBinding and does not call invalidateAll, so hasPendingBindings stays false until
 * invalidateAll runs.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

public final class SingleViewBinding2 extends SimpleBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297256, 1);
    }
    public long mDirtyFlags;
    public SingleViewBinding2(int localFieldId, View parent, Object obj) {
        super(localFieldId, parent, obj);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 1 only marks that a rebind is pending; there are no values to recompute.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
