/*
 * Binds a layout that holds a material button and an included recycler_list layout, on top of
 * ButtonBinding4. Construction maps the views through a four-slot include table, clears their
 * binding tags, links the included binding as a child and invalidates everything. A rebind puts an
 * icon on the button only after a full invalidation (bit 0x2), and then always runs the included
 * binding. Pending state, invalidation and the lifecycle owner are all passed down to that
 * included binding. A change it reports sets bit 0x1, which only marks this binding pending.
 */
package app.ui.binding;

import app.icons2.Icons;
import android.view.View;

import com.google.android.material.button.MaterialButton;

import app.bindings.CompoundDrawableHelper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class ButtonListBinding extends ButtonBinding4 {

    public static final ViewDataBinding.IncludedLayouts includes;
    static {
        includes = new ViewDataBinding.IncludedLayouts(4);
        // Root slot 1 includes recycler_list at binding index 3, so mapBindings puts its
        // RecyclerContainerBinding into bindings[3].
        includes.setIncludes(1, new String[] {"recycler_list"}, new int[] {3}, new int[] {R.layout.recycler_list});
    }

    /**
     * Bit set guarded by this object's lock: 0x1 means the included binding reported a change, 0x2
     * means full invalidation. executeBindings takes it and zeroes it in one locked step.
     */
    public long dirtyFlags;

    public ButtonListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, null));
    }

    private ButtonListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] is the button and bindings[3] is the included binding. The tags are cleared
        // after mapping because mapBindings has already used them.
        this(bindingComponent, root, (MaterialButton) bindings[2], (RecyclerContainerBinding) bindings[3]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[2]).setTag(null);
        // Makes the included binding a child of this one, so it rebinds and follows the lifecycle
        // together with this binding.
        setContainedBinding((ViewDataBinding) bindings[3]);
        setRootTag(root);
        // Sets bit 0x2, so the first executeBindings applies the button icon.
        invalidateAll();
    }

    public final RecyclerContainerBinding container;

    public ButtonListBinding(DataBindingComponent container, View root, MaterialButton button, RecyclerContainerBinding container2) {
        super(container, root, button, container2);
        // Keeps a typed reference to the included binding that the superclass also receives, for
        // the forwarding methods below.
        this.container = container2;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only invalidateAll sets 0x2. A change reported by the included binding (0x1) skips the
        // icon and reaches only executeBindingsOn below.
        if ((dirtyFlags & 0x2L) != 0L) {
            CompoundDrawableHelper.setButtonIcon(this.button, Icons.NEXT, null);
        }
        // This is the included ContentView field, not the constructor's DataBindingComponent parameter of the
        // same name.
        executeBindingsOn(container);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending if either this binding's own bits or the included binding's are set.
        if (this.container.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR, so any earlier bits collapse into the single full-rebind bit.
            dirtyFlags = 2L;
        }
        // The included binding is invalidated before the request, so the one scheduled rebind
        // covers both.
        this.container.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field id 0 stands for the included binding.
                return onContainerChanged((RecyclerContainerBinding) object, fieldId);
        }
        return false;
    }

    private boolean onContainerChanged(RecyclerContainerBinding container, int fieldId) {
        // Field id 0 means the whole observed object changed. Other field ids are ignored and
        // return false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down lets LiveData inside the included layout observe the same
        // lifecycle.
        this.container.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
