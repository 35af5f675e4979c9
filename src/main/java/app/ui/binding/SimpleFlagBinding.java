/*
 * Binding with no variables and no observed fields. invalidateAll sets bit 0x1, and
 * hasPendingBindings stays true until executeBindings runs. That pass only clears the flags and
 * changes no view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;


public final class SimpleFlagBinding extends ViewDataBinding {
    public long mDirtyFlags;

    public SimpleFlagBinding(int _localFieldCount, @NonNull View _root, Object _bindingComponent) {
        // Arguments arrive as field count, root and component, and are reordered for
        // ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
