package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Generated-style implementation of the layout fragment_transport_add_pig_selection: it holds the layout's variables, marks
 * each change in its dirty flags and asks for a rebind. The views come from the layout's inflation
 * (DataBinderMapper); the layout binds no expressions of its own, so a pass only takes the
 * pending flags.
 */
public class FragmentTransportAddPigSelectionBindingImpl extends FragmentTransportAddPigSelectionBinding {
    public app.pigs.RangeViewModel mViewModel;
    public long mDirtyFlags = -1L;

    public FragmentTransportAddPigSelectionBindingImpl(DataBindingComponent bindingComponent, View root, android.view.View leftButton, android.view.View rightButton, android.view.View pendingView, android.view.View readyView, android.view.View pendingLabel, android.view.View readyLabel) {
        super(bindingComponent, root, 0, leftButton, rightButton, pendingView, readyView, pendingLabel, readyLabel);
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
