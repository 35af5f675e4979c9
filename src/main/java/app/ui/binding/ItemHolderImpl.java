package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import eu.renrinex.android.widget.RippleView;
import eu.renrinex.android.R;

/**
 * Implementation of partial_applicator_status: the applicator's two status indicators (coloured by the days since their last service) and the ripple shown while it is read. The views are mapped by their ids;
 * the layout binds no expressions, so a pass only takes the pending flags. Dirty bit 0x1: full
 * rebind.
 */
public class ItemHolderImpl extends ItemHolder {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.first_status_indicator, 1);
        sViewsWithIds.put(R.id.second_status_indicator, 2);
        sViewsWithIds.put(R.id.applicator_ripple, 3);
    }

    private long mDirtyFlags = -1L;

    public ItemHolderImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ItemHolderImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[1], (View) bindings[2], (RippleView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
