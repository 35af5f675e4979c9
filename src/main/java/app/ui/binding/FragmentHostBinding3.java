package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;

/**
 * There are no bound values. E() only clears the flag, so no view is ever redrawn.
 */
public final class FragmentHostBinding3 extends FragmentHostBinding2 {

    // Instance vars
    public long mDirtyFlags;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Two ids map to binding indices 1 and 2.
        sViewsWithIds.put(2131298790, 1);
        sViewsWithIds.put(2131297188, 2);
    }

    public FragmentHostBinding3(N0.f_2 bindingComponent, View root, FragmentContainerView mainContainer, TextView optionsText) {
        super(bindingComponent, root, mainContainer, optionsText);
    }

    @Override
    public void E() {
        // Clears the 0x1 set by L() without touching a view, so J() then reports nothing pending.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public void L() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        Q();
    }

    @Override
    public boolean J() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean O(int i, int localFieldId, Object observable) {
        return false;
    }
}
