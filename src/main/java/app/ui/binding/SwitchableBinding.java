/*
 * Serves as one binding class for layouts with no variables, choosing its behaviour by the mode
 * fixed at construction. Every mode tracks one dirty bit: invalidateAll sets it and requests a
 * rebind, hasPendingBindings reports it, and executeBindings clears it and binds nothing. Mode 0
 * goes through the private helpers, while other modes repeat the same steps inline, so both paths
 * give the same result.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class SwitchableBinding extends ViewDataBinding {
    public long mDirtyFlags;
    public final int mode;
    public final View rootLayout;

    public SwitchableBinding(DataBindingComponent dataBindingComponent, View view, View view2, int i) {
        // No observable fields are tracked, so onFieldChange returns false in every mode.
        super(dataBindingComponent, view, 0);
        // Any value other than 0 takes the default branches.
        this.mode = i;
        this.rootLayout = view2;
    }

    // This layout declares no variables.
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        switch (this.mode) {
            case 0:
                // markDirty sets the flag to 1 and requests a rebind, the same as the default
                // branch.
                markDirty();
                return;
            default:
                synchronized (this) {
                    this.mDirtyFlags = 1L;
                }
                requestRebind();
                return;
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        switch (this.mode) {
            case 0:
                return false;
            default:
                return false;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        switch (this.mode) {
            case 0:
                // hasDirty reads the flag under the same lock as the default branch.
                return hasDirty();
            default:
                synchronized (this) {
                    if (this.mDirtyFlags != 0) {
                        return true;
                    }
                    return false;
                }
        }
    }

    @Override
    public final void executeBindings() {
        switch (this.mode) {
            case 0:
                // clearDirty zeroes the flag and binds nothing, the same as the default branch.
                clearDirty();
                return;
            default:
                synchronized (this) {
                    this.mDirtyFlags = 0L;
                }
                return;
        }
    }

    private void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private void clearDirty() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    private boolean hasDirty() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
