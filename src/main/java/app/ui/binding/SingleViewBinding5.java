/*
 * Binding for a layout with nothing to bind: executeBindings only clears the dirty flags, so a
 * rebind changes no view. invalidateAll raises bit 0x1 and requests a rebind, and
 * hasPendingBindings reports true until that rebind has run.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

public final class SingleViewBinding5 extends BaseViewBinding {
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(2131298762, 1);
    }
    public long mDirtyFlags;

    public SingleViewBinding5(int localFieldCount, View root, Object bindingComponent) {
        // The constructor neither maps views nor calls invalidateAll, so mDirtyFlags starts at 0
        // and no first bind is pending until invalidateAll is called.
        super(localFieldCount, root, bindingComponent);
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
        synchronized(this) {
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
