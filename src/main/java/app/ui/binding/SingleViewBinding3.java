package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import app.R;

/**
 * Binding with no observed data: bit 1 of dirtyFlags is its only state, and it stays set until E()
 * clears it.
 */
public final class SingleViewBinding3 extends BaseBinding {
    public static final SparseIntArray sparseIds;

    static {
        sparseIds = new SparseIntArray();

        // Maps R.id.first to index 1.
        sparseIds.put(R.id.first, 1);
    }

    public long dirtyFlags;

    public SingleViewBinding3(final int bindingIndex, final View root, final Object component) {
        super(bindingIndex, root, component);
    }

    @Override
    public final void E() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean J() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void L() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        Q();
    }

    // # Data observation #########################################################################

    @Override
    public final boolean O(final int localFieldId, final int objectId, final Object observedObject) {
        // There are no observed fields, so no change notification ever marks this binding dirty.
        return false;
    }
}
