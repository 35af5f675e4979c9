package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Implementation of pop_up_tailboard_pigs_actions: the tailboard pig list's pop-up. The layout maps
 * its root only and binds no expressions; the handler (BR id 68) is set through setHandler, so a
 * pass only takes the pending flags. Dirty bit 0x1: full rebind.
 */
public class ActionButtonsBindingImpl extends ActionButtonsBinding {
    private long mDirtyFlags = -1L;

    public ActionButtonsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ActionButtonsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 68) {
            setHandler((app.widget.TransportPigListHandler) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
