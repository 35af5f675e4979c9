/*
 * Binds a page made of an included recycler_list layout and a floating action button. The included
 * layout has its own binding in slot 2, and this binding forwards invalidation, pending checks,
 * execution and the lifecycle owner to it so the two behave as one. Its own work is setting the
 * button's icon on a full invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import eu.renrinex.android.R;

import app.bindings.CompoundDrawableHelper;
import app.icons2.Colors;
import androidx.databinding.ViewDataBinding;

public final class ListPageBinding extends FabBinding {
    /**
     * Four slots: 0 is the root, 1 the button, 2 the included content and 3 the header text.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        // The include at root slot 0 fills slot 2 with the binding for recycler_list instead of a
        // plain view.
        ListPageBinding.sIncludes.setIncludes(0, new String[]{"recycler_list"}, new int[]{2}, new int[]{R.layout.recycler_list});
        sViewsWithIds = new SparseIntArray();
        ListPageBinding.sViewsWithIds.put(R.id.header_text, 3);
    }

    public ListPageBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 4, ListPageBinding.sIncludes, ListPageBinding.sViewsWithIds));
    }

    public final FloatingActionButton actionButton;

    public final RecyclerContainerBinding content;

    private ListPageBinding(View view, Object[] bindings) {
        super(null, view, ((RecyclerContainerBinding)bindings[2]), ((FloatingActionButton)bindings[1]));
        this.content = (RecyclerContainerBinding) bindings[2];
        this.actionButton = (FloatingActionButton) bindings[1];
        // Link the included layout back to this binding
        ViewDataBinding content = this.content;
        if(content != null) {
            setContainedBinding(content);
        }
        ((CoordinatorLayout)bindings[0]).setTag(null);
        this.actionButton.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Bit 2 is set only by invalidateAll; the numeric dimension id is a resource id passed as
        // it stands.
        if((dirtyFlags & 2L) != 0L) {
            FloatingActionButton actionButton = this.actionButton;
            CompoundDrawableHelper.setImageIcon(actionButton, Colors.ICON_FAB_DEFAULT, actionButton.getResources().getDimension(2131165352), null);
        }
        // Runs the content binding's pending updates in the same pass, so both layouts are current
        // when this returns.
        executeBindingsOn(this.content);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included content counts too, so a caller waiting on this page also
        // waits on the list.
        return this.content.hasPendingBindings() ? true : false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }
        // The content is invalidated before the rebind request, so the next pass refreshes both
        // layouts.
        this.content.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 with fieldId 0 marks bit 1; every other change returns false.
        if(localFieldId != 0) {
            return false;
        }
        if(fieldId != 0) {
            return false;
        }
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Forwarding the owner lets the included binding observe LiveData under the same
        // lifecycle.
        this.content.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
