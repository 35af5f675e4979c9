package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.bindings.CompoundDrawableHelper;
import app.icons2.Colors;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Adds only the submit icon on the action button to SubmitBarBinding. With no variables, bit 1
 * from invalidateAll() is the only flag this class ever sets.
 */
public final class FlexboxButtonBinding extends SubmitBarBinding
{
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // Each view id is keyed to its slot index, 2 to 6. The numbers are slots, not counts.
        sViewsWithIds.put(2131297247, 2);
        sViewsWithIds.put(2131298304, 3);
        sViewsWithIds.put(2131297330, 4);
        sViewsWithIds.put(2131296591, 5);
        sViewsWithIds.put(2131297439, 6);
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Only invalidateAll() sets bit 1, so the icon is applied once per full rebind and later passes do
        // nothing.
        if ((mDirtyFlags & 0x1L) != 0x0L) {
            CompoundDrawableHelper.applyEndIcon(this.actionButton, Colors.ICON_SUBMIT, null, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
        }
    }

    public FlexboxButtonBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    /** Slot 1 is the action button (bound, no id), 2 the title, 3 the scroll view, 4 to 6 the flexbox, its progress bar and the frame. */
    private FlexboxButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (FlexboxLayout) bindings[4], (TextView) bindings[2], (FrameLayout) bindings[6],
                (ProgressBar) bindings[5], (ExtendedFloatingActionButton) bindings[1]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public FlexboxButtonBinding(final DataBindingComponent bindingComponent, final View view, final FlexboxLayout flexboxLayout, final TextView textView, final FrameLayout frameLayout, final ProgressBar progressBar, final ExtendedFloatingActionButton extendedFloatingActionButton) {
        super(bindingComponent, view, flexboxLayout, textView, frameLayout, progressBar, extendedFloatingActionButton);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
