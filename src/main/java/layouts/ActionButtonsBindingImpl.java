package layouts;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;

import app.actions.ActionItemModel;
import app.pigs.PendingTransportViewModel;
import eu.renrinex.android.R;

/**
 * Generated-style implementation of the layout fragment_transport_withdrawal_period: it holds the
 * withdrawal check (watched in slot 2, BR id 91), the item and the two states, marks each change in
 * its dirty flags and asks for a rebind. The views come from the layout's inflation, mapped by their
 * ids; the layout binds no expressions of its own, so a pass only takes the pending flags.
 */
public class ActionButtonsBindingImpl extends ActionButtonsBinding {
    public ActionItemModel withdrawalCheck;
    public long dirtyFlags = -1L;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.first_button, 1);
        sViewsWithIds.put(R.id.second_button, 2);
        sViewsWithIds.put(R.id.third_button, 3);
    }

    public ActionButtonsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActionButtonsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[1], (Button) bindings[2], (Button) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setFirstState(boolean state) {
        this.isEnabledFlag = state;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setItem(PendingTransportViewModel item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setSecondState(boolean state) {
        this.isVisibleFlag = state;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 91) {
            updateRegistration(2, (ActionItemModel) variable);
            this.withdrawalCheck = (ActionItemModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(91);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 2 && fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /** Watches a LiveData variable in the given slot (updateLiveDataRegistration). */
    public boolean updateRegistration(int localFieldId, androidx.lifecycle.LiveData liveData) {
        return updateLiveDataRegistration(localFieldId, liveData);
    }

    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
