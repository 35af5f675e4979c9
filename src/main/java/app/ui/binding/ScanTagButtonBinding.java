/*
 * Binds a button row that includes a scan_tag_bar layout as headerRow, a nested binding that this
 * one drives. Its own work is a caption style applied on invalidate-all. Rebinding, pending
 * checks, invalidation and the lifecycle owner are all passed on to the nested bar, so the two
 * stay in step.
 */
package app.ui.binding;

import eu.renrinex.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.icons2.Icons;
import app.ui4.ClientUtils;

import com.google.android.material.button.MaterialButton;

import eu.renrinex.android.widget.RippleView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ScanTagButtonBinding extends RippleButtonBinding {
    /**
     * Six slots, where slot 1 hosts the included scan_tag_bar and its binding is placed in slot 3.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    public static final SparseIntArray sViewsWithIds;
    /**
     * Defaults to 0, but the constructor's invalidateAll sets it to 0x2 before any rebind.
     */
    public long mDirtyFlags;

    static {
        sIncludes.setIncludes(1,
            new String[] {"scan_tag_bar"},
            new int[] {3},
            new int[] {R.layout.scan_tag_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pickButton, 4);
        sViewsWithIds.put(R.id.buttonBackground, 5);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 0x2L) != 0L) {
            TextView captionView = this.captionView;
            // This runs only on invalidate-all, because the caption's size and icon come from
            // fixed resources.
            ClientUtils.applyTextStyle(captionView, R.dimen.list_item_leading_icon_size, captionView, Icons.ICON_CAPTION, null);
        }
        // Runs the nested bar's pending bindings in the same pass, so both are current when this
        // returns.
        executeBindingsOn(this.headerRow);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The bar's pending work counts as pending here too, so a rebind the bar still needs is
        // not skipped.
        if (headerRow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidating the bar as well makes a full refresh reach its views.
        headerRow.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on lets any LiveData the bar observes follow the same lifecycle as
        // this binding.
        headerRow.setLifecycleOwner(lifecycleOwner);
    }

    public ScanTagButtonBinding(DataBindingComponent bindingComponent, View root, MaterialButton pickButton, RippleView buttonBackground, ScanTagBarLayoutBinding headerRow, TextView captionView) {
        super(bindingComponent, root, pickButton, buttonBackground, headerRow, captionView);
    }

    public ScanTagButtonBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ScanTagButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (MaterialButton) bindings[4], (RippleView) bindings[5], (ScanTagBarLayoutBinding) bindings[3], (TextView) bindings[2]);
        captionView.setTag(null);
        // Makes this binding the bar's container, so a rebind the bar requests goes through this
        // binding.
        setContainedBinding(headerRow);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /* flag mapping
        flag 0 (0x1L): headerRow
        flag 1 (0x2L): invalidate all
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
