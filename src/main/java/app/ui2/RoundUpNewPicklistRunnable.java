/*
 * Runnable bound to a fragment whose index picks the action. Index 0 reposts a second instance
 * with index 1 onto the UI thread through the fragment's activity. Any other index locks the
 * editor binding and shows its field container. The hop lets the run be started from another
 * thread while the view changes still happen on the UI thread.
 */
package app.ui2;

import android.app.Activity;

import app.ui.binding.EditorFormBinding;
import eu.renrinex.android.fragment.RoundUpNewPicklistFragment;
import kotlin.jvm.internal.Intrinsics;

public final class RoundUpNewPicklistRunnable implements Runnable {
    public final int index;
    public final RoundUpNewPicklistFragment fragment;

    public RoundUpNewPicklistRunnable(RoundUpNewPicklistFragment roundUpNewPicklistFragment, int index) {
        this.index = index;
        this.fragment = roundUpNewPicklistFragment;
    }

    @Override
    public final void run() {
        int caseIndex = this.index;
        RoundUpNewPicklistFragment roundUpNewPicklistFragment = this.fragment;
        switch (caseIndex) {
            case 0:
                Activity activity = roundUpNewPicklistFragment.getActivity();
                // A detached fragment has no activity, in which case nothing happens.
                if (activity != null) {
                    activity.runOnUiThread(new RoundUpNewPicklistRunnable(roundUpNewPicklistFragment, 1));
                    return;
                }
                return;
            default:
                EditorFormBinding editorFormBinding = roundUpNewPicklistFragment.binding;
                // binding is a late-initialised property, and reading it before it is set throws
                // UninitializedPropertyAccessException.
                if (editorFormBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                editorFormBinding.setEditable(false);
                EditorFormBinding editorFormBinding2 = roundUpNewPicklistFragment.binding;
                if (editorFormBinding2 != null) {
                    // 0 is View.VISIBLE.
                    editorFormBinding2.fieldContainer.setVisibility(0);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
