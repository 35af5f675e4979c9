/*
 * Binding for a layout with several text views and an included scan tag bar, driven by one
 * DeviceSyncViewModel held in mSyncState. setViewModel and its two aliases store the model, set
 * bit 0x1 and request a rebind. executeBindings clears the flags, hands the model to the bar's
 * bindItem when bit 0x1 or 0x2 is set, then runs the bar's own bindings. invalidateAll,
 * hasPendingBindings and setLifecycleOwner also reach the bar, and root and actionButton expose
 * views to callers.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import app.pigs.DeviceSyncViewModel;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class ScanTagBarBinding extends SummaryBinding4 {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final ScanTagBarLayoutBinding scanTagBar;
    
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The bar is included inside the view at index 1 of the bindings array, and its binding is
        // stored at index 2, out of the 9 slots.
        ScanTagBarBinding.sIncludes.setIncludes(1, new String[] { "scan_tag_bar" }, new int[] { 2 }, new int[] { R.layout.scan_tag_bar });
        (sViewsWithIds = new SparseIntArray()).put(16908310, 3);
        ScanTagBarBinding.sViewsWithIds.put(2131298794, 4);
        ScanTagBarBinding.sViewsWithIds.put(2131298730, 5);
        ScanTagBarBinding.sViewsWithIds.put(2131298304, 6);
        ScanTagBarBinding.sViewsWithIds.put(16908308, 7);
        ScanTagBarBinding.sViewsWithIds.put(2131296950, 8);
    }
    
    public ScanTagBarBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 9, ScanTagBarBinding.sIncludes, ScanTagBarBinding.sViewsWithIds));
    }

    public final View root;
    /** The bar's action button (id 2131297487), the view the fragment wires its click to. */
    public final View actionButton;

    private ScanTagBarBinding(View view, Object[] bindings) {
        super(null, view, (FrameLayout)bindings[1], (TextView)bindings[5], (TextView)bindings[7], (TextView)bindings[4]);
        this.root = view;
        // Looked up by id after mapBindings; findViewById returns null when the layout has no view
        // with that id.
        this.actionButton = view.findViewById(R.id.sortButton);
        // Starts with every bit set. invalidateAll() at the end of the constructor then overwrites it with 0x2
        // alone.
        this.mDirtyFlags = -1L;
        ((LinearLayout)bindings[0]).setTag((Object)null);
        this.scanTagBar = ((ScanTagBarLayoutBinding)bindings[2]);
        if (this.scanTagBar != null) {
            setContainedBinding(this.scanTagBar);
        }
        this.root.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        long mDirtyFlags = 0L;
        synchronized (this) {
            final long mDirtyFlags2 = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
            mDirtyFlags = mDirtyFlags2;
        }
        final DeviceSyncViewModel stateViewModel = this.mSyncState;
        // Bit 0x1 marks a changed view model, bit 0x2 a full invalidation.
        if ((mDirtyFlags & 0x3L) != 0x0L) {
            // Example: after setViewModel the flags are 0x1, and 0x1 & 0x3 is nonzero, so the bar
            // is rebound with the new model, which may be null.
            this.scanTagBar.bindItem(stateViewModel);
        }
        // Runs on every pass, so work the bar marked on its own is done even when no bit matched.
        executeBindingsOn(this.scanTagBar);
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.scanTagBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        // Invalidates the bar as well, so both the bar's own bindings and this binding's bindItem
        // call rerun on the next pass.
        this.scanTagBar.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    
    @Override
    public final void setLifecycleOwner(final LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // The bar gets the same owner, so lifecycle-bound observation in it follows this binding.
        this.scanTagBar.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }

    public final void setViewModel(DeviceSyncViewModel viewModel) {
        this.mSyncState = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // setVariable accepts no id, so this variable can be set only through setViewModel or its
        // aliases, not through BR.viewModel.
        notifyPropertyChanged(eu.renrinex.android.BR.viewModel);
        super.requestRebind();
    }

    /** setViewModel under the name its users call it by. */
    public final void setActivity(DeviceSyncViewModel value) {
        setViewModel(value);
    }

    /** setViewModel under the name the slaughter tag scan layout calls. */
    public final void setScanTagBarModel(DeviceSyncViewModel value) {
        setViewModel(value);
    }
}
