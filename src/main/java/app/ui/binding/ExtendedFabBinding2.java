package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * Has no observed fields and no bound expressions. The flags only record that a rebind was
 * requested.
 */
public final class ExtendedFabBinding2 extends ExtendedFabBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags;

    static {
        sViewsWithIds.put(2131296748, 1);
        sViewsWithIds.put(2131297140, 2);
    }

    public ExtendedFabBinding2(N0.f_2 bindingComponent, View root, FrameLayout containerChild, ExtendedFloatingActionButton fab) {
        super(bindingComponent, root, containerChild, fab);
    }

    @Override
    public final void L() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        Q();
    }

    @Override
    public final boolean J() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean O(int localFieldId, int fieldId, Object object) {
        // Nothing is observed, so no change is ever recorded.
        return false;
    }

    @Override
    public final void E() {
        synchronized(this) {
            // Nothing to apply; clearing the flags makes J() report false until the next L().
            mDirtyFlags = 0;
        }
    }
}
