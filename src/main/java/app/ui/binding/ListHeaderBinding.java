/*
 * Data binding for a layout that pairs a button with an included ListPanelBinding. A full refresh
 * sets the button's icon, and every rebind then runs the included binding's pending work.
 * Invalidation, pending checks and the lifecycle owner are all passed down to the included
 * binding.
 */
package app.ui.binding;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import androidx.lifecycle.LifecycleOwner;
import app.bindings.CompoundDrawableHelper;
import androidx.databinding.ViewDataBinding;
import app.icons2.Icons;
import androidx.databinding.DataBindingComponent;

public final class ListHeaderBinding extends AbstractButtonBinding {

    /**
     * Four bound views; slot 1 includes the list_activity layout, whose binding takes slot 3.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(4);
    public long dirtyFlags;

    static {
        includedLayouts.setIncludes(1, new String[] { "list_activity" }, new int[] { 3 }, new int[] { 2131493268 });
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((dirtyFlags & 0x2L) != 0x0L) {
            CompoundDrawableHelper.setButtonIcon(mButton, Icons.listIcon, null);
        }
        // Runs after the icon step on every rebind, so the included binding applies its own dirty
        // bits.
        executeBindingsOn(mCallback);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included binding also counts, since this binding's rebind is what
        // executes it.
        if (mCallback.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.mCallback.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local field 0 is the included binding; a change with field id 0 marks bit 1 and returns
        // true so that a rebind is scheduled.
        if (localFieldId == 0) {
            ListPanelBinding listPanelBinding = (ListPanelBinding) object;
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding observes LiveData under the same lifecycle.
        mCallback.setLifecycleOwner(lifecycleOwner);
    }

    public ListHeaderBinding(final DataBindingComponent component, final View view, final MaterialButton materialButton, final ListPanelBinding listPanelBinding) {
        super(component, view, materialButton, listPanelBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
