package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;
import androidx.databinding.DataBindingComponent;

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

    public FragmentHostBinding3(DataBindingComponent bindingComponent, View root, FragmentContainerView mainContainer, TextView optionsText) {
        super(bindingComponent, root, mainContainer, optionsText);
    }

    @Override
    public void executeBindings() {
        // Clears the 0x1 set by invalidateAll() without touching a view, so hasPendingBindings() then reports nothing pending.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int i, Object observable, int localFieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
