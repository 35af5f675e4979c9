/*
 * Responds to touch-exploration changes for a view with a hide-on-scroll behavior. The kind fixed
 * at construction decides whether the behavior is treated as HideBottomViewOnScrollBehavior or
 * HideViewOnScrollBehavior. When exploration turns on and the behavior's Z field is 1, it calls
 * that behavior's e or f method on the view; turning it off does nothing.
 */
package app.ui.behavior;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import app.layout.ViewBehavior;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final int kind;
    public final View view;
    public final ViewBehavior behavior;

    /**
     * kind 0 requires behavior to be a HideBottomViewOnScrollBehavior and any other kind a
     * HideViewOnScrollBehavior, otherwise the cast throws.
     */
    public TouchExplorationListener(final ViewBehavior behavior, final View view, int kind) {
        this.kind = kind;
        this.behavior = behavior;
        this.view = view;
    }

    @Override
    public final void onTouchExplorationStateChanged(final boolean touchExplorationEnabled) {
        switch (this.kind) {
            case 0: {
                final HideBottomViewOnScrollBehavior hideBottomBehavior = (HideBottomViewOnScrollBehavior) this.behavior;
                if (touchExplorationEnabled) {
                    if (hideBottomBehavior.Z == 1) {
                        hideBottomBehavior.e(this.view);
                    }
                } else {
                    // Disabling exploration takes no action for this kind.
                    hideBottomBehavior.getClass();
                }
                break;
            }
            default: {
                final HideViewOnScrollBehavior hideViewBehavior = (HideViewOnScrollBehavior) this.behavior;
                hideViewBehavior.getClass();
                if (touchExplorationEnabled && hideViewBehavior.Z == 1) {
                    hideViewBehavior.f(this.view);
                }
                break;
            }
        }
    }
}
