/*
 * Binds a layout that has no variables. The constructor maps the root, the container and the
 * button into three slots, clears their tags and schedules a pass. Each pass only clears the
 * pending flag.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * Generated-style implementation of the layout fragment_performable_action_selection_list: the
 * container the screen puts its list in and the extended button over it. It declares no
 * variables, so a pass only takes the pending flags.
 */
public final class FabBinding5Impl extends FabBinding5 {
    /**
     * Bit 0x1 is the only flag this class sets, and it marks that a pass is still owed.
     */
    public long dirtyFlags;

    public FabBinding5Impl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private FabBinding5Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[1], (ExtendedFloatingActionButton) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.fabContainer.setTag(null);
        this.fab.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit stands for a full rebind, and hasPendingBindings reports true until
            // the next pass.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write to the views, so clearing the flag is all a pass does.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
