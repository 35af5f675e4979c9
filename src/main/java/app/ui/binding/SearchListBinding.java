/*
 * Binds a layout of two material buttons plus an included searchable list. A full rebind sets the
 * add and delete icons on the two buttons. The included list binding is registered as a child and
 * kept in step for invalidation, pending checks and the lifecycle owner. That included binding is
 * the only observed local field.
 */
package app.ui.binding;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;

import app.databinding.adapters.ViewUtils;
import eu.renrinex.android.R;
import app.icons2.Icons;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class SearchListBinding extends MaterialButtonsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludedViews;

    public long mDirtyFlags;

    public SearchListBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root in 0, the two buttons in 1 and 2, and the included list binding in
        // 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludedViews, null));
    }

    private SearchListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (MaterialButton) bindings[1], (InputRowBinding) bindings[3], (MaterialButton) bindings[2]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        setContainedBinding((ViewDataBinding) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }

    public SearchListBinding(DataBindingComponent component, View root, MaterialButton addButton, InputRowBinding buttonHelper, MaterialButton deleteButton) {
        super(component, root, addButton, buttonHelper, deleteButton);
    }

    static {
        sIncludedViews = new ViewDataBinding.IncludedLayouts(4);
        // Under the root, slot 0, the searchable_recycler_list layout is included into slot 3.
        sIncludedViews.setIncludes(0, new String[]{"searchable_recycler_list"}, new int[]{3}, new int[]{R.layout.searchable_recycler_list});
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Bit 2 is set only by invalidateAll. The icons are therefore applied on the first rebind
        // the constructor requests and on later full rebinds, never on a child change alone.
        if ((dirtyFlags & 2L) != 0) {
            ViewUtils.setIcon(this.primaryButton, 2131165385, this.primaryButton, Icons.ADD);

            ViewUtils.setIcon(this.secondaryButton, 2131165385, this.secondaryButton, Icons.DELETE);
        }
        // The included list applies its own pending changes after the icons.
        executeBindingsOn(this.buttonHelper);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.buttonHelper.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigning drops any pending bit 1, which loses nothing because executeBindings
            // re-runs the child on every pass.
            this.mDirtyFlags = 2L;
        }
        this.buttonHelper.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.buttonHelper.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int i) {
        // A change to local field 0 with id 0 sets bit 1 and returns true, so the base class
        // schedules a rebind.
        if (localFieldId != 0) {
            return false;
        } else {
            return onChangeAddButtonHelper((InputRowBinding) obj, i);
        }
    }

    private boolean onChangeAddButtonHelper(InputRowBinding inputRowBinding, int i) {
        if (i == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
