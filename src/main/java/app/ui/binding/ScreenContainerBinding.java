package app.ui.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Binds a root layout with no observed fields. O always returns false, so only construction or L
 * marks it dirty.
 */
public final class ScreenContainerBinding extends N0.z_2 {
    public long mDirtyFlags = -1L;

    public ScreenContainerBinding(View root) {
        this(root, N0.z_2.N(root, 1, null, null));
    }

    private ScreenContainerBinding(View root, Object[] bindings) {
        super(0, root, null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        V(root);
        L();
    }

    @Override
    public final void E() {
        // There is nothing to bind. Clearing the flags makes J report false afterwards.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean J() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void L() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        Q();
    }

    @Override
    public final boolean O(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
