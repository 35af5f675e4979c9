/*
 * Binds a scan screen's submit button and two included rows, a summary card and a scan row, to a
 * fragment and three view models. Setters record dirty bits and request a rebind. executeBindings
 * takes and clears the bits under the lock, pushes only the values whose masks are hit, then runs
 * the included bindings. Observed LiveData changes reach onFieldChange and set bits 1, 2 or 4.
 * invalidateAll sets bit 128 and invalidates both rows, so the whole tree rebinds.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.google.android.material.button.MaterialButton;

import app.model.state.GroupInfoViewModel;
import app.pigs.DeviceSyncViewModel;
import app.pigs.PigSelectionViewModel;
import app.pigs.UnsuccessfulTagsViewModel;
import eu.renrinex.android.fragment.PerformableActionScanPigFragment;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class PerformableActionScanPigBinding extends ScanPigActionBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIndexes;
    /**
     * Pending-change bits. Writes and the read-and-clear in executeBindings both happen under the
     * lock on this binding, so a change that arrives during a rebind is kept for the next pass.
     */
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PerformableActionScanPigFragment fragment = this.fragment;
        DeviceSyncViewModel itemModel = this.itemModel;
        GroupInfoViewModel scanModel = this.scanModel;
        UnsuccessfulTagsViewModel actionModel = this.actionModel;
        // Each mask includes bit 128, the one invalidateAll() sets, so a full rebind rewrites every value. For
        // example, 164 = 128 + 32 + 4 covers a full rebind, a new scan model and a count change.
        long j2 = j & 136;
        // 144 = 128 + 16. setItemModel sets bit 16, so the item model reaches scanView on its own
        // change or on a full rebind.
        long j3 = j & 144;
        boolean z = false;
        long j5 = j & 164;
        if (j5 != 0) {
            androidx.lifecycle.LiveData totalCount;
            // With no scan model there is no LiveData to observe, and the null count unboxes to 0
            // below, so the button ends up disabled.
            if (scanModel != null) {
                totalCount = scanModel.totalCount;
            } else {
                totalCount = null;
            }
            // Registering slot 2 routes later count changes to onFieldChange(2, ...), which sets
            // bit 4. Registering a new value in the same slot replaces the earlier one, so a
            // replaced scan model's count is no longer watched.
            updateLiveDataRegistration(2, totalCount);
            // The button is only enabled once the total count is positive.
            if (ViewDataBinding.safeUnbox(totalCount != null ? (Integer) totalCount.getValue() : null) > 0) {
                z = true;
            }
        }
        // 192 = 128 + 64. setActionModel sets bit 64.
        long j4 = j & 192;
        if (j5 != 0) {
            // z defaults to false, but this write runs under the same mask as the count read, so a
            // default false never reaches the button.
            this.mboundView1.setEnabled(z);
        }
        if (j2 != 0) {
            this.scanView.setSelection(fragment);
        }
        if (j3 != 0) {
            this.scanView.setItem(itemModel);
        }
        if (j4 != 0) {
            this.summaryView.setViewModel(actionModel);
        }
        // The rows bind after the parent has handed them new values, so they render this pass's
        // fragment, item model and action model.
        executeBindingsOn(this.summaryView);
        executeBindingsOn(this.scanView);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Own bits are checked first under the lock; otherwise pending work in either included
            // row also counts.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return this.summaryView.hasPendingBindings() || this.scanView.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning instead of or-ing drops single bits. That is harmless, since every mask in
            // executeBindings includes 128.
            this.dirtyFlags = 128;
        }
        this.summaryView.invalidateAll();
        this.scanView.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int localFieldId) {
        // Slot numbers match the registrations: slot 2 is the total count, and slots 0 and 1 lead
        // to onTagsChanged and onPartialScanChanged. Field id 0 means the observed value itself
        // changed; other ids return false and record nothing.
        if (i == 0) {
            return onTagsChanged(localFieldId);
        }
        if (i == 1) {
            return onPartialScanChanged(localFieldId);
        }
        if (i != 2 || localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 4 is in mask 164, so a count change only rechecks the button state.
            this.dirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner w_2) {
        // The rows get the same owner so their LiveData observers follow the same lifecycle.
        super.setLifecycleOwner(w_2);
        this.summaryView.setLifecycleOwner(w_2);
        this.scanView.setLifecycleOwner(w_2);
    }

    @Override
    public final void setItemModel(DeviceSyncViewModel deviceSyncViewModel) {
        this.itemModel = deviceSyncViewModel;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        // 164 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(164);
        requestRebind();
    }

    @Override
    public final void setActionModel(UnsuccessfulTagsViewModel unsuccessfulTagsViewModel) {
        this.actionModel = unsuccessfulTagsViewModel;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(206);
        requestRebind();
    }

    @Override
    public final void setScanModel(PigSelectionViewModel pigSelectionViewModel) {
        this.scanModel = pigSelectionViewModel;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(209);
        requestRebind();
    }

    /**
     * Returning true tells the binding framework that the change was recorded and a rebind is due.
     */
    public final boolean onTagsChanged(int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onPartialScanChanged(int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    /** The submit button (slot 1), enabled once the scan model counts a pig. */
    public final MaterialButton mboundView1;

    public PerformableActionScanPigBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's view tree into 7 slots. It uses includedLayouts for the
        // included rows and viewIndexes for views found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIndexes));
    }

    private PerformableActionScanPigBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the submit button, slot 5 the scan row and slot 4 the summary card. The row
        // casts hold only because the includes below put those bindings in those slots.
        this(bindingComponent, root, (MaterialButton) bindings[3], (RippleRowBinding2) bindings[5], (ActionRowBinding) bindings[4]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[3]).setTag(null);
        // Contained bindings are tied to this binding, so they rebind with it.
        setContainedBinding((ViewDataBinding) bindings[4]);
        setContainedBinding((ViewDataBinding) bindings[5]);
        setRootTag(root);
        // The first executeBindings then writes every value, since bit 128 is in every mask.
        invalidateAll();
    }

    public PerformableActionScanPigBinding(DataBindingComponent bindingComponent, View view, MaterialButton materialButton, RippleRowBinding2 rippleRowBinding, ActionRowBinding actionRowBinding) {
        super(bindingComponent, view, materialButton, rippleRowBinding, actionRowBinding);
        this.mboundView1 = materialButton;
    }

    static {
        ViewDataBinding.IncludedLayouts includedLayouts2 = new ViewDataBinding.IncludedLayouts(7);
        includedLayouts = includedLayouts2;
        // The includes under parent indexes 1 and 2 fill slots 4 and 5, which the constructor
        // reads.
        includedLayouts2.setIncludes(1, new String[]{"card_unsuccessful_tags"}, new int[]{4}, new int[]{R.layout.card_unsuccessful_tags});
        includedLayouts.setIncludes(2, new String[]{"partial_scan_tag"}, new int[]{5}, new int[]{R.layout.partial_scan_tag});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexes = sparseIntArray;
        sparseIntArray.put(2131296328, 6);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Each id matches the one its setter passes to notifyPropertyChanged. Any other id returns
        // false, telling the caller that this layout has no such variable.
        if (164 == variableId) {
            setItemModel((DeviceSyncViewModel) variable);
        } else if (206 == variableId) {
            setActionModel((UnsuccessfulTagsViewModel) variable);
        } else if (209 == variableId) {
            setScanModel((PigSelectionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
