/*
 * Binds a layout whose only content is an included recycler_list, on top of DetailBinding4. It has
 * no expressions of its own. executeBindings just clears its bits and runs the included binding
 * held in the superclass's contentModel. Pending state, invalidation and the lifecycle owner are
 * passed down to that binding. setModel stores the model without setting a bit or requesting a
 * rebind.
 */
package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class RecyclerListBinding3 extends DetailBinding4 {

    public static final ViewDataBinding.IncludedLayouts includes;
    static {
        includes = new ViewDataBinding.IncludedLayouts(2);
        // Root slot 0 includes recycler_list at binding index 1.
        includes.setIncludes(0, new String[] {"recycler_list"}, new int[] {1}, new int[] {R.layout.recycler_list});
    }

    public long dirtyFlags;

    public RecyclerListBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, null));
    }

    private RecyclerListBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] is the included binding, which the public constructor hands to the
        // superclass.
        this(bindingComponent, root, (RecyclerContainerBinding) bindings[1]);
        ((View) bindings[0]).setTag(null);
        // Links the included binding as a child so it rebinds with this one.
        setContainedBinding((ViewDataBinding) bindings[1]);
        setRootTag(root);
        invalidateAll();
    }

    public RecyclerListBinding3(DataBindingComponent container, View root, RecyclerContainerBinding contentView) {
        super(container, root, contentView);
    }

    @Override
    public final void setModel(app.pigs.PigSelectionViewModel model) {
        // No dirty bit, notify or rebind here, so a new model alone triggers no redraw.
        this.mModel = model;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No expression reads the bits; clearing them only ends the pending state.
            dirtyFlags = 0L;
        }
        executeBindingsOn(contentModel);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.contentModel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 has no view effect. It keeps hasPendingBindings true until the next rebind.
            dirtyFlags = 2L;
        }
        // The included binding is invalidated first, so the single requested rebind covers it.
        this.contentModel.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onContentModelChanged((RecyclerContainerBinding) object, fieldId);
        }
        return false;
    }

    private boolean onContentModelChanged(RecyclerContainerBinding contentModel, int fieldId) {
        // Field id 0 means the included binding changed as a whole; it sets bit 0x1.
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
        // The included layout observes LiveData with the same owner.
        this.contentModel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
