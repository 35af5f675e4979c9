/*
 * Wraps a frame whose inner LinearLayoutCompat includes searchable_recycler_list. That included
 * InputRowBinding is the only bound part, so this binding has no variables. It forwards refresh,
 * pending checks, execution and the lifecycle owner to the included binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.card.MaterialCardView;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class SearchableListBinding extends RowBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(4);
    public static final SparseIntArray VIEW_ID_INDEX;

    static {
        // Slot 1 includes the list layout, whose binding fills slot 2. The card found by id goes
        // to slot 3 of four.
        SearchableListBinding.INCLUDED_LAYOUTS.setIncludes(1, new String[]{"searchable_recycler_list"}, new int[]{2}, new int[]{R.layout.searchable_recycler_list});
        VIEW_ID_INDEX = new SparseIntArray();
        SearchableListBinding.VIEW_ID_INDEX.put(2131298084, 3);
    }

    /**
     * Bits: 0x1 row binding changed, 0x2 full refresh. The constructor's invalidateAll replaces
     * the initial -1 with 0x2.
     */
    public long dirtyFlags = -1L;

    public SearchableListBinding(final View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 4, SearchableListBinding.INCLUDED_LAYOUTS, SearchableListBinding.VIEW_ID_INDEX));
    }

    private SearchableListBinding(final View root, final Object[] bindings) {
        super(null, root, (InputRowBinding) bindings[2]);
        MaterialCardView card = (MaterialCardView) bindings[3];
        ViewDataBinding rowModel = super.rowModel;
        if (rowModel != null) {
            // Makes this binding the row binding's container, so the row binding's rebind requests
            // go through here.
            setContainedBinding(rowModel);
        }
        ((FrameLayout) bindings[0]).setTag(null);
        ((LinearLayoutCompat) bindings[1]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // Runs the row binding's pending bindings in this pass. The flags are cleared without
        // being read, since this is the only step.
        super.executeBindingsOn(rowModel);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0x0L) {
                return true;
            }
        }
        // True while only the row binding has work, so a caller sees the state of the whole
        // layout.
        if (super.rowModel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        super.rowModel.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        if (localFieldId == 0) {
            // fieldId 0 from local field 0 sets 0x1; any other combination returns false with no
            // bit set.
            InputRowBinding inputRowBinding = (InputRowBinding) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 0x1;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        super.rowModel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
