/*
 * Serves as one Animator listener for four different owners, choosing its behaviour from the kind
 * fixed at construction and keeping per-animation data in the mutable target field. Kinds 0 and 1
 * receive a drawable through the constructor, and only when the animation is cancelled do they
 * tint it with a colour list resolved from the owner's context. Kind 2 and every other value
 * capture the currently selected pig in onAnimationStart. onAnimationEnd then resets the owner's
 * screen only if that same pig is still selected, so a pig chosen while the animation ran is left
 * alone.
 */
package app.ui;

import android.animation.Animator;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import app.icons2.IconDrawable;
import app.model.Pig;
import app.ui2.ScanPigFragment;
import app.textdrawable.LabelDrawable;
import app.ui2.BluetoothConnectFragment;
import eu.renrinex.android.R;
import eu.renrinex.android.fragment.RoundUpScanFragment;
import eu.renrinex.android.fragment.VaccinationFragment;
import kotlin.jvm.internal.Intrinsics;

public final class AnimationCallbacks implements Animator.AnimatorListener {
    /**
     * Selects the branch taken in every callback: 0, 1, 2, or any other value, which goes to the
     * default branch.
     */
    public final int kind;
    public final androidx.fragment.app.Fragment owner;
    /**
     * Holds the drawable for kinds 0 and 1; for the other kinds it holds the pig captured at
     * start, and is cleared again after end or cancel.
     */
    public Object target;

    /**
     * Leaves target null, which kinds 2 and above fill in onAnimationStart; kinds 0 and 1
     * dereference target on cancel and so need the drawable constructor.
     */
    public AnimationCallbacks(ScanPigFragment fragment, int i) {
        this.kind = i;
        this.owner = fragment;
    }

    public AnimationCallbacks(androidx.fragment.app.Fragment fragment, Drawable drawable, int i) {
        this.kind = i;
        this.owner = fragment;
        this.target = drawable;
    }

    private void onAnimationDetached(Animator animator) {
    }

    private void onAnimationFinishedQuietly(Animator animator) {
    }

    private void onAnimationPaused(Animator animator) {
    }

    private void onAnimationReset(Animator animator) {
    }

    private void onAnimationResumed(Animator animator) {
    }

    private void onAnimationSkipped(Animator animator) {
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        switch (this.kind) {
            case 0: {
                // Kind 0 casts owner to EarTagIssueDialog, so this kind has to be built with that
                // dialog as owner.
                ColorStateList c = androidx.core.content.ContextCompat.getColorStateList(((EarTagIssueDialog) this.owner).requireContext(), R.color.text_color);
                LabelDrawable drawable = (LabelDrawable) this.target;
                // Puts the colour list into the drawable's state and redraws it when that changes
                drawable.state.textColor = c;
                if (drawable.onStateChange(drawable.getState())) {
                    drawable.invalidateSelf();
                }
                return;
            }
            case 1:
                try {
                    ((IconDrawable) this.target).applyTintList(androidx.core.content.ContextCompat.getColorStateList(((BluetoothConnectFragment) this.owner).requireContext(), R.color.highlighted_state));
                    return;
                } catch (IllegalStateException e) {
                    // The fragment is no longer attached to a context
                    return;
                }
            case 2:
                // Drops the snapshot, so the end callback that follows a cancel compares null with
                // the current selection.
                this.target = null;
                return;
            default:
                this.target = null;
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (this.kind) {
            case 0:
            case 1:
                return;
            case 2:
                Pig pig = (Pig) this.target;
                RoundUpScanFragment roundUpScanFragment = (RoundUpScanFragment) this.owner;
                // Only finish when the animated pig is still the selected one
                if (Intrinsics.areEqual(pig, roundUpScanFragment.getSelectionViewModel().pig.getValue())) {
                    Animator scannedAnimation = roundUpScanFragment.pigScannedAnimation;
                    if (scannedAnimation != null) {
                        scannedAnimation.cancel();
                        // Marks the scan as complete: the scan view stops taking clicks, the
                        // status bar gets the positive colour, the completed indicator becomes
                        // visible (0) and the instructions are hidden (8 is View.GONE).
                        roundUpScanFragment.getBinding().scanView.setClickable(false);
                        roundUpScanFragment.getBinding().statusLayout.getRoot().setBackgroundColor(androidx.core.content.ContextCompat.getColor(roundUpScanFragment.requireContext(), R.color.positive_button_background));
                        roundUpScanFragment.getBinding().statusLayout.completedIndicator.setVisibility(0);
                        roundUpScanFragment.getBinding().instructionView.setVisibility(8);
                        roundUpScanFragment.updateHeaderStyle();
                        // Clearing the selected pig and the scan result comes last, resetting both
                        // view models for the next scan after the views are updated.
                        roundUpScanFragment.getSelectionViewModel().setPig(null);
                        roundUpScanFragment.getScanViewModel().setScanResult(null);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("pigScannedAnimation");
                        throw null;
                    }
                }
                this.target = null;
                return;
            default:
                Pig pig2 = (Pig) this.target;
                VaccinationFragment vaccinationFragment = (VaccinationFragment) this.owner;
                // Uses the same guard as kind 2: act only if the pig captured at start is still
                // the pig view model's value.
                if (Intrinsics.areEqual(pig2, vaccinationFragment.getPigViewModel().pig.getValue())) {
                    vaccinationFragment.showWaitingForPig();
                    vaccinationFragment.getPigViewModel().setPig(null);
                }
                this.target = null;
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        switch (this.kind) {
            case 0:
            case 1:
                return;
            case 2:
                // Captures the selection at start so onAnimationEnd can tell whether it changed
                // while the animation ran.
                this.target = (Pig) ((RoundUpScanFragment) this.owner).getSelectionViewModel().pig.getValue();
                return;
            default:
                this.target = (Pig) ((VaccinationFragment) this.owner).getPigViewModel().pig.getValue();
                return;
        }
    }
}
