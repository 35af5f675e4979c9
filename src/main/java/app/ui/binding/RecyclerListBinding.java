/*
 * Wraps a layout whose root includes the recycler_list layout and forwards all work to that
 * included binding. Invalidation, pending-binding checks, the lifecycle owner and execution all
 * reach the content binding; this class binds nothing of its own. mapBindings creates the included
 * binding from sIncludedLayouts, and it is passed to the superclass as content.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class RecyclerListBinding extends SingleViewBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts;

    static {
        sIncludedLayouts = new ViewDataBinding.IncludedLayouts(2);
        // Slot 0, the root, includes the layout tagged recycler_list, whose binding lands in slot
        // 1 of the two-slot bindings array.
        sIncludedLayouts.setIncludes(0, new String[]{"recycler_list"}, new int[]{1}, new int[]{R.layout.recycler_list});
    }
    public long mDirtyFlags = -1L;
    public RecyclerListBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 2, sIncludedLayouts, null));
    }
    private RecyclerListBinding(View parent, Object[] bindings) {
        super(null, parent, (RecyclerContainerBinding)bindings[1]);
        ViewDataBinding contentBinding;
        contentBinding = content;
        if(contentBinding != null) {
            // Registering this as the containing binding ties the included binding's rebind
            // requests to this one.
            setContainedBinding(contentBinding);
        }
        ((LinearLayout)bindings[0]).setTag(null);
        setRootTag(parent);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
        // Runs the included binding's pending bindings synchronously as part of this pass.
        executeBindingsOn(content);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too.
        if(content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        content.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch(localFieldId) {
            case 0: {
                if(fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 1L;
                        return true;
                    }
                }
                break;
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        content.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
