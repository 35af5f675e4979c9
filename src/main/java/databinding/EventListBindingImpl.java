package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import app.ui.binding.BindingBase;

/**
 * Generated-style implementation of the layout event_list (the event list screen): the screen only
 * gives it a lifecycle owner; its content container is filled with the list fragment, so a pass
 * only takes the pending flags.
 */
public class EventListBindingImpl extends BindingBase {
    public long mDirtyFlags = -1L;

    public EventListBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
