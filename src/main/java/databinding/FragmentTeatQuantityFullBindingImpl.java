package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Generated-style implementation of the layout fragment_teat_quantity_full: it holds the layout's variables, marks
 * each change in its dirty flags and asks for a rebind. The views come from the layout's inflation
 * (DataBinderMapper); the layout binds no expressions of its own, so a pass only takes the
 * pending flags.
 */
public class FragmentTeatQuantityFullBindingImpl extends FragmentTeatQuantityFullBinding {
    public app.pigs.SmallCounterViewModel mAnteriorModel;
    public app.pigs.SmallCounterViewModel mPrimaryModel;
    public long mDirtyFlags = -1L;

    public FragmentTeatQuantityFullBindingImpl(DataBindingComponent bindingComponent, View root, android.view.View actionButton, ButtonItem endItem, ButtonItem startItem) {
        super(bindingComponent, root, 0, actionButton, endItem, startItem);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setPrimaryModel(app.pigs.SmallCounterViewModel value) {
        this.mPrimaryModel = value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 6) {
            this.mAnteriorModel = ((app.pigs.SmallCounterViewModel) variable);
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            notifyPropertyChanged(6);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x100L;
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
