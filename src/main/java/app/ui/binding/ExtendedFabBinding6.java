/*
 * Puts the primary action icon on the extended FAB. dirtyFlags uses one bit, 1, which
 * invalidateAll sets and executeBindings clears after applying the icon.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.bindings.CompoundDrawableHelper;
import app.icons2.Icons;

/**
 * Data-binding implementation for the extended FAB layout.
 */
public final class ExtendedFabBinding6 extends ExtendedFabBindingBase {
    /**
     * Maps a single view id to binding slot 2.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdToIndex.put(2131296748, 2);
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only bit 1 triggers the icon, so it is applied again only after invalidateAll.
        if ((dirty & 1L) != 0L) {
            CompoundDrawableHelper.setButtonIcon(this.extendedFab, Icons.primaryAction, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // There are no included bindings, so pending work means only a non-zero dirtyFlags.
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change report is declined.
        return false;
    }

    public ExtendedFabBinding6(DataBindingComponent bindingComponent, View root, FrameLayout fabLayout,
                               ExtendedFloatingActionButton fab) {
        // Only the FAB is handed to the base class.
        super(bindingComponent, root, fab);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
