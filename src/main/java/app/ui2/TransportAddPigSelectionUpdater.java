/*
 * Switches the transport pig-selection screen from its pending state to its ready state. Mode 0
 * may run on any thread: it posts a mode-1 instance to the activity's UI thread, and does nothing
 * if the fragment has no activity. Any non-zero mode hides the pending view and label and shows
 * the ready ones.
 */
package app.ui2;

import android.app.Activity;

import eu.renrinex.android.fragment.TransportAddPigSelectionFragment;

public final class TransportAddPigSelectionUpdater implements Runnable {
    /**
     * 0 moves the work to the UI thread; any other value changes the views directly and must
     * already be on it.
     */
    public final int mode;
    public final TransportAddPigSelectionFragment fragment;

    public TransportAddPigSelectionUpdater(TransportAddPigSelectionFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TransportAddPigSelectionFragment transportAddPigSelectionFragment;
        switch (this.mode) {
            case 0:
                transportAddPigSelectionFragment = this.fragment;
                Activity activity = transportAddPigSelectionFragment.getActivity();
                if (activity != null) {
                    // The views may only be changed on the UI thread
                    activity.runOnUiThread(new TransportAddPigSelectionUpdater(transportAddPigSelectionFragment, 1));
                    return;
                }
                return;
            default:
                transportAddPigSelectionFragment = this.fragment;
                // Expects binding to be set, i.e. the fragment's view to exist, when this runs; 8
                // is View.GONE and 0 is View.VISIBLE.
                transportAddPigSelectionFragment.binding.pendingView.setVisibility(8);
                transportAddPigSelectionFragment.binding.readyView.setVisibility(0);
                transportAddPigSelectionFragment.binding.pendingLabel.setVisibility(8);
                transportAddPigSelectionFragment.binding.readyLabel.setVisibility(0);
                return;
        }
    }
}
