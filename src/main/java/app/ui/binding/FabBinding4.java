/*
 * Binds a CoordinatorLayout holding an extended floating action button and two TextViews, with no
 * variables and nothing observed. Its only work is setting the add icon on the button. That
 * happens once per invalidateAll, because bit 1 is the only dirty bit it uses.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.bindings.CompoundDrawableHelper;
import app.icons2.Icons;
import androidx.databinding.ViewDataBinding;

public final class FabBinding4 extends FabBindingBase {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        // Maps three view ids to slots 2, 3 and 4, so mapBindings can place views by id as well as
        // by binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297356, 2);
        sViewsWithIds.put(2131297354, 3);
        sViewsWithIds.put(2131297188, 4);
    }

    public FabBinding4(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 5, null, sViewsWithIds));
    }

    private FabBinding4(View root, Object[] bindings) {
        // Slot 1 becomes the button, and slots 3 and 2, in that order, become the two TextViews
        // the base class takes.
        super(null, root, (ExtendedFloatingActionButton) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        this.dirtyFlags = -1;
        this.fab.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Replaces the -1 with 1, so the first pass sets the icon.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlagSnapshot;
        synchronized (this) {
            dirtyFlagSnapshot = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlagSnapshot & 1) != 0) {
            CompoundDrawableHelper.setButtonIcon(this.fab, Icons.ADD, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // No slots are ever registered, so no field change can arrive that needs a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always returns false, because no variable id is accepted.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }
}
