package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import app.ui.binding.StepperBinding;

/**
 * Generated-style implementation of the layout fragment_teat_quantity: it holds the layout's variables, marks
 * each change in its dirty flags and asks for a rebind. The views come from the layout's inflation
 * (DataBinderMapper); the layout binds no expressions of its own, so a pass only takes the
 * pending flags.
 */
public class FragmentTeatQuantityBindingImpl extends FragmentTeatQuantityBinding {
    public app.pigs.CounterViewModel2 mViewModel;
    public long mDirtyFlags = -1L;

    public FragmentTeatQuantityBindingImpl(DataBindingComponent bindingComponent, View root, android.view.View buttonAction, StepperBinding includeRow) {
        super(bindingComponent, root, 0, buttonAction, includeRow);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 209) {
            this.mViewModel = ((app.pigs.CounterViewModel2) variable);
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(209);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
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
