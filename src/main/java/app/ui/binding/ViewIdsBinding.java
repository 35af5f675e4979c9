/*
 * Binding with no variables and nothing observed: a full invalidation sets one dirty bit, and the
 * bindings pass only clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

public final class ViewIdsBinding extends BaseViewBinding {
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        // Six view ids map to slots 1 through 6.
        VIEWS_WITH_IDS.put(2131296519, 1);
        VIEWS_WITH_IDS.put(2131296521, 2);
        VIEWS_WITH_IDS.put(2131297624, 3);
        VIEWS_WITH_IDS.put(2131297625, 4);
        VIEWS_WITH_IDS.put(2131297058, 5);
        VIEWS_WITH_IDS.put(2131297059, 6);
    }

    public long dirtyFlags;

    public ViewIdsBinding(final int localFieldCount, final View root, final Object bindingComponent) {
        // Forwards to BaseViewBinding, whose argument order is local field count, root, then
        // binding component.
        super(localFieldCount, root, bindingComponent);
    }

    @Override
    public final void executeBindings() {
        // Only clears the flags. A pass after invalidateAll() leaves nothing pending and changes no view.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L)
                return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // hasPendingBindings reports true from here until the next executeBindings.
            this.dirtyFlags = 0x1L;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
