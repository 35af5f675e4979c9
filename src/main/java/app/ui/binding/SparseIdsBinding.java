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

    /**
     * Binds fragment_farrowing_date: its id'd views (slots 1 to 4) are only mapped, none is bound.
     */
    public SparseIdsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(0, root, bindingComponent);
        mapBindings(bindingComponent, root, 5, null, sViewsWithIds);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the dirty bits. No view is written, so the bit that invalidateAll() sets has no visible
     * effect.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
