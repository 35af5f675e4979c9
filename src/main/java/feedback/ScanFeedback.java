package feedback;

import app.ui2.ScanPigFragment;

import eu.renrinex.android.widget.RippleView;

import signal.ScanSignals;

/**
 * Feedback of one scan screen: shows a signal (a colour resource of ScanSignals) as a ripple on the
 * screen's scan view and remembers that the current scan has been answered, so a later step of
 * the same scan does not signal twice.
 */
public final class ScanFeedback {
    public final ScanPigFragment fragment;
    public boolean shown;

    public ScanFeedback(ScanPigFragment fragment) {
        this.fragment = fragment;
    }

    /** Starts the feedback of a new scan. */
    public void reset() {
        shown = false;
    }

    public void show(int signal) {
        shown = true;
        RippleView view = fragment.getScanTagFeedbackView();
        // Overrides may return null, which skips the ripple.
        if (view != null) {
            view.addRipple(signal, 0.5f);
        }
    }

    public boolean isShown() {
        return shown;
    }

    /** Signals that the scan needs attention (ScanSignals.warning). */
    public void warn() {
        show(ScanSignals.warning(fragment.requireContext()));
    }
}
