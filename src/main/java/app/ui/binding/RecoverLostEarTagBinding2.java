/*
 * Binding whose layout includes two child layouts, a summary and a scan-tag item, and which feeds
 * them its three variables. Each setter stores its value, ORs in a bit of mDirtyFlags, notifies
 * the property id and requests a rebind. executeBindings then clears the flags, passes the view
 * model to the summary and the fragment and state view model to the item layout when their masks
 * match, and runs both children. invalidateAll, hasPendingBindings and setLifecycleOwner also
 * reach both children, so the three bindings are refreshed and observed together.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.pigs.DeviceSyncViewModel;
import app.pigs.PigListViewModel2;
import app.ui.holder.DismissableListener;
import eu.renrinex.android.fragment.RecoverLostEarTagFragment;
import androidx.databinding.ViewDataBinding;

public final class RecoverLostEarTagBinding2 extends RecoverLostEarTagBaseBinding
{
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final BaseStatusBinding lostEarTagSummary;
    
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The includes sit inside the views at indexes 1 and 2 of the bindings array, and their
        // child bindings are stored at indexes 3 and 4.
        RecoverLostEarTagBinding2.sIncludes.setIncludes(1, new String[] { "partial_lost_ear_tag_summary" }, new int[] { 3 }, new int[] { 2131493397 });
        RecoverLostEarTagBinding2.sIncludes.setIncludes(2, new String[] { "partial_scan_tag" }, new int[] { 4 }, new int[] { 2131493413 });
        (sViewsWithIds = new SparseIntArray()).put(2131297943, 5);
        RecoverLostEarTagBinding2.sViewsWithIds.put(2131297942, 6);
        RecoverLostEarTagBinding2.sViewsWithIds.put(2131297941, 7);
        RecoverLostEarTagBinding2.sViewsWithIds.put(2131296783, 8);
    }
    
    public RecoverLostEarTagBinding2(View view) {
        // 9 matches the IncludedLayouts size and covers the root, the two include hosts, the two
        // child bindings and the four id-mapped views.
        this(view, ViewDataBinding.mapBindings(null, view, 9, RecoverLostEarTagBinding2.sIncludes, RecoverLostEarTagBinding2.sViewsWithIds));
    }

    private RecoverLostEarTagBinding2(View view, Object[] bindings) {
        super(null, view, (Button)bindings[8], (RecyclerView)bindings[7], (MaterialCardView)bindings[6], (TextView)bindings[5], (ItemBinding)bindings[4], (MaterialCardView)bindings[2], null, (MaterialCardView)bindings[1]);
        // Starts with every bit set. invalidateAll() at the end of the constructor then overwrites it with
        // 0x20.
        this.mDirtyFlags = -1L;
        ((LinearLayout)bindings[0]).setTag((Object)null);
        this.lostEarTagSummary = (BaseStatusBinding)bindings[3];
        // setContainedBinding makes the child route its rebind requests through this binding, so
        // the children update in this binding's pass.
        if (this.lostEarTagSummary != null) {
            setContainedBinding(this.lostEarTagSummary);
        }
        if (this.itemLayout != null) {
            setContainedBinding(this.itemLayout);
        }
        this.secondCardView.setTag((Object)null);
        this.thirdCardView.setTag((Object)null);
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
        final DeviceSyncViewModel stateViewModel = this.stateViewModel;
        final PigListViewModel2 viewModel = this.viewModel;
        final RecoverLostEarTagFragment fragment = this.fragment;
        // Bit 0x4: state view model, 0x8: view model, 0x10: fragment, 0x20: full invalidation.
        final long n = mDirtyFlags & 0x24L;
        // Each variable's mask includes 0x20, so invalidateAll() rebinds all three. After setViewModel alone
        // the flags are 0x8, so only the summary is rebound.
        final long n2 = mDirtyFlags & 0x30L;
        // Bits 0x1 and 0x2, which O() sets, are not in any mask. They only keep hasPendingBindings() true until the
        // next pass clears them.
        if ((mDirtyFlags & 0x28L) != 0x0L) {
            this.lostEarTagSummary.setItem(viewModel);
        }
        // Example: after setBucket the flags are 0x10, so n2 is nonzero and only the item layout's
        // bucket item is set.
        if (n2 != 0L) {
            this.itemLayout.setBucketItem(fragment);
        }
        if (n != 0L) {
            this.itemLayout.setStateViewModel(stateViewModel);
        }
        // The children run on every pass, even when no mask matched, so work they marked on their
        // own is done here.
        executeBindingsOn(this.lostEarTagSummary);
        executeBindingsOn(this.itemLayout);
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // True while this binding or either child has work pending.
        if (this.lostEarTagSummary.hasPendingBindings()) {
            return true;
        }
        if (this.itemLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the flags, so bits 0x1 and 0x2 set by field changes are cleared; the
            // children are invalidated before the rebind request.
            this.mDirtyFlags = 32L;
        }
        this.lostEarTagSummary.invalidateAll();
        this.itemLayout.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 1: {
                final DetailBinding detailBinding = (DetailBinding)o;
                // Only property id 0 counts. Returning true makes the base class request a rebind,
                // while false leaves the change ignored.
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x2L;
                        return true;
                    }
                }
                return false;
            }
            case 0: {
                final ItemBinding itemBinding = (ItemBinding)o;
                // Local field 0 is handled by onChangeLostEarTagCount, which applies the same id 0
                // rule with bit 0x1.
                return this.onChangeLostEarTagCount(n2);
            }
        }
    }
    
    @Override
    public final void setLifecycleOwner(final LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Both children get this binding's owner, so lifecycle-bound observation in them follows
        // the same owner.
        this.lostEarTagSummary.setLifecycleOwner(owner);
        this.itemLayout.setLifecycleOwner(owner);
    }
    
    @Override
    public final void setFragment(final RecoverLostEarTagFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(163);
        this.requestRebind();
    }

    @Override
    public final void setBucket(final DismissableListener listener) {
        // The cast throws ClassCastException for any listener that is not a
        // RecoverLostEarTagFragment; null passes and clears the fragment.
        this.fragment = (RecoverLostEarTagFragment)listener;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(163);
        this.requestRebind();
    }
    
    @Override
    public final void setStateViewModel(final DeviceSyncViewModel stateViewModel) {
        this.stateViewModel = stateViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(164);
        this.requestRebind();
    }
    
    @Override
    public final void setViewModel(final PigListViewModel2 viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(209);
        this.requestRebind();
    }
    
    public final boolean onChangeLostEarTagCount(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 163 goes through setBucket, so it shares setFragment's field, bit 0x10 and
        // notification. 164 and 209 match the ids their setters notify, and any other id returns
        // false.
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
