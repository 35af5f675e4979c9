package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Generated-style implementation of the layout fragment_vaccination_mismatch: it holds the layout's variables, marks
 * each change in its dirty flags and asks for a rebind. The views come from the layout's inflation
 * (DataBinderMapper); the layout binds no expressions of its own, so a pass only takes the
 * pending flags.
 */
public class FragmentVaccinationMismatchBindingImpl extends FragmentVaccinationMismatchBinding {
    public app.pigs.VaccinationViewModel mViewModel;
    public long mDirtyFlags = -1L;

    public FragmentVaccinationMismatchBindingImpl(DataBindingComponent bindingComponent, View root, android.view.View cancelButton, android.view.View confirmButton, android.view.View skipButton) {
        super(bindingComponent, root, 0, cancelButton, confirmButton, skipButton);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 209) {
            this.mViewModel = ((app.pigs.VaccinationViewModel) variable);
            synchronized (this) {
                mDirtyFlags |= 0x2L;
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
            mDirtyFlags = 0x4L;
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
