package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Generated-style implementation of the layout weigh_scale_scan: it holds the layout's variables, marks
 * each change in its dirty flags and asks for a rebind. The views come from the layout's inflation
 * (DataBinderMapper).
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

    /**
     * The next button shows while pigs are selected (showNext) and goes on to the finished screen (actionButton); the
     * search button leaves the scale's tag reading for searching a pig by hand (scanManually).
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        final eu.renrinex.android.fragment.WeighPigsScaleScanFragment fragment = mFragment;
        View next = getRoot().findViewById(eu.renrinex.android.R.id.weigh_scale_next_button);
        next.setVisibility(mShowNext ? View.VISIBLE : View.GONE);
        next.setOnClickListener(fragment == null ? null : v -> fragment.navigate(new androidx.navigation.ActionOnlyNavDirections(eu.renrinex.android.R.id.actionButton)));
        View search = getRoot().findViewById(eu.renrinex.android.R.id.weigh_scale_search_button);
        search.setOnClickListener(fragment == null ? null : v -> fragment.navigate(new app.ui2.ScanManuallyAction()));
    }
}
