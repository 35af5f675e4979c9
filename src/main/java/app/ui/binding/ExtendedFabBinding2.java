/*
 * Keeps one pending-rebind bit for a binding whose executeBindings applies no values:
 * invalidateAll sets the bit and asks for a rebind, hasPendingBindings reports whether it is set,
 * and executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import androidx.databinding.DataBindingComponent;

public final class ExtendedFabBinding2 extends ExtendedFabBinding {

    /**
     * Filled once in the static block below, with two keys mapped to slots 1 and 2.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts at zero because the constructor does not call invalidateAll, so hasPendingBindings
     * stays false until invalidateAll first runs.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(2131296748, 1);
        sViewsWithIds.put(2131297140, 2);
    }

    public ExtendedFabBinding2(DataBindingComponent bindingComponent, View root, FrameLayout containerChild, ExtendedFloatingActionButton fab) {
        super(bindingComponent, root, containerChild, fab);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reports no change because this binding registers no observed fields.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing to apply; clearing the flags makes hasPendingBindings() report false until the next invalidateAll().
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
