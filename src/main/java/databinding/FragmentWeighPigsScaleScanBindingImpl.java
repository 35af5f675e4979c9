package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Generated-style implementation of the layout weigh_scale_scan: it holds the layout's variables, marks
 * each change in its dirty flags and asks for a rebind. The views come from the layout's inflation
 * (DataBinderMapper); the layout binds no expressions of its own, so a pass only takes the
 * pending flags.
 */
public class FragmentWeighPigsScaleScanBindingImpl extends FragmentWeighPigsScaleScanBinding {
    public viewmodel.ScaleViewModel mScaleViewModel;
    public eu.renrinex.android.fragment.WeighPigsScaleScanFragment mFragment;
    public boolean mShowNext;
    public long mDirtyFlags = -1L;

    public FragmentWeighPigsScaleScanBindingImpl(DataBindingComponent bindingComponent, View root, android.widget.TextView scaleStatus) {
        super(bindingComponent, root, 0, scaleStatus);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setFragment(eu.renrinex.android.fragment.WeighPigsScaleScanFragment value) {
        this.mFragment = value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setShowNext(boolean value) {
        this.mShowNext = value;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 209) {
            this.mScaleViewModel = ((viewmodel.ScaleViewModel) variable);
            synchronized (this) {
                mDirtyFlags |= 0x200L;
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
            mDirtyFlags = 0x400L;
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
