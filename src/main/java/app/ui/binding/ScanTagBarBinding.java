package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.w_2;

import app.pigs.DeviceSyncViewModel;

/**
 * Binds a layout that includes a scan tag bar in slot 2 and forwards the state view model to that
 * included binding.
 */
public final class ScanTagBarBinding extends SummaryBinding4 {
    public static final A.z0_2 sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final ScanTagBarLayoutBinding scanTagBar;
    
    static {
        sIncludes = new A.z0_2(9);
        ScanTagBarBinding.sIncludes.l0(1, new String[] { "scan_tag_bar" }, new int[] { 2 }, new int[] { 2131493489 });
        (sViewsWithIds = new SparseIntArray()).put(16908310, 3);
        ScanTagBarBinding.sViewsWithIds.put(2131298794, 4);
        ScanTagBarBinding.sViewsWithIds.put(2131298730, 5);
        ScanTagBarBinding.sViewsWithIds.put(2131298304, 6);
        ScanTagBarBinding.sViewsWithIds.put(16908308, 7);
        ScanTagBarBinding.sViewsWithIds.put(2131296950, 8);
    }
    
    public ScanTagBarBinding(final View view) {
        final Object[] bindings = N0.z_2.N(view, 9, ScanTagBarBinding.sIncludes, ScanTagBarBinding.sViewsWithIds);
        super(null, view, (FrameLayout)bindings[1], (TextView)bindings[5], (TextView)bindings[7], (TextView)bindings[4]);
        // Starts with every bit set. L() at the end of the constructor then overwrites it with 0x2
        // alone.
        this.mDirtyFlags = -1L;
        ((LinearLayout)bindings[0]).setTag((Object)null);
        this.scanTagBar = ((ScanTagBarLayoutBinding)bindings[2]);
        if (this.scanTagBar != null) {
            this.scanTagBar.Y = this;
        }
        this.root.setTag((Object)null);
        this.V(view);
        this.L();
    }
    
    @Override
    public final void E() {
        // Flags are copied and cleared under the lock. A change flagged while this pass runs is
        // then kept for the next pass instead of being wiped.
        long mDirtyFlags = 0L;
        synchronized (this) {
            final long mDirtyFlags2 = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
            mDirtyFlags = mDirtyFlags2;
        }
        final DeviceSyncViewModel stateViewModel = this.stateViewModel;
        // Bit 0x1 marks a changed view model, bit 0x2 a full invalidation.
        if ((mDirtyFlags & 0x3L) != 0x0L) {
            this.scanTagBar.bindItem(stateViewModel);
        }
        // Runs even when no bit here is set, so the included bar still applies its own pending
        // changes.
        this.scanTagBar.F();
    }
    
    @Override
    public final boolean J() {
        // Reports pending work if either this binding or the included bar has any.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.scanTagBar.J()) {
            return true;
        }
        return false;
    }
    
    @Override
    public final void L() {
        synchronized (this) {
            // This assigns rather than ORs. 0x2 alone triggers every bind in E(), so no pending
            // bit is lost.
            this.mDirtyFlags = 2L;
        }
        this.scanTagBar.L();
        this.Q();
    }
    
    @Override
    public final boolean O(final int n, final int n2, final Object o) {
        return false;
    }
    
    @Override
    public final void U(final w_2 owner) {
        // The included bar gets the same lifecycle owner as its parent.
        super.U(owner);
        this.scanTagBar.U(owner);
    }
}
