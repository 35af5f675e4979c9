/*
 * Binds a layout with three cards, a list, a button and two included layouts, a lost ear tag
 * summary and a small scan header. Setters for a pig list view model, a device sync view model and
 * a fragment store the value, set a dirty bit under the lock and request a rebind. executeBindings
 * snapshots and clears the bits, passes only the changed values to the included bindings, then
 * runs their bindings in the same pass. invalidateAll, pending-binding checks and the lifecycle
 * owner reach both included bindings as well.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.pigs.DeviceSyncViewModel;
import app.pigs.PigListViewModel2;
import app.ui.holder.DismissableListener;
import eu.renrinex.android.fragment.RecoverLostEarTagFragment;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class RecoverLostEarTagBinding extends RecoverLostEarTagBaseBinding {
    public RecoverLostEarTagFragment fragment;
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    /**
     * Bits 1 and 2 come from local fields 0 and 1; 4 marks the state view model, 8 the list view
     * model, 16 the fragment and 32 a full invalidation.
     */
    public long dirtyFlags;

    public final BaseStatusBinding lostEarTagSummary;

    public RecoverLostEarTagBinding(View view) {
        // Nine slots: index 0 is the root, 1 to 4 come from tagged views and the includes, and 5
        // to 8 come from viewsWithIds.
        this(view, ViewDataBinding.mapBindings(null, view, 9, includes, viewsWithIds));
    }

    public final ActionRowBinding3 headerLayout;
    public final MaterialCardView thirdCardView;

    private RecoverLostEarTagBinding(View view, Object[] bindings) {
        // The base receives null in its fifth position; headerLayout and thirdCardView keep
        // bindings[4] and bindings[1] here as well, the same objects the base got.
        super(null, view, (Button) bindings[8], (RecyclerView) bindings[7], (MaterialCardView) bindings[6], (TextView) bindings[5], null, (MaterialCardView) bindings[2], (ActionRowBinding3) bindings[4], (MaterialCardView) bindings[1]);
        this.headerLayout = (ActionRowBinding3) bindings[4];
        this.thirdCardView = (MaterialCardView) bindings[1];
        // Overwritten straight away by invalidateAll at the end of the constructor.
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        BaseStatusBinding baseStatusBinding = (BaseStatusBinding) bindings[3];
        this.lostEarTagSummary = baseStatusBinding;
        // Links each included binding to this parent only when the layout supplied it.
        if (baseStatusBinding != null) {
            setContainedBinding(baseStatusBinding);
        }
        this.secondCardView.setTag(null);
        ViewDataBinding headerBinding = this.headerLayout;
        if (headerBinding != null) {
            setContainedBinding(headerBinding);
        }
        this.thirdCardView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DeviceSyncViewModel deviceSyncViewModel = this.stateViewModel;
        PigListViewModel2 pigListViewModel = this.viewModel;
        RecoverLostEarTagFragment recoverLostEarTagFragment = this.fragment;
        // Every mask includes bit 32, so a full invalidation pushes all three values: 36 is state
        // plus 32, 48 fragment plus 32, 40 list view model plus 32. Example: after
        // setStateViewModel alone dirty is 4, so only setItemModel runs, yet both children still
        // execute their own pending bindings.
        long stateDirty = dirty & 36;
        long fragmentDirty = dirty & 48;
        if ((dirty & 40) != 0) {
            this.lostEarTagSummary.setItem(pigListViewModel);
        }
        if (fragmentDirty != 0) {
            this.headerLayout.setFooterModel(recoverLostEarTagFragment);
        }
        if (stateDirty != 0) {
            this.headerLayout.setItemModel(deviceSyncViewModel);
        }
        // Runs after the child setters above so the children's views pick up the new values in
        // this same pass.
        executeBindingsOn(this.lostEarTagSummary);
        executeBindingsOn(this.headerLayout);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding keeps this binding reporting pending.
        if (this.lostEarTagSummary.hasPendingBindings()) {
            return true;
        }
        return this.headerLayout.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 32L;
        }
        this.lostEarTagSummary.invalidateAll();
        this.headerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 sets bit 1 and local field 1 sets bit 2, each only for fieldId 0.
        if (localFieldId == 0) {
            return onChangeScanPig(fieldId);
        }
        if (localFieldId != 1 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        // Forwarding lets the included layouts observe their LiveData under the same owner.
        super.setLifecycleOwner(owner);
        this.lostEarTagSummary.setLifecycleOwner(owner);
        this.headerLayout.setLifecycleOwner(owner);
    }

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(9);
        includes = includedLayouts;
        // Include slots 1 and 2 place the children at indices 3 and 4. The constructor casts these
        // to BaseStatusBinding and ActionRowBinding3.
        includedLayouts.setIncludes(1, new String[]{"partial_lost_ear_tag_summary"}, new int[]{3}, new int[]{R.layout.partial_lost_ear_tag_summary});
        includedLayouts.setIncludes(2, new String[]{"partial_scan_pig_small"}, new int[]{4}, new int[]{R.layout.partial_scan_pig_small});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // Id-only views land at binding indices 5 to 8, which the constructor passes to the base
        // class.
        sparseIntArray.put(2131297943, 5);
        sparseIntArray.put(2131297942, 6);
        sparseIntArray.put(2131297941, 7);
        sparseIntArray.put(2131296783, 8);
    }

    @Override
    public final void setFragment(RecoverLostEarTagFragment fragment) {
        // Shares bit 16 and id 163 with setBucket, so either setter feeds the same fragment into
        // the header binding.
        this.fragment = fragment;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(163);
        requestRebind();
    }

    @Override
    public final void setBucket(DismissableListener bucketItem) {
        // The listener must be a RecoverLostEarTagFragment or the cast throws ClassCastException;
        // setVariable routes id 163 here.
        this.fragment = (RecoverLostEarTagFragment) bucketItem;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(163);
        requestRebind();
    }

    @Override
    public final void setStateViewModel(DeviceSyncViewModel deviceSyncViewModel) {
        this.stateViewModel = deviceSyncViewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(164);
        requestRebind();
    }

    @Override
    public final void setViewModel(PigListViewModel2 pigListViewModel2) {
        this.viewModel = pigListViewModel2;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(209);
        requestRebind();
    }

    public final boolean onChangeScanPig(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (163 == variableId) {
            setBucket((DismissableListener) variable);
        } else if (164 == variableId) {
            setStateViewModel((DeviceSyncViewModel) variable);
        } else if (209 == variableId) {
            setViewModel((PigListViewModel2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
