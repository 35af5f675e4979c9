/*
 * Turns every assignment to the fragment_transport_complete binding's four variables into a dirty
 * bit plus a rebind request, and lets executeBindings clear those bits without touching any view.
 * The three typed setters and setVariable all write mDirtyFlags under the instance lock.
 * invalidateAll, which the constructor calls once, replaces the bits with the full-rebind bit, so
 * a first pass is always pending.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import eu.renrinex.android.R;

/**
 * Generated-style implementation of the layout fragment_transport_complete: it holds the layout's variables, marks
 * each change in its dirty flags and asks for a rebind. The views come from the layout's inflation
 * (DataBinderMapper), mapped by their ids; the layout binds no expressions of its own, so a pass
 * only takes the pending flags.
 */
public class FragmentTransportCompleteBindingImpl extends FragmentTransportCompleteBinding {
    public boolean mHasActiveUser;
    public eu.renrinex.android.fragment.TransportCompleteFragment mStatusProvider;
    public app.pigs.TransportStatsViewModel mViewModel;
    public app.pigs.WeightUnitViewModel2 mWeightViewModel;
    /**
     * Starts at -1, all bits set, so the binding counts as pending before the constructor narrows
     * it to 0x20. Bits 0x1, 0x2, 0x4 and 0x10 belong to the status provider, view model, weight
     * view model and active-user flag, and 0x20 to a full rebind.
     */
    public long mDirtyFlags = -1L;

    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 is the root, so the
     * ids start at 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.action_card, 1);
        sViewsWithIds.put(R.id.action_text, 2);
        sViewsWithIds.put(R.id.secondary_button, 3);
    }

    public FragmentTransportCompleteBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three id-mapped views; null means the layout has no
        // included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentTransportCompleteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no observable fields are watched, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0, (View) bindings[1], (android.widget.TextView) bindings[2], (View) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setStatusProvider(eu.renrinex.android.fragment.TransportCompleteFragment value) {
        this.mStatusProvider = value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(app.pigs.TransportStatsViewModel value) {
        this.mViewModel = value;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setWeightViewModel(app.pigs.WeightUnitViewModel2 value) {
        this.mWeightViewModel = value;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 97 is refused with false, so the caller knows the variable is not part
        // of this layout. A null value fails on unboxing with a NullPointerException.
        if (variableId == 97) {
            this.mHasActiveUser = ((Boolean) variable).booleanValue();
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(97);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: the full-rebind bit replaces any pending variable bits,
            // since executeBindings clears every bit in one go.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, because invalidateAll leaves
            // 0x20 set.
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
            // No view is written; clearing the flags under the lock only ends the pending state
            // until the next setter call.
            mDirtyFlags = 0L;
        }
    }
}
