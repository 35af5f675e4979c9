/*
 * Binds the change-identifier dashboard card. The selected-flag and fragment setters each record a
 * dirty bit and request a rebind. executeBindings then takes and clears the bits under the lock,
 * sets the card's visibility from the selected flag, and forwards the fragment and view model to
 * the included scan-tag holder before running that holder's own bindings. The holder is a
 * contained binding, so pending checks, invalidation and the lifecycle owner are passed down to it
 * as well.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.google.android.material.card.MaterialCardView;

import app.bindings.VisibilityBindingAdapter;
import app.pigs.DeviceSyncViewModel;
import app.ui.holder.DismissableListener;
import eu.renrinex.android.fragment.ChangePigIdentifierDashboardFragment;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

/**
 * Dirty bits: 1 is a holder change, 2 the selected flag, 8 the fragment from setStatus and 16 a
 * full rebind from invalidateAll(). Every mask below includes 16, so one pass after invalidateAll() applies everything.
 */
public final class ChangePigIdentifierBinding extends PigIdentifierCardBinding {
    /**
     * Six view slots; index 1 of the layout includes partial_scan_tag into slot 3.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(6);
    /**
     * Maps two plain view ids to slots 4 and 5 so mapBindings places those views by id.
     */
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        long dirty;
        // Copying and clearing the flags under the lock means a setter running during this pass
        // sets bits for the next pass instead of having them wiped.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean selected = this.mSelected;
        DeviceSyncViewModel deviceSyncViewModel = this.mViewModel;
        ChangePigIdentifierDashboardFragment fragment = this.mFragment;
        // Bit 4 stands for the view model; no setter in this class sets it, so here the branch
        // runs after invalidateAll().
        long viewModelDirty = dirty & 20;
        long fragmentDirty = dirty & 24;
        // 18 is bits 2 and 16; goneIf receives the selected flag, so selection decides the card's
        // visibility.
        if ((18 & dirty) != 0) {
            VisibilityBindingAdapter.goneIf(this.mCard, selected);
        }
        if (fragmentDirty != 0) {
            this.mHolder.setFragment(fragment);
        }
        if (viewModelDirty != 0) {
            this.mHolder.setViewModel(deviceSyncViewModel);
        }
        // Runs on every pass regardless of the flags, so the holder applies its own pending
        // changes, including the fragment and view model just set.
        executeBindingsOn(this.mHolder);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are checked first; only when they are clear does the holder's state
            // decide.
            if (0 != this.dirtyFlags) {
                return true;
            }
        }
        return this.mHolder.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping earlier partial bits, since 16 already covers
            // them.
            this.dirtyFlags = 16;
        }
        this.mHolder.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 with field id 0 counts; returning true after setting bit 1 lets the
        // library schedule a rebind.
        if (localFieldId == 0) {
            RippleRowBinding2 rippleRowBinding = (RippleRowBinding2) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mHolder.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setSelected(boolean selected) {
        this.mSelected = selected;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(79);
        requestRebind();
    }

    @Override
    public final void setStatus(DismissableListener dismissableListener) {
        // The cast throws ClassCastException for any listener that is not a
        // ChangePigIdentifierDashboardFragment.
        this.mFragment = (ChangePigIdentifierDashboardFragment) dismissableListener;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(163);
        requestRebind();
    }

    static {
        includedLayouts.setIncludes(1, new String[]{"partial_scan_tag"}, new int[]{3}, new int[]{R.layout.partial_scan_tag});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131297458, 4);
        viewIdMap.put(2131297457, 5);
    }

    public ChangePigIdentifierBinding(DataBindingComponent bindingComponent, View view, MaterialCardView materialCardView, RippleRowBinding2 rippleRowBinding) {
        super(bindingComponent, view, materialCardView, rippleRowBinding);
    }

    /** Binds the inflated fragment_change_pig_identifier_dashboard: the card in slot 2, the scan row included in slot 3. */
    public ChangePigIdentifierBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, includedLayouts, viewIdMap));
    }

    private ChangePigIdentifierBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (MaterialCardView) bindings[2], (RippleRowBinding2) bindings[3]);
        // -1 marks every bit dirty until invalidateAll() below resets the flags to 16.
        this.dirtyFlags = -1L;
        // Links the included holder to this binding so it is rebound as part of this one.
        setContainedBinding(this.mHolder);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        this.mCard.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Values arrive as Object; a null for id 79 would throw on unboxing. Unknown ids return
        // false so the caller can report the variable as not handled.
        if (79 == variableId) {
            setSelected((boolean) variable);
        } else if (163 == variableId) {
            setStatus((DismissableListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setStatus(ChangePigIdentifierDashboardFragment fragment) {
        // Same effect as the listener overload, without the cast.
        this.mFragment = fragment;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(163);
        requestRebind();
    }
}
