/*
 * Binds a list screen with a summary text and an included searchable list, the footer, but sets no
 * view from a variable. Its only write is an animation duration on the summary view during a full
 * rebind. executeBindings clears its bits under the lock, applies that duration when bit 4 is set,
 * and then runs the footer's bindings. Observed slots 0 and 1 record bits 1 and 2 through
 * onFieldChange.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.bindings.VisibilityBindingAdapter;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class SearchableListBinding2 extends CheckableActionBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIndexes;
    public long mDirtyFlags;
    /**
     * Taken from slot 2 of the mapped array and untagged in the constructor.
     */
    public final TextView summaryView;

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Only invalidateAll() sets bit 4, so the 400 duration is applied on a full rebind and not on later
        // changes.
        if ((j & 4) != 0) {
            VisibilityBindingAdapter.setAnimationDuration(this.summaryView, 400);
        }
        // The footer binds on every pass, so its own pending changes are applied even when no bit
        // of this binding was set.
        executeBindingsOn(this.footer);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // With no own bits set, pending work in the footer still makes the whole binding pending.
        return this.footer.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        // Invalidating the footer too makes a full rebind cover the included list.
        this.footer.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int localFieldId) {
        // Slot 0 goes to onSearchChanged and slot 1 records bit 2. Any other slot, or a field id
        // other than 0, returns false and records nothing.
        if (i == 0) {
            return onSearchChanged(localFieldId);
        }
        if (i != 1 || localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner w_2) {
        super.setLifecycleOwner(w_2);
        this.footer.setLifecycleOwner(w_2);
    }

    public final boolean onSearchChanged(int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    public SearchableListBinding2(View view) {
        // Eight slots: the root, a constraint layout, the summary view, the included list at 3,
        // and four views found through viewIndexes at 4 to 7.
        this(view, ViewDataBinding.mapBindings(null, view, 8, includedLayouts, viewIndexes));
    }

    private SearchableListBinding2(View view, Object[] bindings) {
        // Slots 5, 6 and 7 are the text view, checkbox and extended button found by id; slot 3 is
        // the included list binding.
        super(null, view, (TextView) bindings[5], (MaterialCheckBox) bindings[6], (ExtendedFloatingActionButton) bindings[7], (InputRowBinding) bindings[3]);
        // Every bit counts as dirty until invalidateAll() below sets the normal full-rebind flag.
        this.mDirtyFlags = -1;
        ((CoordinatorLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        TextView textView = (TextView) bindings[2];
        this.summaryView = textView;
        textView.setTag(null);
        // footer comes from the superclass constructor via slot 3; the null check covers an
        // include that was not bound.
        ViewDataBinding viewDataBinding = this.footer;
        if (viewDataBinding != null) {
            setContainedBinding(viewDataBinding);
        }
        setRootTag(view);
        invalidateAll();
    }

    static {
        ViewDataBinding.IncludedLayouts includedLayouts2 = new ViewDataBinding.IncludedLayouts(8);
        includedLayouts = includedLayouts2;
        // The include under parent index 1 fills slot 3.
        includedLayouts2.setIncludes(1, new String[]{"searchable_recycler_list"}, new int[]{3}, new int[]{R.layout.searchable_recycler_list});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexes = sparseIntArray;
        sparseIntArray.put(2131298646, 4);
        viewIndexes.put(2131297354, 5);
        viewIndexes.put(2131298472, 6);
        viewIndexes.put(2131298526, 7);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
