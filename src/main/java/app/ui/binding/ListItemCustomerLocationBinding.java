/*
 * Wraps an included customer-location row binding and passes a SelectionViewModel3 down to it. Bit
 * 1 marks a change reported by the included binding, 2 a new model and 4 invalidateAll;
 * executeBindings forwards the model when 2 or 4 is set and then runs the included binding's own
 * pending work. Pending state, invalidation and the lifecycle owner are all shared with the
 * included binding.
 */
package app.ui.binding;

import android.view.View;

import app.pigs.SelectionViewModel3;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class ListItemCustomerLocationBinding extends ContentBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    public long dirtyFlags;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Invalidating the included binding too means a full rebind reaches its views even
            // when its own bits are clear.
            this.dirtyFlags = 4L;
        }
        this.contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int n) {
        if (localFieldId == 0) {
            CustomerLocationBinding2 customerLocationBinding = (CustomerLocationBinding2) object;
            if (n == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner object) {
        super.setLifecycleOwner(object);
        // The included binding observes its own LiveData, so it needs the same owner to receive
        // updates.
        this.contentBinding.setLifecycleOwner(object);
    }

    public ListItemCustomerLocationBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root view in 0 and the included binding in 1, created from the include
        // table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, null));
    }

    private ListItemCustomerLocationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (CustomerLocationBinding2) bindings[1]);
        ((View) bindings[0]).setTag(null);
        // Registers the included binding as contained, so its rebind requests go through this
        // binding.
        setContainedBinding((ViewDataBinding) bindings[1]);
        setRootTag(root);
        invalidateAll();
    }

    public ListItemCustomerLocationBinding(DataBindingComponent bindingComponent, View view, CustomerLocationBinding2 customerLocationBinding) {
        super(bindingComponent, view, customerLocationBinding);
    }

    @Override
    public final void executeBindings() {
        long l;
        synchronized (this) {
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SelectionViewModel3 viewModel = this.viewModel;
        if ((l & 6L) != 0L) {
            this.contentBinding.setViewModel(viewModel);
        }
        // Runs on every pass so the included binding's own pending changes are applied after any
        // new model.
        executeBindingsOn(this.contentBinding);
    }

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(2);
        // The include sits inside the view in slot 0 and fills slot 1 from the
        // list_item_customer_location layout.
        includedLayouts.setIncludes(0, new String[]{"list_item_customer_location"}, new int[]{1}, new int[]{R.layout.list_item_customer_location});
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }

    public final void setViewModel(SelectionViewModel3 viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        // Bit 2 makes the next pass hand the model to the included binding.
        requestRebind();
    }
}
