/*
 * Binds an activity layout whose only bound content is one included list panel. It registers the
 * panel's binding and forwards rebinds, pending checks, invalidation and the lifecycle owner to
 * it. It binds nothing of its own, so onFieldChange never reports a change.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.LifecycleOwner;

import eu.renrinex.android.R;
import eu.renrinex.android.widget.DebouncedButton;
import androidx.databinding.ViewDataBinding;

public final class ListActivityBinding extends AnchorViewBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludedViews;
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;
    public final ListPanelBinding includedListBinding;

    public ListActivityBinding(View root) {
        // mapBindings fills ten slots: slot 0 is the root, slot 1 the anchor view, slot 2 the
        // included list binding, and slots 3 to 9 the views found by id in sViewsWithIds.
        this(root, ViewDataBinding.mapBindings(null, root, 10, sIncludedViews, sViewsWithIds));
    }

    private ListActivityBinding(View root, Object[] objArr) {
        super(null, root, (LinearLayoutCompat) objArr[1]);
        this.mDirtyFlags = -1L;
        View overlay = (View) objArr[3];
        TextView continueText = (TextView) objArr[8];
        TextView filterText = (TextView) objArr[7];
        TextView labelText = (TextView) objArr[6];
        DebouncedButton listImage = (DebouncedButton) objArr[9];
        LinearLayout listLayout = (LinearLayout) objArr[4];
        TextView textview = (TextView) objArr[5];
        ((LinearLayoutCompat) objArr[0]).setTag(null);
        this.includedListBinding = (ListPanelBinding) objArr[2];
        if (this.includedListBinding != null) {
            setContainedBinding(this.includedListBinding);
        }
        ((LinearLayoutCompat) this.anchorView).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sIncludedViews = new ViewDataBinding.IncludedLayouts(10);
        // Under slot 1, the list_activity layout is included into slot 2.
        sIncludedViews.setIncludes(1, new String[]{"list_activity"}, new int[]{2}, new int[]{R.layout.list_activity});
        sViewsWithIds = new SparseIntArray();
        // Seven view ids map to slots 3 through 9, and the constructor casts each slot to its view
        // type.
        sViewsWithIds.put(2131296950, 3);
        sViewsWithIds.put(2131298537, 4);
        sViewsWithIds.put(2131298542, 5);
        sViewsWithIds.put(2131297925, 6);
        sViewsWithIds.put(2131297469, 7);
        sViewsWithIds.put(2131297127, 8);
        sViewsWithIds.put(2131298416, 9);
    }

    @Override
    public final void executeBindings() {
        // Clearing the flags is all this binding needs for itself; the included panel then applies
        // its own pending changes.
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
        executeBindingsOn(this.includedListBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.includedListBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Any nonzero value would do here, since executeBindings tests no bits.
            this.mDirtyFlags = 1L;
        }
        this.includedListBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is passed down so the panel's LiveData bindings follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.includedListBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int i) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
