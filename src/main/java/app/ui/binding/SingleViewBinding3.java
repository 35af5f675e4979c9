/*
 * Binding for a layout with no bound variables: invalidateAll sets its single dirty bit and
 * executeBindings clears it, updating no views. It observes nothing, so onFieldChange never asks
 * for a rebind and setVariable accepts no id.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import eu.renrinex.android.R;

public final class SingleViewBinding3 extends BaseBinding {
    public static final SparseIntArray sparseIds;

    static {
        sparseIds = new SparseIntArray();

        // Puts the view with id first at slot 1.
        sparseIds.put(R.id.first, 1);
    }

    public long dirtyFlags;

    public SingleViewBinding3(final int bindingIndex, final View root, final Object component) {
        super(bindingIndex, root, component);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing is the whole pass; after it, hasPendingBindings returns false until
            // invalidateAll runs again.
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    // # Data observation #########################################################################

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object observedObject, final int objectId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
