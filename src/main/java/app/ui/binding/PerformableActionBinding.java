/*
 * Wraps a ScrollView whose included fragment_performable_action layout is the only bound content.
 * This binding has no variables of its own. It keeps the included CardButtonBinding2 in step by
 * passing refresh, pending checks and the lifecycle owner through to it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import androidx.databinding.ViewDataBinding;

public final class PerformableActionBinding extends ItemBinding2 {

    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(2);

    static {
        // The view in slot 0 includes the layout whose binding fills slot 1.
        PerformableActionBinding.INCLUDED_LAYOUTS.setIncludes(0, new String[]{"fragment_performable_action"}, new int[]{1}, new int[]{2131493139});
    }

    /**
     * Bits: 0x1 child changed, 0x2 full refresh. Only whether they are nonzero matters, since
     * executeBindings never reads them.
     */
    public long dirtyFlags = -1L;

    public PerformableActionBinding(final View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 2, INCLUDED_LAYOUTS, null));
    }

    private PerformableActionBinding(final View root, final Object[] bindings) {
        super(null, root, (CardButtonBinding2) bindings[1]);
        ((ScrollView) bindings[0]).setTag(null);
        ViewDataBinding itemModel = super.itemModel;
        if (itemModel != null) {
            setContainedBinding(itemModel);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clears the bits without reading them, because every pass does the same single step.
            this.dirtyFlags = 0L;
        }
        // The child's own dirty state decides what it redraws; this binding adds nothing.
        super.itemModel.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0x0L) {
                return true;
            }
        }
        // Also true while only the child has changes, so anyone waiting on this binding sees the
        // child's work.
        if (super.itemModel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        super.itemModel.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        if (localFieldId == 0) {
            CardButtonBinding2 cardButtonBinding2 = (CardButtonBinding2) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 0x1;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        super.itemModel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
