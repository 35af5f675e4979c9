package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Generated-style implementation of the layout weigh_pigs_scan: it holds the layout's variables, marks
 * each change in its dirty flags and asks for a rebind. The views come from the layout's inflation
 * (DataBinderMapper); the layout binds no expressions of its own, so a pass only takes the
 * pending flags.
 */
public class FragmentWeighPigsScanBindingImpl extends FragmentWeighPigsScanBinding {
    public eu.renrinex.android.fragment.WeighPigsScanFragment mFragment;
    public boolean mShowNext;
    public app.pigs.DeviceSyncViewModel mHost;
    public long mDirtyFlags = -1L;

    public FragmentWeighPigsScanBindingImpl(DataBindingComponent bindingComponent, View root, android.view.View nextButton, android.widget.TextView scanStatus, PartialScannerBinding scanner) {
        super(bindingComponent, root, 0, nextButton, scanStatus, scanner);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setHost(app.pigs.DeviceSyncViewModel value) {
        this.mHost = value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 163) {
            this.mFragment = ((eu.renrinex.android.fragment.WeighPigsScanFragment) variable);
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(163);
            requestRebind();
            return true;
        }
        if (variableId == 180) {
            this.mShowNext = ((Boolean) variable).booleanValue();
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(180);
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

    /** The next button shows while pigs are selected (showNext); the search button opens the fragment's manual search. */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        nextButton.setVisibility(mShowNext ? View.VISIBLE : View.GONE);
        View search = getRoot().findViewById(eu.renrinex.android.R.id.weigh_search_button);
        final eu.renrinex.android.fragment.WeighPigsScanFragment fragment = mFragment;
        if (search != null) {
            search.setOnClickListener(fragment == null ? null : v -> fragment.onManualEntryClicked());
        }
    }
}
