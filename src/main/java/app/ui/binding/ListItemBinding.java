/*
 * A binding for a list item layout that binds no data. executeBindings only clears the dirty
 * flags, and sViewsWithIds records which slot each view id maps to.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import eu.renrinex.android.R;

public final class ListItemBinding extends BaseViewBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    /**
     * This constructor neither maps views nor calls invalidateAll, so mDirtyFlags starts at 0 and
     * no rebind is requested until invalidateAll runs.
     */
    public ListItemBinding(int localFieldCount, View root, Object component) {
        super(localFieldCount, root, component);
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.badge, 1);
        sViewsWithIds.put(R.id.subtitleText, 2);
        sViewsWithIds.put(R.id.titleText, 3);
        sViewsWithIds.put(R.id.summaryText, 4);
        sViewsWithIds.put(R.id.contentLayout, 5);
        sViewsWithIds.put(R.id.iconImage, 6);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Setting any bit makes hasPendingBindings report true until the next executeBindings
            // clears it.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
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
