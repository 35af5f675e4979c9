package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Generated-style implementation of the layout fragment_transport_dashboard: it holds the layout's variables, marks
 * each change in its dirty flags and asks for a rebind. The views come from the layout's inflation
 * (DataBinderMapper); the layout binds no expressions of its own, so a pass only takes the
 * pending flags.
 */
public class FragmentTransportDashboardBindingImpl extends FragmentTransportDashboardBinding {
    public app.model.state.TransportPigViewModel mViewModel;
    public app.pigs.SelectionViewModel3 mPrimaryData;
    public app.pigs.SelectionViewModel3 mSecondaryData;
    public boolean mActive;
    public long mDirtyFlags = -1L;

    public FragmentTransportDashboardBindingImpl(DataBindingComponent bindingComponent, View root, android.view.View actionCard, android.widget.TextView actionText, android.view.View detailCard, android.view.View rootCard, PartialStatusBadgeBinding statusBadge) {
        super(bindingComponent, root, 0, actionCard, actionText, detailCard, rootCard, statusBadge);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void bindPrimaryData(app.pigs.SelectionViewModel3 value) {
        this.mPrimaryData = value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void bindSecondaryData(app.pigs.SelectionViewModel3 value) {
        this.mSecondaryData = value;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void bindActiveState(boolean value) {
        this.mActive = value;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 209) {
            this.mViewModel = ((app.model.state.TransportPigViewModel) variable);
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
