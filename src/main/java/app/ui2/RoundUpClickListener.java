package app.ui2;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.ui.Callback;

/**
 * The clicks of a round-up pig card, by kind: 0 the action area (stops the countdown and opens the card for
 * editing), 1 close, 2 register an observation, 3 locate the pig, 4 to 9 the status buttons (4 select, 5 and 6
 * reject, 7 include in the batch again, 8 unforce, 9 force). The card's host is told as in
 * RoundUpPigFragment.confirmRoundUp: the parent fragment when it is a Callback, else the activity.
 */
public final class RoundUpClickListener implements View.OnClickListener {
    public final RoundUpPigFragment fragment;
    public final int kind;

    public RoundUpClickListener(RoundUpPigFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        RoundUpPigFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                // Cancelling the countdown keeps the card from closing by itself.
                fragment.countdownAnimation.cancel();
                fragment.resetPigStatusIcon();
                return;
            case 1:
                fragment.onCancelRoundUp();
                return;
            case 2: {
                Callback host = host();
                if (host != null) {
                    host.showRegisterObservation(fragment, fragment.getPig());
                }
                return;
            }
            case 3: {
                Callback host = host();
                if (host != null) {
                    host.showLocatePigDialog(fragment, fragment.getPig());
                }
                return;
            }
            case 4:
                fragment.confirmRoundUp("selected");
                return;
            case 5:
            case 6:
                fragment.confirmRoundUp("rejected");
                return;
            case 7:
                fragment.confirmRoundUp("selected");
                return;
            case 8: {
                fragment.countdownAnimation.cancel();
                Callback host = host();
                if (host != null) {
                    host.handleForcedPig(fragment, fragment.getPig());
                }
                return;
            }
            case 9:
                fragment.confirmRoundUp("forced");
                return;
            default:
                throw new IllegalArgumentException("Unknown click kind " + this.kind);
        }
    }

    private Callback host() {
        Fragment parent = this.fragment.getParentFragment();
        if (parent instanceof Callback) {
            return (Callback) parent;
        }
        return (Callback) this.fragment.getActivity();
    }
}
