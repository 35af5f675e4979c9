/*
 * Refreshes the round-up pen fragment's pen view model when run; kind 0 and every other kind do
 * the same thing.
 */
package app.ui2;

import eu.renrinex.android.fragment.RoundUpPenFragment;

public final class RoundUpPenRunnable implements Runnable {
    public final int kind;
    public final RoundUpPenFragment fragment;

    public RoundUpPenRunnable(RoundUpPenFragment roundUpPenFragment, int kind) {
        this.kind = kind;
        this.fragment = roundUpPenFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // The view model is fetched from the fragment at run time, not when the runnable
                // is built.
                this.fragment.getPenViewModel().refresh();
                return;
            default:
                this.fragment.getPenViewModel().refresh();
                return;
        }
    }
}
