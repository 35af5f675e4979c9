/*
 * Joins the errors layout's button and its included recycler list into one binding with no
 * variables of its own. Its work is forwarding: invalidation, pending checks and each execute pass
 * all reach the included binding. Its own dirty flags only record that a pass is due.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import eu.renrinex.android.R;

/**
 * The bulk action's errors list (fragment_performable_action_errors): the included recycler_list holds the failing
 * pigs, the button below it goes on. Nothing is bound by variable, so a pass only runs the include.
 */
public final class ButtonPairBinding4Impl extends ButtonPairBinding4 {

    /**
     * Three slots: 0 is the root holding the include, 1 the recycler_list include, and 2 the
     * button found by id; the same 3 goes to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(3);
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        includes.setIncludes(0, new String[] {"recycler_list"}, new int[] {1}, new int[] {R.layout.recycler_list});
        viewsWithIds.put(R.id.performable_action_errors_button, 2);
    }

    public long dirtyFlags;

    public ButtonPairBinding4Impl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private ButtonPairBinding4Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is button, then include, matching the super constructor's parameters;
        // swapping the slots would break the casts.
        super(bindingComponent, root, (Button) bindings[2], (RecyclerContainerBinding) bindings[1]);
        ((View) bindings[0]).setTag(null);
        // Makes this binding the container of the include held in detailView, so the include's
        // rebind requests are routed here.
        setContainedBinding(detailView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The flags are cleared unread because no expression depends on them; the include then
            // runs its own pending bindings.
            dirtyFlags = 0L;
        }
        executeBindingsOn(detailView);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return detailView.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 2 is only a nonzero marker, so hasPendingBindings reports true until the next pass.
            dirtyFlags = 2L;
        }
        detailView.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, property 0 counts; it sets bit 1 so hasPendingBindings turns true
        // until the next pass clears it.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false, since the layout has no variable to set.
        return false;
    }
}
