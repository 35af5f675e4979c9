package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;

import app.pigs.DeviceSyncViewModel;
import app.pigs.PigDetailViewModel;
import app.ui.holder.DismissableListener;

/**
 * Generated-style implementation of the layout fragment_vaccination: it holds the layout's
 * variables (the vaccination view model, BR id 209, the fragment, the reader host and the card's
 * selection, state and status), marks each change in its dirty flags and asks for a rebind. The
 * views come from the layout's inflation (DataBinderMapper); the layout binds no expressions of its
 * own, so a pass only takes the pending flags.
 */
public class FragmentVaccinationBindingImpl extends FragmentVaccinationBinding {
    public app.pigs.VaccinationViewModel mViewModel;
    public eu.renrinex.android.fragment.VaccinationFragment mFragment;
    public app.weight.filter.RfidReaderController mHost;
    public PigDetailViewModel mPigViewModel;
    public long mDirtyFlags = -1L;

    public FragmentVaccinationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] cardViews, android.view.View actionButton, android.view.View content, android.widget.TextView heading, android.view.View instructions, android.view.View pigDetails, MaterialCardView statusCard, PartialDrugApplicatorBinding drugApplicator, PartialVaccinationQueueBinding queue, PartialRfidReaderBinding rfidReader) {
        super(bindingComponent, root, cardViews, actionButton, content, heading, instructions, pigDetails, statusCard, drugApplicator, queue, rfidReader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setFragment(eu.renrinex.android.fragment.VaccinationFragment value) {
        this.mFragment = value;
        this.fragment = value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setHost(app.weight.filter.RfidReaderController value) {
        this.mHost = value;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void bindSelection(PigDetailViewModel pigSelection) {
        this.mPigViewModel = pigSelection;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    public void bindState(DismissableListener dismissableState) {
        this.dismissableState = dismissableState;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        requestRebind();
    }

    @Override
    public void bindStatus(DeviceSyncViewModel deviceSyncStatus) {
        this.deviceSyncStatus = deviceSyncStatus;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 209) {
            this.mViewModel = (app.pigs.VaccinationViewModel) variable;
            this.viewModel = this.mViewModel;
            synchronized (this) {
                mDirtyFlags |= 0x40L;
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
            mDirtyFlags = 0x80L;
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
