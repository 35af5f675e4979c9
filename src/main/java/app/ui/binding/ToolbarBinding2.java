/*
 * Holds a toolbar layout with no bound values: executeBindings only clears the dirty mask, and no
 * variable or field change ever marks it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import eu.renrinex.android.R;

public final class ToolbarBinding2 extends BaseViewBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at 0 and the constructor doesn't invalidate, so hasPendingBindings is false until
     * invalidateAll sets bit 1.
     */
    public long mDirtyFlags;

    static {
        // Maps the app bar, collapsing toolbar, container and toolbar views to slots 1 to 4.
        sViewsWithIds.put(R.id.appbarlayout, 1);
        sViewsWithIds.put(R.id.collapsingtoolbarlayout, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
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
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ToolbarBinding2(int fieldCount, View view, Object component) {
        // Passes fieldCount, view and component straight to the parent; no views are mapped here.
        super(fieldCount, view, component);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
