/*
 * Links the fragment_transport_dashboard binding to its included status badge. Construction
 * registers the badge as a contained binding. invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings each handle this binding's own flags first and then pass the call on to the
 * badge. The three bind methods and setVariable only store their value, set a bit and request a
 * rebind.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import eu.renrinex.android.R;

/**
 * Generated-style implementation of the layout fragment_transport_dashboard: it holds the layout's variables, marks
 * each change in its dirty flags and asks for a rebind. The views come from the layout's inflation
 * (DataBinderMapper), mapped by their ids, and the included status badge (partial_status_badge);
 * the layout binds no expressions of its own, so a pass only takes the pending flags and runs the
 * badge's bindings.
 */
public class FragmentTransportDashboardBindingImpl extends FragmentTransportDashboardBinding {
    public app.model.state.TransportPigViewModel mViewModel;
    public app.pigs.SelectionViewModel3 mPrimaryData;
    public app.pigs.SelectionViewModel3 mSecondaryData;
    public boolean mActive;
    /**
     * Stays -1 until invalidateAll sets 0x40. Bits 0x1, 0x2, 0x4 and 0x20 mark primary data,
     * secondary data, active state and the view model.
     */
    public long mDirtyFlags = -1L;

    /**
     * Six slots: root 0, the four id-mapped views 1 to 4, and the badge include at 5.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The badge is included under the root (slot 0), stored at slot 5 and inflated from
        // partial_status_badge.
        sIncludes.setIncludes(0, new String[]{"partial_status_badge"}, new int[]{5},
                new int[]{R.layout.partial_status_badge});
        sViewsWithIds.put(R.id.action_card, 1);
        sViewsWithIds.put(R.id.action_text, 2);
        sViewsWithIds.put(R.id.detail_card, 3);
        sViewsWithIds.put(R.id.root_card, 4);
    }

    public FragmentTransportDashboardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentTransportDashboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[1], (TextView) bindings[2], (View) bindings[3], (View) bindings[4],
                (PartialStatusBadgeBinding) bindings[5]);
        ((View) bindings[0]).setTag(null);
        // Registers the badge as a child, so its rebind requests go through this binding.
        setContainedBinding(statusBadge);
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
        // The badge is invalidated as well, so one full rebind refreshes both bindings.
        statusBadge.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Reached only when this binding itself is clean, so a pending badge alone still makes the
        // dashboard report pending work.
        return statusBadge.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so the badge observes with the same lifecycle owner as the dashboard.
        statusBadge.setLifecycleOwner(lifecycleOwner);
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
        // Runs the badge's pending pass after clearing this binding's own flags. Without this call
        // the badge would stay pending after the dashboard rebinds.
        executeBindingsOn(statusBadge);
    }
}
