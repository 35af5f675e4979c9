/*
 * Binds an extended floating action button inside a coordinator layout and sets its icon after
 * each full invalidation. It has no variables and observes no LiveData, so bit 1 of the dirty mask
 * is the only thing executeBindings ever tests.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import eu.renrinex.android.R;

import app.bindings.CompoundDrawableHelper;
import app.icons2.Icons;
import androidx.databinding.ViewDataBinding;

public final class FabBinding2 extends ExtendedFabBinding3 {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces it with 1, the only bit
     * executeBindings tests.
     */
    public long mDirtyFlags = -1L;

    static {
        // Maps the coordinator view to slot 2, which is passed to the parent; 3 slots in all are
        // mapped.
        sViewsWithIds.put(R.id.coordinator, 2);
    }

    public FabBinding2(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 3, null, FabBinding2.sViewsWithIds));
    }

    public final ExtendedFloatingActionButton fab;

    private FabBinding2(View view, Object[] bindings) {
        super(null, view, ((FrameLayout)bindings[2]), ((ExtendedFloatingActionButton)bindings[1]));
        // Slot 1 is both given to the parent and kept here as fab, the view that receives the
        // icon.
        this.fab = (ExtendedFloatingActionButton) bindings[1];
        this.fab.setTag(null);
        ((CoordinatorLayout)bindings[0]).setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        if((1L & dirtyFlags) != 0L) {
            CompoundDrawableHelper.setButtonIcon(this.fab, Icons.ICON_FAB, null);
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
        // With no observed fields, no change can mark this binding for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
