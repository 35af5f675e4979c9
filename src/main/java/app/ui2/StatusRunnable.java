/*
 * Runnable whose kind picks one of two jobs for its target, argument and flag. Kind 0 updates the
 * badges on tabs 1 to 4 of a round-up pig list. Tabs 1 to 3 show a badge when the state array
 * contains "selected", "forced" or "rejected" respectively, and tab 4 follows the flag. Any other
 * kind applies a torch request to a CameraState. It either fails the given completer, or switches
 * the torch and keeps the completer as the pending one.
 */
package app.ui2;

import android.view.View;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.core.CameraState;
import app.databinding.adapters.CameraException;
import app.ui.binding.TabsBinding;
import app.util.ArrayUtils;
import app.widget.TabItem;

import eu.renrinex.android.fragment.RoundUpPigListFragment;

import kotlin.jvm.internal.Intrinsics;

public final class StatusRunnable implements Runnable {
    /**
     * Kind 0 expects a RoundUpPigListFragment target and a String[] argument. Other kinds expect a
     * CameraState and a nullable Completer.
     */
    public final int kind;
    public final Object target;
    public final Object argument;
    /**
     * For kind 0 this is the fourth tab's badge visibility; for other kinds it is the requested
     * torch on or off state.
     */
    public final boolean flag;

    public StatusRunnable(int i, Object obj, Object obj2, boolean z) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
        this.flag = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        View view;
        int i2 = this.kind;
        boolean z = this.flag;
        Object obj = this.target;
        Object obj2 = this.argument;
        switch (i2) {
            case 0: {
                // Shows the badge of each tab whose state is among the given states
                RoundUpPigListFragment roundUpPigListFragment = (RoundUpPigListFragment) obj;
                TabsBinding tabsBinding = roundUpPigListFragment.binding;
                // Binding is re-read before each tab. It throws
                // UninitializedPropertyAccessException if the fragment's binding is not set yet.
                if (tabsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // getTabAt returns null for a missing index. Missing tabs and tabs without a badge
                // are skipped.
                TabItem tabAt = tabsBinding.tabLayout.getTabAt(1);
                String[] states = (String[]) obj2;
                if (tabAt != null && (view = tabAt.badge) != null) {
                    Intrinsics.checkNotNull(states);
                    // 0 is VISIBLE and 8 is GONE. Example: states {"forced"} hide tab 1, show tab
                    // 2 and hide tab 3. states must be non-null whenever a badge exists, otherwise
                    // checkNotNull throws.
                    view.setVisibility(ArrayUtils.contains("selected", states) ? 0 : 8);
                }
                TabsBinding tabsBinding2 = roundUpPigListFragment.binding;
                if (tabsBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TabItem tabAt2 = tabsBinding2.tabLayout.getTabAt(2);
                if (tabAt2 != null && (view = tabAt2.badge) != null) {
                    Intrinsics.checkNotNull(states);
                    view.setVisibility(ArrayUtils.contains("forced", states) ? 0 : 8);
                }
                TabsBinding tabsBinding3 = roundUpPigListFragment.binding;
                if (tabsBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TabItem tabAt3 = tabsBinding3.tabLayout.getTabAt(3);
                if (tabAt3 != null && (view = tabAt3.badge) != null) {
                    Intrinsics.checkNotNull(states);
                    view.setVisibility(ArrayUtils.contains("rejected", states) ? 0 : 8);
                }
                TabsBinding tabsBinding4 = roundUpPigListFragment.binding;
                if (tabsBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TabItem tabAt4 = tabsBinding4.tabLayout.getTabAt(4);
                if (tabAt4 != null && (view = tabAt4.badge) != null) {
                    // Tab 4 ignores the states and depends only on the flag.
                    view.setVisibility(z ? 0 : 8);
                }
                return;
            }
            default: {
                CameraState cameraState = (CameraState) obj;
                CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) obj2;
                // Torch state value: 1 for on, 0 for off.
                int i3 = z ? 1 : 0;
                // Without a flash unit, only the completer is failed and the torch state is left
                // untouched.
                if (cameraState.hasFlashUnit) {
                    if (cameraState.isActive) {
                        cameraState.torchEnabled = z;
                        cameraState.cameraControl.enableTorch(z);
                        CameraState.setTorchState(cameraState.torchState, i3);
                        // A newer request fails the earlier pending completer, so at most one
                        // completer waits at a time. A null completer still replaces the pending
                        // one.
                        if (cameraState.pendingCompleter != null) {
                            cameraState.pendingCompleter.setException(new CameraException("There is a new enableTorch being set"));
                        }
                        cameraState.pendingCompleter = completer;
                    } else {
                        // An inactive camera reports torch off (0) whatever was requested, and the
                        // completer fails.
                        CameraState.setTorchState(cameraState.torchState, 0);
                        if (completer != null) {
                            completer.setException(new CameraException("Camera is not active."));
                        }
                    }
                } else if (completer != null) {
                    completer.setException(new IllegalStateException("No flash unit"));
                }
                return;
            }
        }
    }
}
