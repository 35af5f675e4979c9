package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import eu.renrinex.android.R;

/**
 * Generated-style implementation of the layout fragment_transport_add_pig_selection: it holds the layout's variables, marks
 * each change in its dirty flags and asks for a rebind. The views come from the layout's inflation
 * (DataBinderMapper), mapped by their ids; the layout binds no expressions of its own, so a pass
 * only takes the pending flags.
 */
public class FragmentTransportAddPigSelectionBindingImpl extends FragmentTransportAddPigSelectionBinding {
    public app.pigs.RangeViewModel mViewModel;
    public long mDirtyFlags = -1L;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.left_button, 1);
        sViewsWithIds.put(R.id.right_button, 2);
        sViewsWithIds.put(R.id.pending_view, 3);
        sViewsWithIds.put(R.id.ready_view, 4);
        sViewsWithIds.put(R.id.pending_label, 5);
        sViewsWithIds.put(R.id.ready_label, 6);
    }

    public FragmentTransportAddPigSelectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private FragmentTransportAddPigSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[1], (View) bindings[2], (View) bindings[3], (View) bindings[4], (View) bindings[5], (View) bindings[6]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 148) {
            this.mViewModel = ((app.pigs.RangeViewModel) variable);
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(148);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
    public void requestRebind() {
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
