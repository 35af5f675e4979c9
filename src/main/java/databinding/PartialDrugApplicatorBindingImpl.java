package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import eu.renrinex.android.R;

/**
 * Implementation of partial_drug_applicator: the four slots of the drug applicator and its button. The views are mapped by their ids;
 * the layout binds no expressions, so a pass only takes the pending flags. Dirty bit 0x1: full
 * rebind.
 */
public class PartialDrugApplicatorBindingImpl extends PartialDrugApplicatorBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.first_slot, 1);
        sViewsWithIds.put(R.id.second_slot, 2);
        sViewsWithIds.put(R.id.third_slot, 3);
        sViewsWithIds.put(R.id.fourth_slot, 4);
        sViewsWithIds.put(R.id.drug_applicator_button, 5);
    }

    private long mDirtyFlags = -1L;

    public PartialDrugApplicatorBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private PartialDrugApplicatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[1], (View) bindings[2], (View) bindings[3], (View) bindings[4], (View) bindings[5]);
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
