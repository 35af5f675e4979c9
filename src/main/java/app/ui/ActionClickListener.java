/*
 * Handles the three buttons of an ear-tag issue dialog, chosen by kind. Kind 0 hands the dialog's
 * tag number to a StringCallback and closes the dialog. Kind 1 notifies the dismissal listener and
 * closes it. Any other kind toggles an RFID reader and shares state with the dialog: its
 * pulseAnimator field holds the running colour pulse so that a later click can cancel it, and its
 * indicatorView supplies both the scanner animation view and the button whose leading compound
 * drawable is recoloured.
 */
package app.ui;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.view.View;

import app.animation.ColorUpdateListener;
import app.textdrawable.LabelDrawable;
import app.weight.filter.RfidReaderController;
import eu.renrinex.android.R;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Every branch reads this dialog's fields and methods, and each listener instance is bound to
     * one dialog.
     */
    public final EarTagIssueDialog owner;
    public final int kind;

    public ActionClickListener(EarTagIssueDialog dialog, int kind) {
        this.kind = kind;
        this.owner = dialog;
    }

    @Override
    public final void onClick(View view) {

        EarTagIssueDialog dialog = this.owner;

        switch (this.kind) {
            case 0: {
                if (dialog.targetFragment instanceof StringCallback) {
                    ((StringCallback)dialog.targetFragment).onResult(
                            dialog.getTagNumber());
                }

                // The target fragment is preferred, and the hosting context is asked only when the
                // fragment is not a StringCallback.
                if (dialog.getTargetFragment() instanceof StringCallback) {
                    ((StringCallback) dialog.getTargetFragment()).onResult(
                            dialog.getTagNumber());
                } else if (dialog.getContext() instanceof StringCallback) {
                    ((StringCallback) dialog.getContext()).onResult(
                            dialog.getTagNumber());
                }
                dialog.dismiss();
                return;
            }
            case 1: {
                dialog.notifyListenerDismissed();
                dialog.dismiss();
                return;
            }
            default: {
                RfidReaderController eventBinding = dialog.eventBinding;

                // An enabled reader takes this branch: the pulse is cancelled, the animation is
                // hidden and the label is set back to the overlay colour, then start() is called.
                // A disabled reader gets the pulse and reset() instead.
                if (eventBinding.isEnabled()) {
                    // This stays null until the other branch has run once with an indicator view,
                    // which is why the cancel is guarded.
                    if (dialog.pulseAnimator != null) {
                        dialog.pulseAnimator.cancel();
                    }

                    View view2 = dialog.indicatorView;

                    if (view2 != null) {
                        view2.findViewById(R.id.external_scanner_animation).
                                setVisibility(View.GONE);
                        // Index 0 of getCompoundDrawables is the start (left) drawable, and the
                        // cast requires that the button was given a LabelDrawable there.
                        LabelDrawable labelDrawable =
                                (LabelDrawable)((android.widget.Button)view2.findViewById(android.R.
                                        id.button2)).
                                getCompoundDrawables()[0];
                        int color = dialog.getResources().
                                getColor(R.color.overlay_label);
                        labelDrawable.state.colors = ColorStateList.valueOf(color);
                        // Replacing the colour list alone does not repaint. onStateChange
                        // reapplies it for the current state, and a redraw is requested only when
                        // it reports a change.
                        if (labelDrawable.onStateChange(labelDrawable.getState())) {
                            labelDrawable.invalidateSelf();
                        }
                    }
                    eventBinding.start();
                } else {
                    View view2 = dialog.indicatorView;
                    if (view2 != null) {
                        view2.findViewById(R.id.external_scanner_animation).
                                setVisibility(View.VISIBLE);
                        LabelDrawable labelDrawable = (LabelDrawable)((android.widget.Button)view2.
                                findViewById(android.R.id.button2)).
                                getCompoundDrawables()[0];
                        int intColor1 = dialog.getResources().
                                getColor(R.color.overlay_label);
                        int intColor2 = dialog.getResources().
                                getColor(R.color.highlight_color);
                        // ArgbEvaluator blends the two colours channel by channel on each frame,
                        // so halfway through the 400 ms run the label sits midway between
                        // overlay_label and highlight_color.
                        ValueAnimator anim = ValueAnimator.ofObject(
                                new ArgbEvaluator(), intColor1, intColor2
                        );
                                anim.setDuration(400L);
                                // A repeat count of -1 repeats indefinitely and mode 2 reverses
                                // direction on each cycle, so the label pulses back and forth
                                // until it is cancelled.
                                anim.setRepeatCount(-1);
                                anim.setRepeatMode(2);
                                anim.addListener(
                                        new AnimationCallbacks(dialog, labelDrawable, 0)
                                );
                                anim.addUpdateListener(
                                        new ColorUpdateListener(1, labelDrawable)
                                );
                                anim.start();
                        // The animator is kept so that the enabled branch on a later click can
                        // cancel it.
                        dialog.pulseAnimator = anim;
                    }
                    eventBinding.reset();
                }
            }
        }
    }
}
