package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Generated-style implementation of the layout fragment_vaccination_idal: it holds the layout's variables, marks
 * each change in its dirty flags and asks for a rebind. The views come from the layout's inflation
 * (DataBinderMapper); the layout binds no expressions of its own, so a pass only takes the
 * pending flags.
 */
public class FragmentVaccinationIdalBindingImpl extends FragmentVaccinationIdalBinding {
    public app.pigs.VaccinationViewModel mViewModel;
    public long mDirtyFlags = -1L;

    public FragmentVaccinationIdalBindingImpl(DataBindingComponent bindingComponent, View root, android.view.View cancelButton, android.view.View changeProductButton, android.view.View confirmButton, android.view.View helpButton, android.view.View retryButton) {
        super(bindingComponent, root, 0, cancelButton, changeProductButton, confirmButton, helpButton, retryButton);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 209) {
            this.mViewModel = ((app.pigs.VaccinationViewModel) variable);
            synchronized (this) {
                mDirtyFlags |= 0x20L;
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
            mDirtyFlags = 0x40L;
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
