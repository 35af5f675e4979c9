/*
 * Binding for a two-line item built on the platform's text1 and text2 views. It has no
 * expressions, observes nothing and accepts no variables, so a rebind only clears its flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

public final class TwoLineItemBinding extends TwoLineItemBindingBase {
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // The platform ids text1 and text2 map to binding indices 1 and 2.
        viewIdMap.put(android.R.id.text1, 1);
        viewIdMap.put(android.R.id.text2, 2);
    }

    public long dirtyFlags;

    public TwoLineItemBinding(int localFieldCount, final View view, Object bindingComponent) {
        // All three arguments go straight to TwoLineItemBindingBase.
        super(localFieldCount, view, bindingComponent);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 has no view effect. It keeps hasPendingBindings true until the next
            // executeBindings clears it.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, final Object o, int fieldId) {
        // No observed objects exist, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused with false.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }
}
