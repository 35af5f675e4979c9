/*
 * Provides a binding with no variables that updates no views. executeBindings only clears
 * dirtyFlags, invalidateAll sets bit 1 and requests a rebind, and hasPendingBindings reports
 * whether that bit is still set. The variant value selects a switch branch in each method, and in
 * every method both branches have the same effect.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;


public final class VariantBinding extends AnchorViewBinding {

    public long dirtyFlags;
    /**
     * Fixed at construction; it selects the switch branch in the four overridden methods but never
     * changes what they do.
     */
    public final int variant;

    public VariantBinding(DataBindingComponent component, View root, ConstraintLayout layout, int variant) {
        super(component, root, layout);
        this.variant = variant;
    }

    private final void clearDirtyFlags() {
        synchronized (this) {
            dirtyFlags = 0L;
            return;
        }
    }

    private final boolean hasDirtyFlags() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    private final void markAllDirty() {
        synchronized (this) {
            // Bit 1 is the only bit in use, so one invalidation or many collapse into the same
            // single pass.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // No views are written. The pass only clears the bit under the lock, after which
        // hasPendingBindings returns false.
        switch (variant) {
            case 0:
                clearDirtyFlags();
                return;
            default:
                synchronized (this) {
                    dirtyFlags = 0L;
                    return;
                }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        switch (variant) {
            case 0:
                return hasDirtyFlags();
            default:
                {
                    boolean pending;
                    synchronized (this) {
                        if (dirtyFlags != 0L) {
                            pending = true;
                        } else {
                            pending = false;
                        }
                    }
                    return pending;
                }
        }
    }

    @Override
    public final void invalidateAll() {
        switch (variant) {
            case 0:
                markAllDirty();
                return;
            default:
                synchronized (this) {
                    dirtyFlags = 1L;
                }
                requestRebind();
                return;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never mark this binding dirty.
        switch (variant) {
            case 0:
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
